package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding that exposes only the toolbar and declares no variables.
 */
public abstract class AppBarBinding extends ViewDataBinding {
    public AppBarBinding(Object obj, View view, MaterialToolbar materialToolbar) {
        super(obj, view, 0);
        this.toolbar = materialToolbar;
    }

    public final MaterialToolbar toolbar;

    public static final int LAYOUT_ID = 0;
}
