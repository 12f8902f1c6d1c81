/*
 * Declares the binding for the top banner block, which holds a banner pager, its carousel
 * indicator and the attributes object that configures them. The subclass turns setAttributes()
 * into padding, aspect ratio and pager padding updates on the next binding pass; callers get an
 * instance from bind() on an inflated view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import sc.stamp.appmaker.data.OriginalHomeMeta;
import sc.stamp.appmaker.template.ui.CarouselBannerIndicatorView;
import sc.stamp.appmaker.template.ui.home.HomeCommonTopBannersViewPager;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class TopBannersBinding extends ViewDataBinding {

    public static final int STABILITY;

    static {
        STABILITY = 0;
    }

    public final HomeCommonTopBannersViewPager pager;
    public final CarouselBannerIndicatorView indicator;
    /**
     * Assigned by setAttributes() and read during the next binding pass.
     */
    public OriginalHomeMeta.TopBannerAttributes attributes;

    /**
     * Zero observed fields are registered with the base class.
     */
    public TopBannersBinding(Object bindingComponent, View rootElement, HomeCommonTopBannersViewPager pager, CarouselBannerIndicatorView indicator) {
        super(bindingComponent, rootElement, 0);
        this.pager = pager;
        this.indicator = indicator;
    }

    public abstract void setAttributes(OriginalHomeMeta.TopBannerAttributes attributes);

    /**
     * Binds a view inflated from home_common_top_banners_item.
     */
    public static TopBannersBinding bind(View view) {
        return (TopBannersBinding) ViewDataBinding.bind(null, view, R.layout.home_common_top_banners_item);
    }
}
