/*
 * Declares a binding that carries start and end progress floats, which the subclass applies when
 * they are set; callers get an instance from bind() on an already inflated view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class ValueBinding extends ViewDataBinding {

    public static final int STABILITY;

    static {
        STABILITY = 0;
    }

    public float startProgress;

    public float endProgress;

    /**
     * The argument order differs from the base: index is the observed field count and goes last to
     * the base constructor, with view as the root.
     */
    public ValueBinding(int index, View view, Object component) {
        super(component, view, index);
    }

    public abstract void setStartProgress(float startProgress);

    public abstract void setEndProgress(float endProgress);

    /**
     * Binds a view inflated from divider_item.
     */
    public static ValueBinding bind(View view) {
        return (ValueBinding) ViewDataBinding.bind(null, view, R.layout.divider_item);
    }
}
