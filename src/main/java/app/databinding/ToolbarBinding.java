/*
 * Abstract binding for a toolbar layout with two variables, a visible flag and a title string,
 * that subclasses store through the abstract setters. inflate builds it detached from any parent,
 * and no field is observed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class ToolbarBinding extends ViewDataBinding {
    /**
     * Defaults to false until setVisible is called; the concrete binding hides the icon while it
     * is false.
     */
    public boolean visible;

    public abstract void setVisible(boolean visibility);

    public String title;

    public abstract void setTitle(String title);

    public ToolbarBinding(Object obj, View view, MaterialToolbar materialToolbar) {
        super(obj, view, 0);
        this.toolbar = materialToolbar;
    }

    public final MaterialToolbar toolbar;

    public static final int LAYOUT_ID = 0;

    /**
     * Inflates social_plus_profile_register_activity and binds it through the app's binding mapper.
     */
    public static ToolbarBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.social_plus_profile_register_activity, null, false);
    }
}
