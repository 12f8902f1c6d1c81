/*
 * Binds a FrameLayout root and its ComposeView. The static id map puts the ComposeView in slot 1
 * of the array mapBindings() returns, the root takes slot 0, and the constructor hands the
 * ComposeView to the base. No variable or observed field feeds any view, so dirtyFlags only
 * records that a rebind was asked for: invalidateAll() sets it and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.co.amiyakitei_group.amiyakitei.R;

public final class ComposeAltBindingImpl extends ComposeAltBinding {
    /**
     * Maps the compose_view id to slot 1 of the two-slot array built in the constructor.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.compose_view, 1);
    }

    public ComposeAltBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private ComposeAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root,
                (ComposeView) objArr[1]);
        ((FrameLayout) objArr[0]).setTag(null);
        // Tags the root with this binding so that later lookups from the root view return this
        // instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // The base was given zero observed fields, so no field change is ever reported as handled.
        return false;
    }

    /**
     * Nothing is drawn; a rebind here only resets the flags so hasPendingBindings() reports nothing pending.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
