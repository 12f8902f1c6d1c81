/*
 * Fills the action card's image and title from the model's attributes and sends clicks to the
 * listener's openUrl with the model's link. Clicks can come from the whole card or from its
 * button. Each setter ORs a bit into mDirtyFlags (1 model, 2 listener, 4 everything) and requests
 * a rebind. executeBindings takes and clears those bits under the lock and updates only the views
 * tied to the set bits. Two ClickListener objects, made with ids 1 and 2, carry clicks back into
 * onClick.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import callback.ClickListener;
import app.home.HomeViewModel;
import app.util.ImageBindingAdapters;
import jp.co.amiyakitei_group.amiyakitei.R;
import sc.stamp.appmaker.data.OriginalHome;
import sc.stamp.appmaker.model.HomeModel;
import app.adapters.TextBindingAdapters;

public final class ActionCardItemBinding extends ActionCardBinding implements ClickListener.ClickCallback {
    /**
     * Made with id 1 and attached to rootLayout during the first full pass.
     */
    public final ClickListener mCallback3;
    /**
     * Made with id 2 and attached to actionButton in the same pass.
     */
    public final ClickListener mCallback4;
    /**
     * Starts with all bits set, then the constructor's invalidateAll replaces it with 4.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public ActionCardItemBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills four slots, which the private constructor casts: 0 root layout, 1
        // image, 2 title, 3 button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private ActionCardItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (ImageView) objArr[1], (MaterialTextView) objArr[2], (MaterialButton) objArr[3]);
        // Clears the tag each bound view carries from inflation; the root view is then tagged with
        // this binding instead.
        this.imageView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.titleView.setTag(null);
        this.actionButton.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding again from the root view.
        view.setTag(R.id.dataBinding, this);
        this.mCallback3 = new ClickListener(this, 1);
        this.mCallback4 = new ClickListener(this, 2);
        // Flag 4 makes the first pass attach both click listeners and bind whatever model is set
        // by then.
        invalidateAll();
    }

    /**
     * Both ids lead to the same openUrl call. Any other id is ignored, and so is a click while
     * the model or the listener is null.
     */
    @Override // callback.ClickListener.ClickCallback
    public final void onClick(int i) {
        // Model and listener are read at click time, so a listener set after the last pass still
        // takes effect without any rebind.
        if (i != 1) {
            if (i == 2) {
                HomeModel model = this.model;
                HomeViewModel homeViewModel = this.listener;
                if (homeViewModel != null && model != null) {
                    homeViewModel.openUrl(model.getLink());
                    return;
                }
                return;
            }
            return;
        }
        HomeModel model2 = this.model;
        HomeViewModel homeViewModel2 = this.listener;
        if (homeViewModel2 != null && model2 != null) {
            homeViewModel2.openUrl(model2.getLink());
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears it under the lock, so a setter running during this pass
        // leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HomeModel homeModel = this.model;
        String title = null;
        // Bit 1 (model) or bit 4 (all). After setModel on a fresh binding the flags are 5, so this
        // gives 5. After setListener alone the flags are 2, so this gives 0 and the views are not
        // touched.
        long modelDirty = dirtyFlags & 5;
        String imageUrl = null;
        if (modelDirty != 0) {
            // A null model or null attributes leaves the image URL and title null, and they are
            // still passed to the adapters below.
            OriginalHome attributes = homeModel != null ? homeModel.getAttributes() : null;
            if (attributes != null) {
                imageUrl = attributes.getImageUrl();
                title = attributes.getTitle();
            }
        }
        if (modelDirty != 0) {
            ImageBindingAdapters.loadImage(this.imageView, imageUrl);
            TextBindingAdapters.setText(this.titleView, title);
        }
        // Listeners are attached only on a full invalidation. Bit 2 from setListener is never read
        // here, because onClick looks up the listener itself.
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback3);
            this.actionButton.setOnClickListener(this.mCallback4);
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
            // Assigns rather than ORs, which drops any pending bits; that is harmless because 4
            // alone passes both masks used in executeBindings.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // app.databinding.ActionCardBinding
    public final void setListener(HomeViewModel homeViewModel) {
        this.listener = homeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Tells registered property callbacks about id 19, then schedules executeBindings.
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override // app.databinding.ActionCardBinding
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
        // No observable fields are registered, so there is never a change to report.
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
