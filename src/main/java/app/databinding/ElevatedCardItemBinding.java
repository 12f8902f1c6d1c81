/*
 * Sets the card's elevation from a nullable Float, loads the model's image URL into the image
 * view, and sends card clicks to the listener's openUrl with the model's link. Each setter ORs a
 * bit into mDirtyFlags (1 elevation, 2 model, 4 listener, 8 everything) and requests a rebind.
 * executeBindings takes and clears the bits under the lock and touches only the views whose bits
 * are set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import callback.ClickListener;
import app.home.HomeViewModel;
import app.util.ImageBindingAdapters;
import jp.co.amiyakitei_group.amiyakitei.R;
import sc.stamp.appmaker.data.OriginalHome;
import sc.stamp.appmaker.model.HomeModel;

public final class ElevatedCardItemBinding extends ElevatedCardBinding implements ClickListener.ClickCallback {
    public final ClickListener mCallback3;
    /**
     * Set to -1 in the constructor, then replaced by 8 when invalidateAll runs.
     */
    public long mDirtyFlags;

    public ElevatedCardItemBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots, matching the casts below: 0 card, 1 image.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private ElevatedCardItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (MaterialCardView) objArr[0], (ImageView) objArr[1]);
        this.mDirtyFlags = -1L;
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Made with id 1; onClick ignores the id it receives.
        this.mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override // callback.ClickListener.ClickCallback
    public final void onClick(int i) {
        // Both values are read at click time, so a later setListener needs no rebind. A click with
        // either value null does nothing.
        HomeModel model = this.model;
        HomeViewModel homeViewModel = this.listener;
        if (homeViewModel != null && model != null) {
            homeViewModel.openUrl(model.getLink());
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and clearing it under the lock keeps any bit set by a concurrent
            // setter for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Float elevation = this.elevation;
        HomeModel homeModel = this.model;
        // Bit 1 or bit 8. After setElevation on a fresh binding the flags are 9, so this gives 9.
        long elevationDirty = dirtyFlags & 9;
        // Stays 0 when elevation is null, so a null elevation lays the card flat. A value of 4.5f
        // is applied as 4.5.
        float cardElevation = 0.0F;
        if (elevationDirty != 0 && elevation != null) {
            cardElevation = elevation;
        }
        // Bit 2 or bit 8. After setModel alone the flags are 2, so elevationDirty is 0 and only
        // the image is reloaded.
        long modelDirty = dirtyFlags & 10;
        String imageUrl = null;
        if (modelDirty != 0) {
            OriginalHome attributes = homeModel != null ? homeModel.getAttributes() : null;
            if (attributes != null) {
                imageUrl = attributes.getImageUrl();
            }
        }
        // The click listener is attached only on a full invalidation; bit 4 from setListener is
        // never read in this pass.
        if ((dirtyFlags & 8) != 0) {
            this.cardView.setOnClickListener(this.mCallback3);
        }
        if (elevationDirty != 0) {
            this.cardView.setCardElevation(cardElevation);
        }
        if (modelDirty != 0) {
            ImageBindingAdapters.loadImage(this.imageView, imageUrl);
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
            // Replaces any pending bits; 8 alone passes all three masks (9, 10 and 8).
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // app.databinding.ElevatedCardBinding
    public final void setElevation(Float f) {
        this.elevation = f;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies property callbacks about id 3, then schedules the pass.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override // app.databinding.ElevatedCardBinding
    public final void setListener(HomeViewModel homeViewModel) {
        this.listener = homeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override // app.databinding.ElevatedCardBinding
    public final void setModel(HomeModel homeModel) {
        this.model = homeModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int j) {
        // No observable fields are registered, so this always returns false.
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
