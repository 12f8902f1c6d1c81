package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import jp.co.amiyakitei_group.amiyakitei.R;

/**
 * Layout with no binding expressions; executeBindings only clears the flags.
 */
public final class OnboardingBinding extends ScrollBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.skip_button, 5);
    }

    /**
     * This constructor does not call mapBindings and does not call invalidateAll. The flags
     * therefore start at 0, and hasPendingBindings stays false until invalidateAll runs.
     */
    public OnboardingBinding(Object obj, View view, NestedScrollView nestedScrollView) {
        super(obj, view, nestedScrollView);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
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
        return false;
    }

    /**
     * The variables are set through their own setters; no BR ids name them here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Maps the views of a root inflated from this binding's layout into their slots, for the app's
     * binding mapper, which builds this binding from them.
     */
    public static Object[] mapViews(androidx.databinding.DataBindingComponent bindingComponent, View root, int numBindings,
            android.util.SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, null, viewsWithIds);
    }
}
