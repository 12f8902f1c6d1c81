/*
 * Binds a HomeModel to an image card: the image URL from the model's attributes is loaded into the
 * image view, and a click on the card asks the presenter to open the model's link. Setters mark a
 * dirty bit and request a rebind, and executeBindings() applies the marked changes after taking
 * and clearing the bits under the lock. Bit 0x1 is a new model, 0x2 a new presenter and 0x4 a full
 * rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import jp.co.amiyakitei_group.amiyakitei.R;

import app.home.HomeViewModel;
import app.util.ImageBindingAdapters;
import callback.ClickListener;
import sc.stamp.appmaker.data.OriginalHome;
import sc.stamp.appmaker.model.HomeModel;

public final class HomeImageCardBindingImpl extends HomeImageCardBinding implements ClickListener.ClickCallback {

    /**
     * Calls back onClick() on this binding when the card is clicked.
     */
    public final ClickListener clickListener;

    /**
     * Starts with all bits set until the constructor's invalidateAll() narrows it to 0x4.
     */
    public long dirtyFlags = -1L;

    public HomeImageCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View rootElement) {
        // Two tagged views are mapped: index 0 the card, index 1 the image.
        this(bindingComponent, rootElement, ViewDataBinding.mapBindings(bindingComponent, rootElement, 2, null, null));
    }

    private HomeImageCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View rootElement, Object[] bindings) {
        super(bindingComponent, rootElement, ((MaterialCardView) bindings[0]), ((ImageView) bindings[1]));

        this.cardView.setTag(null);
        this.imageView.setTag(null);
        // Registers this binding on the root view so later lookups on that view return it.
        rootElement.setTag(R.id.dataBinding, this);
        // Assigned before invalidateAll() so the first refresh installs a non-null listener.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setPresenter(app.home.HomeViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 0x2 is never tested in executeBindings(), because the presenter is read only when a click
            // happens.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void setModel(sc.stamp.appmaker.model.HomeModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // Locals keep the check and the call on the same pair of values; with either one unset the
        // click is ignored.
        final HomeModel model = this.model;
        final HomeViewModel presenter = this.presenter;
        if (presenter != null && model != null) {
            presenter.openUrl(model.getLink());
        }
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed inside the lock; changes that land after this point set
        // fresh bits and request another pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String url = null;
        OriginalHome attributes = null;

        HomeModel model = this.model;
        // Example: setModel() gives flags 0x1, and 0x1 & 0x5 is 0x1, so the URL is read;
        // setPresenter() alone gives 0x2, which misses the mask, and the image is left as it is.
        if ((dirtyFlags & ((0x5L << 0))) != 0) {

            if (model != null) {
                // read model.getAttributes()
                attributes = model.getAttributes();
            }

            if (attributes != null) {
                // read model.getAttributes().getImageUrl()
                url = attributes.getImageUrl();
            }
        }

        // Only the full-rebind bit installs the listener, because the same instance serves every
        // model.
        if ((dirtyFlags & ((0x4L << 0))) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & ((0x5L << 0))) != 0) {
            // Called even when url is null, which happens with no model or no attributes, so the
            // adapter decides what a null URL shows.
            ImageBindingAdapters.loadImage(this.imageView, url);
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
            // Assigns 0x4 instead of OR-ing it; a pending model bit is still covered because 0x4
            // falls under the same 0x5 mask.
            this.dirtyFlags = 0x4L;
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
