/*
 * Exposes the title text view and toolbar of the web screen layout as fields, with no variables to
 * bind; callers get an instance through inflate() and set the title and toolbar on those views
 * directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class ToolbarTitleBinding extends ViewDataBinding {

    public static final int STABILITY;

    static {
        STABILITY = 0;
    }

    public final MaterialTextView titleView;
    public final MaterialToolbar toolbar;

    /**
     * Passes zero observed fields to the base class, since nothing here is watched.
     */
    public ToolbarTitleBinding(Object bindingComponent, View rootElement, MaterialTextView titleView, MaterialToolbar toolbar) {
        super(bindingComponent, rootElement, 0);
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    /**
     * Inflates web_activity and binds it through the app's binding mapper.
     */
    public static ToolbarTitleBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root comes back detached, so the caller
        // must add it to a window or parent itself.
        return DataBindingUtil.inflate(inflater, R.layout.web_activity, null, false);
    }
}
