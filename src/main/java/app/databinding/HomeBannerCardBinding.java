/*
 * Binds a home banner card: the home model's attributes give a title, a subtitle and an image, and
 * a tap opens the model's link. setHomeModel, setLinkHandler and invalidateAll each set bits in
 * mDirtyFlags and request a rebind. executeBindings() then takes and clears those bits under the
 * lock and updates only the views they cover. mCallback1 reads the current model and handler at
 * tap time, so the listener needs to be attached only once, on a full rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.amiyakitei_group.amiyakitei.R;

import sc.stamp.appmaker.data.OriginalHome;
import sc.stamp.appmaker.model.HomeModel;

import app.home.HomeViewModel;
import app.util.ImageBindingAdapters;
import callback.ClickListener;

public final class HomeBannerCardBinding extends HomeItemBinding implements ClickListener.ClickCallback {

    /**
     * Routes the card's click to onClick with source id 1.
     */
    public final ClickListener mCallback1;
    // Bit 1: home model, bit 2: link handler, bit 4: full rebind.
    public long mDirtyFlags = -1;

    public HomeBannerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Four slots with no id map: 0 is the card, 1 the image, 2 the subtitle and 3 the title,
        // as cast in the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private HomeBannerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialCardView) bindings[0], (MaterialTextView) bindings[3], (ImageView) bindings[1], (MaterialTextView) bindings[2]);
        // Clears the tags that mapBindings used to find these views.
        this.card.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.image.setTag((Object) null);
        this.subtitle.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        // Must be assigned before invalidateAll(): the full-rebind bit makes executeBindings() set this listener on the
        // card.
        this.mCallback1 = new ClickListener(this, 1);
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
    public final void setHomeModel(HomeModel homeModel) {
        this.homeModel = homeModel;
        synchronized (this) {
            // Bit 1 falls inside mask 5 in executeBindings(), so a new model refreshes the title,
            // the image and the subtitle.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setLinkHandler(HomeViewModel homeViewModel) {
        this.linkHandler = homeViewModel;
        synchronized (this) {
            // Bit 2 is in no mask in executeBindings(), because the handler is read only when the
            // card is tapped.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        HomeModel homeModel = this.homeModel;
        HomeViewModel homeViewModel = this.linkHandler;
        // A tap before both variables are set does nothing; the link is taken from the model at
        // the moment of the tap.
        if (homeViewModel != null && homeModel != null) {
            homeViewModel.openUrl(homeModel.getLink());
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String title;
        String imageUrl;
        String description = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are swapped to 0 under the lock, so a setter that runs during the rebind
            // marks a new pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        HomeModel homeModel = this.homeModel;
        // Mask 5 is bit 1 or bit 4. For example, after setHomeModel alone the flags are 1, and 1 &
        // 5 is 1, so all three views are updated.
        if ((dirtyFlags & 5) != 0) {
            OriginalHome attributes = homeModel != null ? homeModel.getAttributes() : null;
            // With no model or no attributes, the title, image URL and description all stay null,
            // and the views receive null.
            if (attributes != null) {
                imageUrl = attributes.getImageUrl();
                title = attributes.getTitle();
                description = attributes.getDescription();
            } else {
                imageUrl = null;
                title = null;
            }
        } else {
            imageUrl = null;
            title = null;
        }
        // Only the full-rebind bit attaches the listener, because mCallback1 never changes.
        if ((dirtyFlags & 4) != 0) {
            this.card.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 5) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            ImageBindingAdapters.loadImage(this.image, imageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, description);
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
