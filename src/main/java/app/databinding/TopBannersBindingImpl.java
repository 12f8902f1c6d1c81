/*
 * Applies a top-banner attributes object to the banner block: the padding's top and bottom,
 * converted from dp to pixels, go onto the root ConstraintLayout, and the aspect ratio and the
 * left and right padding go to the banner pager. setAttributes() marks bit 0x1 and invalidateAll()
 * marks 0x2, and executeBindings() applies everything when either is set. Nothing inside the
 * attributes object is observed, so its changes show only after setAttributes() is called again or
 * the binding is invalidated.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.amiyakitei_group.amiyakitei.R;

import kotlin.jvm.internal.Intrinsics;
import sc.stamp.appmaker.data.OriginalHomeMeta;
import sc.stamp.appmaker.template.ui.CarouselBannerIndicatorView;
import sc.stamp.appmaker.template.ui.home.HomeCommonTopBannersViewPager;

public final class TopBannersBindingImpl extends TopBannersBinding {

    /**
     * The carousel indicator is found by id into slot 2; slots 0 and 1, the root layout and the
     * pager, come from binding tags.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.view_pager_carousel, 2);
    }

    /**
     * Receives the vertical padding, while the pager gets the horizontal values through its own
     * setters.
     */
    public final ConstraintLayout rootView;

    public long dirtyFlags = -1L;

    public TopBannersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View rootElement) {
        this(bindingComponent, rootElement, ViewDataBinding.mapBindings(bindingComponent, rootElement, 3, null, viewIdMap));
    }

    private TopBannersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View rootElement, Object[] bindings) {
        // Slot 1 is the pager and slot 2 the indicator, matching viewIdMap.
        super(bindingComponent, rootElement, ((HomeCommonTopBannersViewPager) bindings[1]), ((CarouselBannerIndicatorView) bindings[2]));

        this.rootView = ((ConstraintLayout) bindings[0]);
        this.rootView.setTag(null);
        // Only the root and the pager had binding tags to clear; the indicator was found by id.
        this.pager.setTag(null);
        rootElement.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setAttributes(sc.stamp.appmaker.data.OriginalHomeMeta.TopBannerAttributes attributes) {
        this.attributes = attributes;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Every value defaults to zero, so a null attributes or null padding still runs the
        // update, with zero padding and a zero aspect ratio.
        OriginalHomeMeta.TopBannerPadding padding = null;
        float aspectRatio = 0;
        float right = 0;
        float bottom = 0;
        float top = 0;
        float left = 0;

        OriginalHomeMeta.TopBannerAttributes attributes = this.attributes;
        if ((dirtyFlags & ((0x3L << 0))) != 0) {
            if (attributes != null) {
                padding = attributes.getPadding();
                aspectRatio = attributes.getAspectRatio();
            }

            if (padding != null) {
                right = padding.getRight();
                top = padding.getTop();
                left = padding.getLeft();
                bottom = padding.getBottom();
            }
        }

        if ((dirtyFlags & ((0x3L << 0))) != 0) {
            // Bottom and top paddings are given in dp and converted to pixels
            View view = this.rootView;
            Intrinsics.checkNotNullParameter(view, "view");
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // Example: 8 dp at density 2.75 gives 22.0 and rounds to 22 px; 3 dp gives 8.25 and
            // rounds to 8 px.
            float scaledBottom = bottom * context.getResources().getDisplayMetrics().density;
            int bottomPadding = Math.round(scaledBottom);
            // Only the bottom edge changes; the other three are read back from the view so their
            // current values stay.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomPadding);

            View view1 = this.rootView;
            Intrinsics.checkNotNullParameter(view1, "view");
            Context context1 = view1.getContext();
            Intrinsics.checkNotNullExpressionValue(context1, "getContext(...)");
            float scaledTop = top * context1.getResources().getDisplayMetrics().density;
            int topPadding = Math.round(scaledTop);
            // Reads the bottom back from the view, so this call keeps the bottom padding just set.
            view1.setPadding(view1.getPaddingLeft(), topPadding, view1.getPaddingRight(), view1.getPaddingBottom());
            HomeCommonTopBannersViewPager view2 = this.pager;
            Intrinsics.checkNotNullParameter(view2, "pager");
            // The pager receives the aspect ratio and the left and right values unconverted,
            // unlike top and bottom.
            view2.setAspectRatio(aspectRatio);
            HomeCommonTopBannersViewPager view3 = this.pager;
            Intrinsics.checkNotNullParameter(view3, "pager");
            view3.setPaddingDpLeft(left);
            HomeCommonTopBannersViewPager view4 = this.pager;
            Intrinsics.checkNotNullParameter(view4, "pager");
            view4.setPaddingDpRight(right);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 falls under the 0x3 mask, so a full rebind applies the attributes even if
            // setAttributes() was never called, using the zero defaults.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no change is ever handled.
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
