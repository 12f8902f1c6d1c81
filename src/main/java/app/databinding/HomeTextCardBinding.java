/*
 * Binds a home text card from a HomeModel. The attributes' title, description and image URL fill
 * two text views and an image, and a tap on the card sends the model's link to the HomeViewModel.
 * Each setter records one bit in mDirtyFlags and requests a rebind. executeBindings() consumes the
 * bits and touches only the views they cover. Apart from the plain TextView types cast in the
 * constructor, it follows the same flow as the banner card.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import jp.co.amiyakitei_group.amiyakitei.R;

import sc.stamp.appmaker.data.OriginalHome;
import sc.stamp.appmaker.model.HomeModel;

import app.home.HomeViewModel;
import app.util.ImageBindingAdapters;
import callback.ClickListener;

public final class HomeTextCardBinding extends TextItemBinding implements ClickListener.ClickCallback {


    /**
     * Sends the card's click to onClick with source id 1; it is attached only when the full-rebind
     * bit is set.
     */
    public final ClickListener mCallback1;
    // Bit 1: home model, bit 2: link handler, bit 4: full rebind.
    public long mDirtyFlags = -1;

    public HomeTextCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Four slots with no id map: 0 is the card, 1 the image, 2 the subtitle and 3 the title.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private HomeTextCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialCardView) bindings[0], (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        // Clears the tags that mapBindings used to locate the views.
        this.card.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.image.setTag((Object) null);
        this.subtitle.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        // Assigned before invalidateAll(), because the full-rebind bit makes executeBindings() put this listener on the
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
            // Bit 1 makes the next executeBindings() reread the attributes and push them to the
            // three views.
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
            // Bit 2 matches neither mask in executeBindings(); onClick reads the handler directly.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        HomeModel homeModel = this.homeModel;
        HomeViewModel homeViewModel = this.linkHandler;
        // Nothing happens unless both the handler and the model are set when the card is tapped.
        if (homeViewModel != null && homeModel != null) {
            homeViewModel.openUrl(homeModel.getLink());
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String title;
        String description;
        String imageUrl;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and zeroing the flags in one locked step keeps setter calls made during the
            // rebind from being dropped.
            this.mDirtyFlags = 0;
        }
        HomeModel homeModel = this.homeModel;
        // modelFlags keeps bits 1 and 4. For example, flags of 2 from setLinkHandler give 0, so no
        // text or image is reloaded.
        long modelFlags = dirtyFlags & 5;
        if (modelFlags != 0) {
            OriginalHome attributes = homeModel != null ? homeModel.getAttributes() : null;
            // A null model or null attributes leaves all three values null, which clears the
            // views.
            if (attributes != null) {
                imageUrl = attributes.getImageUrl();
                title = attributes.getTitle();
                description = attributes.getDescription();
            } else {
                imageUrl = null;
                title = null;
                description = null;
            }
        } else {
            imageUrl = null;
            title = null;
            description = null;
        }
        // Bit 4 is set only by invalidateAll(), so the listener is attached on the first bind and
        // on later full rebinds.
        if ((dirtyFlags & 4) != 0) {
            this.card.setOnClickListener(this.mCallback1);
        }
        if (modelFlags != 0) {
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
