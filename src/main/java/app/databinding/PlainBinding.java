/*
 * Abstract binding with no views or variables. Its constructor passes numDev to the base as the
 * count of observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public PlainBinding(int numDev, View root, Object obj) {
        super(obj, root, numDev);
    }
}
