/*
 * Binds a layout that has only a root view and no data. mapBindings() returns a one-slot array
 * holding the root, and the constructor clears the root's tag and registers itself on it. The
 * single dirty bit only records that a rebind was asked for.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.co.amiyakitei_group.amiyakitei.R;

public final class PlainBindingImpl extends PlainBinding {

    public long dirtyFlags = -1L;

    public PlainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which is why onFieldChange() has nothing to handle.
        super(0, root, bindingComponent);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Narrows the initial -1 to 1, so hasPendingBindings() stays true until the scheduled
        // rebind clears it.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag so that hasPendingBindings() reports nothing pending.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * The variables are set through their own setters; no BR ids name them here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
