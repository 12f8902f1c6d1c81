/*
 * Base binding for a shop branch banner item. It keeps the card and image views and declares
 * setters for the banner, a ratio and the HomeViewModel, whose values a subclass stores in
 * mBanner, mRatio and mViewModel. bind() attaches a binding to a view that has already been
 * inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import sc.stamp.appmaker.data.OriginalHomeMeta;

import app.home.HomeViewModel;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class ShopBranchBannerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public final MaterialCardView cardView;
    public Float mRatio;
    public OriginalHomeMeta.ShopBranchBanner mBanner;
    public HomeViewModel mViewModel;
    public final ImageView imageView;

    public ShopBranchBannerBinding(Object obj, View view, MaterialCardView materialCardView, ImageView imageView) {
        // Zero: this binding watches no observable fields.
        super(obj, view, 0);
        this.cardView = materialCardView;
        this.imageView = imageView;
    }

    public abstract void setBanner(OriginalHomeMeta.ShopBranchBanner shopBranchBanner);

    public abstract void setRatio(Float f);

    public abstract void setViewModel(HomeViewModel homeViewModel);

    /**
     * Binds a view inflated from home_common_shop_branch_banner_item.
     */
    public static ShopBranchBannerBinding bind(View view) {
        // The result is cast, so a view whose binding is of another type throws
        // ClassCastException.
        return (ShopBranchBannerBinding) ViewDataBinding.bind(null, view, R.layout.home_common_shop_branch_banner_item);
    }
}
