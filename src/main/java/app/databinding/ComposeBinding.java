/*
 * Abstract binding whose only exposed view is a ComposeView; its layout has no observable fields,
 * so the local field count passed up is 0.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBinding extends ViewDataBinding {
    public ComposeBinding(Object obj, View view, ComposeView composeView) {
        super(obj, view, 0);
        this.composeView = composeView;
    }

    public final ComposeView composeView;

    public static final int LAYOUT_ID = 0;
}
