/*
 * Binding for a layout with a LinearLayoutCompat root that holds an app bar and a toolbar. It has
 * no variables, so executeBindings only clears the dirty flag. The static sViewsWithIds table
 * tells mapBindings which slot each view with an id fills. The constructor passes the toolbar up
 * to ToolbarBinding2 and tags the root with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import jp.co.amiyakitei_group.amiyakitei.R;

public final class AppBarToolbarBinding extends ToolbarBinding2 {
    /**
     * Maps each view id to its mapBindings slot (app bar 1, toolbar 2; slot 0 is the root). It is
     * filled once, in the static block.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public AppBarToolbarBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots, matching the casts in the private constructor: 0 root, 1 app bar, 2
        // toolbar.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private AppBarToolbarBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (MaterialToolbar) objArr[2]);
        this.mDirtyFlags = -1L;
        AppBarLayout appBarLayout = (AppBarLayout) objArr[1];
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) objArr[0];
        // Clears the root's inflation tag before the view is tagged with this binding.
        linearLayoutCompat.setTag(null);
        // Registers this binding on the root view under R.id.dataBinding.
        view.setTag(R.id.dataBinding, this);
        // Sets flag 1 and requests a rebind; the pass that follows only resets the flag.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to update; clearing the flag is what makes
            // hasPendingBindings return false afterwards.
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int j) {
        // No observable fields, so nothing to react to.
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
