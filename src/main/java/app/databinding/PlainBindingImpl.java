package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;

import jp.co.amiyakitei_group.amiyakitei.R;

/**
 * Has one root view and no variables, so a rebind only clears the flag.
 */
public final class PlainBindingImpl extends PlainBinding {

    public long dirtyFlags = -1L;

    public PlainBindingImpl(d_2 bindingComponent, View root) {
        super(0, root, bindingComponent);
        Object[] bindings = ViewDataBinding.v(bindingComponent, root, 1, null, null);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        r();
    }

    @Override
    public final boolean p() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * A single bit is enough, since nothing is bound.
     */
    @Override
    public final void r() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        y();
    }

    @Override
    public final boolean w(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    /**
     * Only clears the flag so that p() reports nothing pending.
     */
    @Override
    public final void m() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
