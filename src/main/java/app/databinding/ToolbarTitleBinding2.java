/*
 * Binding for a layout with a LinearLayoutCompat root, an app bar, a toolbar and a title text
 * view. It binds no variables, so its pass only clears the flag. The static sViewsWithIds table
 * tells mapBindings which slot each view with an id fills. The private constructor casts the
 * slots, passes the title and toolbar up to ToolbarTitleBinding, and tags the root with this
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import jp.co.amiyakitei_group.amiyakitei.R;

public final class ToolbarTitleBinding2 extends ToolbarTitleBinding {
    /**
     * Maps each view id to its slot: app bar 1, toolbar 2, title 3. Slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title, 3);
    }

    public ToolbarTitleBinding2(DataBindingComponent bindingComponent, View view) {
        // Four slots, one for each view in the table plus the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private ToolbarTitleBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The title is passed before the toolbar, the reverse of their slot order.
        super(bindingComponent, view, (MaterialTextView) objArr[3], (MaterialToolbar) objArr[2]);
        this.mDirtyFlags = -1L;
        AppBarLayout appBarLayout = (AppBarLayout) objArr[1];
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) objArr[0];
        // Clears the root's inflation tag before the view is tagged with this binding.
        linearLayoutCompat.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding again from the root view.
        view.setTag(R.id.dataBinding, this);
        // Sets flag 1 and requests a rebind; the pass that follows only resets it.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to update; clearing the flag is what makes
            // hasPendingBindings return false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Any pass that runs after this simply brings the flag back to 0.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int j) {
        // No observable fields, so there is never a change to report.
        return false;
    }

    /**
     * The variables are set through their own setters; no BR ids name them here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
