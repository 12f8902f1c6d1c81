/*
 * Abstract binding for a layout with a single ComposeView. bind() attaches it to a view already
 * inflated from home_common_brand_group, and the constructor registers no observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class ComposeBinding3 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final ComposeView composeView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ComposeBinding3(Object obj, View root, ComposeView composeView) {
        super(obj, root, 0);
        this.composeView = composeView;
    }

    /**
     * Binds a view inflated from home_common_brand_group.
     */
    public static ComposeBinding3 bind(View view) {
        // The cast holds only when the view's layout maps to this binding type.
        return (ComposeBinding3) ViewDataBinding.bind(null, view, R.layout.home_common_brand_group);
    }
}
