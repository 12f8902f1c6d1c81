/*
 * Abstract data binding for a layout holding one ComposeView, exposed as a public field; the base
 * registers no observed local fields, so its implementation only tracks whether a rebind is
 * pending.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeAltBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final ComposeView composeView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ComposeAltBinding(Object bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, 0);
        this.composeView = composeView;
    }
}
