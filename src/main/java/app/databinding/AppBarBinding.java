/*
 * Abstract data binding that exposes one MaterialToolbar. inflate creates the layout detached from
 * any parent and leaves DataBindingUtil to build the concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class AppBarBinding extends ViewDataBinding {
    public AppBarBinding(Object obj, View view, MaterialToolbar materialToolbar) {
        // Passing zero local fields means nothing in this layout is observed for changes.
        super(obj, view, 0);
        this.toolbar = materialToolbar;
    }

    public final MaterialToolbar toolbar;

    public static final int LAYOUT_ID = 0;

    /**
     * Inflates barcode_card_model_activity and binds it through the app's binding mapper.
     */
    public static AppBarBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.barcode_card_model_activity, null, false);
    }
}
