/*
 * Concrete header-card binding: each setter stores its variable, sets a dirty bit and requests a
 * rebind, and executeBindings later copies the image URL and title from the model's attributes
 * onto the views. A card click goes through a ClickListener back to onClick, which reads both
 * variables at that moment and asks the handler to open the model's link. Dirty bits are read and
 * cleared together under the instance lock, so bits set by a setter after that read remain for the
 * next pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.amiyakitei_group.amiyakitei.R;

import app.home.HomeViewModel;
import app.util.ImageBindingAdapters;
import callback.ClickListener;
import sc.stamp.appmaker.data.OriginalHome;
import sc.stamp.appmaker.model.HomeModel;
import app.adapters.TextBindingAdapters;

public final class HomeCardBindingImpl extends HomeCardBinding implements ClickListener.ClickCallback {
    /**
     * Bit 1 marks homeModel, bit 2 marks linkHandler and bit 4 marks the initial bind set by invalidateAll().
     * executeBindings() reads and clears these bits under the lock.
     */
    public long dirtyFlags = -1L;
    /**
     * Created once in the constructor with source id 1, and attached to the card only when bit 4
     * is set.
     */
    public final ClickListener clickListener;

    public HomeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // VIEW_IDS is null here: all three views come from the layout's binding tags, in the order
        // card, image, title.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private HomeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent,
                view,
                (MaterialCardView) bindings[0],
                (ImageView) bindings[1],
                (MaterialTextView) bindings[2]);

        this.card.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Created before invalidateAll requests the first pass, which attaches it to the card.
        this.clickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void setHomeModel(HomeModel homeModel) {
        this.homeModel = homeModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(7);
        this.requestRebind();
    }

    @Override
    public final void setLinkHandler(HomeViewModel homeViewModel) {
        this.linkHandler = homeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(19);
        this.requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        HomeModel homeModel = this.homeModel;
        HomeViewModel homeViewModel = this.linkHandler;
        // Nothing happens if either variable is still null when the card is tapped. sourceId is
        // not read, because this binding has only one listener.
        if (homeViewModel != null) {
            if (homeModel != null) {
                homeViewModel.openUrl(homeModel.getLink());
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String str = null;
        HomeModel homeModel = this.homeModel;
        // Mask 5 is bits 1 and 4, so the model views refresh on a new homeModel or on the initial
        // bind. A call to setLinkHandler alone leaves flags at 2; both 2 & 5 and 2 & 4 are 0, so
        // no view is touched.
        long modelChanged = flags & 5L;
        String imageUrl = null;
        if (modelChanged != 0L) {
            OriginalHome attributes = null;
            if (homeModel != null) {
                attributes = homeModel.getAttributes();
            }
            // A null model or null attributes passes null for both the image URL and the title to
            // the adapters.
            if (attributes != null) {
                imageUrl = attributes.getImageUrl();
                str = attributes.getTitle();
            }
        }
        // Bit 4 comes only from invalidateAll, so the listener is set on the initial bind and
        // after each full invalidation.
        if ((flags & 4L) != 0) {
            this.card.setOnClickListener(this.clickListener);
        }
        if (modelChanged != 0) {
            ImageBindingAdapters.loadImage(this.image, imageUrl);
            TextBindingAdapters.setText(this.title, str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces any pending bits with 4. Mask 5 in executeBindings() still covers the model, so a
            // model set earlier is still drawn.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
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
