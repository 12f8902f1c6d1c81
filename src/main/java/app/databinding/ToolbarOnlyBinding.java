package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Exposes only the toolbar; subclasses add the binding logic.
 */
public abstract class ToolbarOnlyBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final MaterialToolbar toolbar;

    public ToolbarOnlyBinding(Object obj, View view, MaterialToolbar materialToolbar) {
        super(obj, view, 0);
        this.toolbar = materialToolbar;
    }
}
