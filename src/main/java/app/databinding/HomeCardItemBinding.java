/*
 * Fills the home card's image, title and description from the model's attributes and sends card
 * clicks to the listener's openUrl with the model's link. Each setter ORs a bit into mDirtyFlags
 * (1 model, 2 listener, 4 everything) and requests a rebind. executeBindings takes and clears the
 * bits under the lock; only a model change or a full invalidation rebinds the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import callback.ClickListener;
import app.home.HomeViewModel;
import app.util.ImageBindingAdapters;
import jp.co.amiyakitei_group.amiyakitei.R;
import sc.stamp.appmaker.data.OriginalHome;
import sc.stamp.appmaker.model.HomeModel;
import app.adapters.TextBindingAdapters;

public final class HomeCardItemBinding extends HomeCardBinding3 implements ClickListener.ClickCallback {
    /**
     * Starts with all bits set, then the constructor's invalidateAll sets it to 4.
     */
    public long mDirtyFlags = -1;
    public final ClickListener mCallback2;

    public HomeCardItemBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: 0 card, 1 image, 2 title, 3 description. The private constructor passes slot
        // 3 second because the base constructor takes the description before the image.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private HomeCardItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (MaterialCardView) objArr[0], (TextView) objArr[3], (ImageView) objArr[1], (TextView) objArr[2]);
        this.cardView.setTag(null);
        this.descriptionView.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Made with id 1 and attached to the card on the first full pass.
        this.mCallback2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override // callback.ClickListener.ClickCallback
    public final void onClick(int i) {
        // Reading model and listener at click time lets a late setListener work without a rebind;
        // a click with either value null is ignored.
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
            // The snapshot and clear happen under the lock, so a setter's bit is never lost
            // between passes.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HomeModel homeModel = this.model;
        String title = null;
        // Bit 1 or bit 4. After setModel on a fresh binding the flags are 5, giving 5. After
        // setListener alone the flags are 2, giving 0.
        long modelDirty = dirtyFlags & 5;
        String imageUrl = null;
        String description = null;
        if (modelDirty != 0) {
            // A null model or null attributes passes nulls for all three values to the adapters.
            OriginalHome attributes = homeModel != null ? homeModel.getAttributes() : null;
            if (attributes != null) {
                imageUrl = attributes.getImageUrl();
                title = attributes.getTitle();
                description = attributes.getDescription();
            }
        }
        // Attached only on a full invalidation; the listener bit is never consulted here.
        if ((dirtyFlags & 4) != 0) {
            this.cardView.setOnClickListener(this.mCallback2);
        }
        if (modelDirty != 0) {
            TextBindingAdapters.setText(this.descriptionView, description);
            ImageBindingAdapters.loadImage(this.imageView, imageUrl);
            TextBindingAdapters.setText(this.titleView, title);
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
            // Assigns 4 and drops pending bits, which is harmless because 4 passes both masks.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // app.databinding.HomeCardBinding3
    public final void setListener(HomeViewModel homeViewModel) {
        this.listener = homeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies property callbacks about id 19, then schedules the pass.
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override // app.databinding.HomeCardBinding3
    public final void setModel(HomeModel homeModel) {
        this.model = homeModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int j) {
        // No observable fields, so there is never a change to report.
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
