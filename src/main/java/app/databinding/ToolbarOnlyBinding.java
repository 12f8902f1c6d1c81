/*
 * Abstract binding holding one MaterialToolbar, with no observable fields. inflate builds it from
 * profile_register_activity with no parent and without attaching, so the caller places the root
 * view itself, for example through setContentView(binding.getRoot()).
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class ToolbarOnlyBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final MaterialToolbar toolbar;

    public ToolbarOnlyBinding(Object obj, View view, MaterialToolbar materialToolbar) {
        super(obj, view, 0);
        this.toolbar = materialToolbar;
    }

    /**
     * Inflates profile_register_activity and binds it through the app's binding mapper.
     */
    public static ToolbarOnlyBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout params are not resolved against a container.
        return DataBindingUtil.inflate(inflater, R.layout.profile_register_activity, null, false);
    }
}
