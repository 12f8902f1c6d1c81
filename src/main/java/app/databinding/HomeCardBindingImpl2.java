/*
 * Binds a HomeModel's attributes to a card: executeBindings() loads the image URL into the image
 * view and sets the title text, and a click on the card opens the model's link through the
 * presenter. Setters record a dirty bit and request a rebind, and executeBindings() later takes
 * and clears the bits under the lock and updates only what they mark. Bit 0x1 marks a new model,
 * 0x2 a new presenter and 0x4 a full rebind, the one invalidateAll() sets.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.amiyakitei_group.amiyakitei.R;

import app.adapters.TextBindingAdapters;
import app.home.HomeViewModel;
import app.util.ImageBindingAdapters;
import callback.ClickListener;
import sc.stamp.appmaker.data.OriginalHome;
import sc.stamp.appmaker.model.HomeModel;

public final class HomeCardBindingImpl2 extends HomeCardBinding2 implements ClickListener.ClickCallback {

    /**
     * Routes clicks on the card back to onClick() on this binding.
     */
    public final ClickListener clickListener;

    /**
     * All bits start set; the constructor's invalidateAll() replaces them with 0x4 alone.
     */
    public long dirtyFlags = -1L;

    public HomeCardBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View rootElement) {
        // mapBindings collects the layout's three tagged views into an array that the private
        // constructor casts by index: 0 the card, 1 the image, 2 the title.
        this(bindingComponent, rootElement, ViewDataBinding.mapBindings(bindingComponent, rootElement, 3, null, null));
    }

    private HomeCardBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View rootElement, Object[] bindings) {
        super(bindingComponent, rootElement, (MaterialCardView) bindings[0], (ImageView) bindings[1], (MaterialTextView) bindings[2]);

        // Clears the tags these views were found by, now that the fields hold them.
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root view so a later lookup on that view returns this
        // instance.
        rootElement.setTag(R.id.dataBinding, this);
        // Assigned before invalidateAll() so the first refresh installs a non-null listener. The click handler
        // never reads the source id 1.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setPresenter(app.home.HomeViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // No mask in executeBindings() tests bit 0x2, because the presenter is read only when a click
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
        // Both fields are read into locals once, so the null check and the call use the same
        // values even if a setter runs meanwhile; a click before both are set does nothing.
        final HomeModel model = this.model;
        final HomeViewModel presenter = this.presenter;
        if (presenter != null && model != null) {
            presenter.openUrl(model.getLink());
        }
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        OriginalHome attributes = null;
        String url = null;
        String title = null;

        HomeModel model = this.model;
        // Mask 0x5 covers a new model and a full rebind. Example: after setModel() the flags are
        // 0x1, and 0x1 & 0x5 is non-zero, so the attributes are read; after setPresenter() alone
        // they are 0x2, which misses the mask, and nothing is read.
        if ((dirtyFlags & ((0x5L << 0))) != 0) {
            if (model != null) {
                attributes = model.getAttributes();
            }

            if (attributes != null) {
                url = attributes.getImageUrl();
                title = attributes.getTitle();
            }
        }

        // The listener is installed only on a full rebind, since the same instance serves every
        // model.
        if ((dirtyFlags & ((0x4L << 0))) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }

        // With a null model or null attributes, url and title stay null and both adapters are
        // still called with them.
        if ((dirtyFlags & ((0x5L << 0))) != 0) {
            ImageBindingAdapters.loadImage(this.imageView, url);
            TextBindingAdapters.setText(this.titleView, title);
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
        // Assigns rather than ORs, so pending bits are replaced by 0x4; nothing is lost because
        // 0x4 alone re-reads everything under mask 0x5.
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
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
