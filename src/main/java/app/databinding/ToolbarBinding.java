package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Toolbar binding. visible and title are assigned through the abstract setters, and the toolbar
 * view is fixed.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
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
}
