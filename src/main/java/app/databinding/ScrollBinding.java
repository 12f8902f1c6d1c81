/*
 * Abstract binding whose only view is a NestedScrollView, stored by the constructor. It declares
 * no observable fields and no variables.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollBinding extends ViewDataBinding {
    public final NestedScrollView scrollView;

    public ScrollBinding(Object obj, View view, NestedScrollView nestedScrollView) {
        super(obj, view, 0);
        this.scrollView = nestedScrollView;
    }
}
