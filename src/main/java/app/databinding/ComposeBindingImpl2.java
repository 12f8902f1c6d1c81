/*
 * Concrete binding for a FrameLayout root holding one ComposeView. mapBindings() fills a two-slot
 * array: slot 0 is the root and slot 1 is the ComposeView, found through the static id map.
 * Nothing is bound from data, so dirtyFlags only records that a rebind was requested;
 * invalidateAll() sets it to 1 and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.co.amiyakitei_group.amiyakitei.R;

public final class ComposeBindingImpl2 extends ComposeBinding3 {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.compose_view, 1);
    }

    public ComposeBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private ComposeBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ComposeView) bindings[1]);
        FrameLayout container = (FrameLayout) bindings[0];
        // Drops the layout tag the root carried for mapping, which is no longer needed once the
        // view sits in the array.
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag and schedules a rebind, so the pending state clears once executeBindings()
        // runs.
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    /**
     * No view is updated here. Clearing the flags makes hasPendingBindings() report that nothing is pending.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
