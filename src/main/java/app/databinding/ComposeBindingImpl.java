/*
 * Concrete binding for the ComposeView layout, with no variables to apply. The constructor maps
 * the views, tags the root with this binding and marks it dirty, and executeBindings only clears
 * that mark. The flag exists so hasPendingBindings reports one pending pass after construction or
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import jp.co.amiyakitei_group.amiyakitei.R;

public final class ComposeBindingImpl extends ComposeBinding {
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll replaces it with
     * 1.
     */
    public long dirtyFlags = -1L;

    public ComposeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Two slots: index 0 receives the root FrameLayout, and index 1 receives the view that
        // VIEW_IDS maps from compose_view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, VIEW_IDS));
    }

    private ComposeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent,
                view,
                (ComposeView) bindings[1]);

        ((FrameLayout) bindings[0]).setTag(null);
        // Tagging the root lets later lookups of the binding for this view find this instance.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.compose_view, 1);
    }

    /**
     * The variables are set through their own setters; no BR ids name them here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
