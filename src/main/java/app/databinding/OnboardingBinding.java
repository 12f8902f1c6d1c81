package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import jp.co.amiyakitei_group.amiyakitei.R.ViewIds;

/**
 * Layout with no binding expressions; executeBindings only clears the flags.
 */
public final class OnboardingBinding extends ScrollBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds.image, 1);
        sViewsWithIds.put(ViewIds.title, 2);
        sViewsWithIds.put(ViewIds.message, 3);
        sViewsWithIds.put(ViewIds.back_button, 4);
        sViewsWithIds.put(ViewIds.skip_button, 5);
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
    public final boolean w(int i, int j, Object obj) {
        return false;
    }
}
