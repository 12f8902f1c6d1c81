/*
 * Applies two floats from ValueBinding to the margins of a single view. startProgress becomes the
 * top margin and endProgress the bottom margin, each multiplied by the display density and rounded
 * to whole pixels. Each setter ORs a bit (1 start, 2 end, 4 everything) and requests a rebind.
 * executeBindings clears the bits under the lock and rewrites only the margins whose bits are set.
 * A view without a context, or with layout params that are not MarginLayoutParams, keeps its
 * margins.
 */
package app.databinding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;
import jp.co.amiyakitei_group.amiyakitei.R;

public final class MarginBinding extends ValueBinding {
    public long mDirtyFlags;
    /**
     * The only bound view, taken from slot 0 of mapBindings.
     */
    public final View mboundView0;

    public MarginBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private MarginBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(0, view, bindingComponent);
        this.mDirtyFlags = -1L;
        View view2 = (View) objArr[0];
        this.mboundView0 = view2;
        view2.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Flag 4 makes the first pass write both margins from the current field values.
        invalidateAll();
    }

    @Override // app.databinding.ValueBinding
    public final void setEndProgress(float f) {
        // Bit 2 drives only the bottom margin.
        this.endProgress = f;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override // app.databinding.ValueBinding
    public final void setStartProgress(float f) {
        // Bit 1 drives only the top margin.
        this.startProgress = f;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and clearing it under the lock keeps a concurrent setter's bit for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        float top = this.startProgress;
        float bottom = this.endProgress;
        // Bit 2 or bit 4. After setEndProgress alone the flags are 2, so only bottomDirty is
        // nonzero and the top margin keeps its value.
        long bottomDirty = 6 & dirtyFlags;
        long topDirty = dirtyFlags & 5;
        // Margin values are in dp and get scaled by the display density.
        if (bottomDirty != 0) {
            View view = this.mboundView0;
            // Throws NullPointerException for a null view; mboundView0 is final and set from slot
            // 0.
            Intrinsics.checkNotNullParameter(view, "view");
            Context context = view.getContext();
            if (context != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Any other layout params type gives null, and the margin is skipped without
                // error.
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginLayoutParams != null) {
                    // For example, density 2.625 and bottom 16 give 42.0, which rounds to 42 px. A
                    // negative value gives a negative margin.
                    marginLayoutParams.bottomMargin = Math.round(context.getResources().getDisplayMetrics().density * bottom);
                    // Setting the params back makes the view request a new layout; changing the
                    // field alone would not.
                    view.setLayoutParams(marginLayoutParams);
                }
            }
        }
        if (topDirty != 0) {
            View view2 = this.mboundView0;
            Intrinsics.checkNotNullParameter(view2, "view");
            Context context2 = view2.getContext();
            if (context2 != null) {
                ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams2 = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams2 : null;
                if (marginLayoutParams2 != null) {
                    // Works the same way as the bottom margin: density 2.0 and top 8.5 give 17 px.
                    marginLayoutParams2.topMargin = Math.round(context2.getResources().getDisplayMetrics().density * top);
                    view2.setLayoutParams(marginLayoutParams2);
                }
            }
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
            // Replaces pending bits; 4 passes both the end mask 6 and the start mask 5.
            this.mDirtyFlags = 4L;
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
