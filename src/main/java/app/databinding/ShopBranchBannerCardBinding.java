/*
 * Binds a shop branch banner card: the banner's image URL is loaded into the image view, the ratio
 * is applied as the card's elevation, and a tap posts a share event through the HomeViewModel.
 * Each of the three setters sets one bit in mDirtyFlags and requests a rebind. executeBindings()
 * takes the bits and updates the elevation and the image independently, attaching the click
 * listener only on a full rebind. The view model is read only inside onClick.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import jp.co.amiyakitei_group.amiyakitei.R;

import sc.stamp.appmaker.data.OriginalHomeMeta;

import app.home.HomeViewModel;
import app.support.ConsumableEvent;
import app.util.ImageBindingAdapters;
import callback.ClickListener;

public final class ShopBranchBannerCardBinding extends ShopBranchBannerBinding implements ClickListener.ClickCallback {

    /**
     * Bridges the card's click to onClick; this one instance stays on the card for as long as the
     * binding exists.
     */
    public final ClickListener mCallback3;
    // Bit 1: banner, bit 2: ratio, bit 4: view model, bit 8: full rebind.
    public long mDirtyFlags = -1;

    public ShopBranchBannerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Two slots without an id map: 0 is the card and 1 is the image.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private ShopBranchBannerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialCardView) bindings[0], (ImageView) bindings[1]);
        this.cardView.setTag((Object) null);
        this.imageView.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        // Must exist before invalidateAll(): the full-rebind bit 8 makes executeBindings() attach it to the card.
        this.mCallback3 = new ClickListener(this, 1);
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
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void setBanner(OriginalHomeMeta.ShopBranchBanner shopBranchBanner) {
        this.mBanner = shopBranchBanner;
        synchronized (this) {
            // Bit 1 falls inside mask 9, so the image is reloaded on the next rebind.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setRatio(Float f) {
        this.mRatio = f;
        synchronized (this) {
            // Bit 2 falls inside mask 10, which reapplies the card elevation.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setViewModel(HomeViewModel homeViewModel) {
        this.mViewModel = homeViewModel;
        synchronized (this) {
            // Bit 4 is in no mask in executeBindings(), because the view model is only read when the card is
            // tapped.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        HomeViewModel homeViewModel = this.mViewModel;
        if (homeViewModel != null) {
            // A new ConsumableEvent is set on every tap; without a view model the tap does
            // nothing.
            homeViewModel.getShareEventSource().setValue(new ConsumableEvent<>(kotlin.Unit.INSTANCE));
        }
    }

    @Override
    public final void executeBindings() {
        float elevation;
        long dirtyFlags;
        String imageUrl;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OriginalHomeMeta.ShopBranchBanner shopBranchBanner = this.mBanner;
        Float ratio = this.mRatio;
        // Mask 9 is bits 1 and 8, so a new banner or a full rebind reloads the image; a null
        // banner loads a null URL.
        if ((dirtyFlags & 9) != 0) {
            if (shopBranchBanner != null) {
                imageUrl = shopBranchBanner.getImageUrl();
            } else {
                imageUrl = null;
            }
        } else {
            imageUrl = null;
        }
        if ((dirtyFlags & 10) != 0) {
            // For example, setRatio(4.0f) gives flags of 2, and 2 & 10 is nonzero, so the
            // elevation becomes 4.0. A null ratio gives 0.
            if (ratio != null) {
                elevation = ratio.floatValue();
            } else {
                elevation = 0.0f;
            }
        } else {
            elevation = 0.0f;
        }
        // Bit 8 comes only from invalidateAll(), so the listener is attached on the first bind
        // after construction and on later full rebinds.
        if ((dirtyFlags & 8) != 0) {
            this.cardView.setOnClickListener(this.mCallback3);
        }
        if ((dirtyFlags & 10) != 0) {
            this.cardView.setCardElevation(elevation);
        }
        if ((dirtyFlags & 9) != 0) {
            ImageBindingAdapters.loadImage(this.imageView, imageUrl);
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
