/*
 * Binds the app bar layout, which holds a toolbar and no data variables. The public constructor
 * maps three views from the root, using sViewsWithIds to find the app bar and toolbar by id. It
 * then hands the toolbar to the base class and registers itself on the root. Every later rebind
 * only resets mDirtyFlags, so the views never change after inflation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import jp.co.amiyakitei_group.amiyakitei.R;

/**
 * Has no bindable variables. onFieldChange() ignores every field and executeBindings() only clears the flags, so rebinding
 * changes no view.
 */
public final class AppBarBinding2 extends AppBarBinding {
    /**
     * Maps view ids to binding slots for mapBindings: the app bar goes to slot 1 and the toolbar
     * to slot 2, while slot 0 holds the LinearLayoutCompat.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Any nonzero value means a rebind is pending; the constructor's invalidateAll() replaces this
     * -1 with 1.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public AppBarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Asks for three slots, 0 to 2, which matches the highest slot in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private AppBarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialToolbar) bindings[2]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        ((LinearLayoutCompat) bindings[0]).setTag((Object) null);
        // Registers this binding on the root view, so it can be found from that view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 only keeps hasPendingBindings() true until executeBindings() clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flags is the whole rebind;
            // afterwards hasPendingBindings() returns false.
            this.mDirtyFlags = 0;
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
