/*
 * Fills a home row from its HomeModel and routes taps to the HomeViewModel. The setters record
 * which variable changed in dirtyFlags and request a rebind. executeBindings() takes and clears
 * the flags under the lock, reloads the image and title when the model changed or a full rebind is
 * pending, and attaches the click listeners only on a full rebind. Each ClickListener carries an
 * id that comes back to onClick().
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.adapters.TextBindingAdapters;
import app.home.HomeViewModel;
import callback.ClickListener;
import app.util.ImageBindingAdapters;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.amiyakitei_group.amiyakitei.R;

import sc.stamp.appmaker.data.OriginalHome;
import sc.stamp.appmaker.model.HomeModel;

public final class HomeItemBindingImpl extends HomeItemBinding3 implements ClickListener.ClickCallback {
    /**
     * Bit 1 makes executeBindings() reload the image and title.
     */
    @Override
    public final void setHomeModel(HomeModel homeModel) {
        this.homeModel = homeModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    public final ConstraintLayout container;

    /**
     * Both handlers are built once in the constructor; executeBindings() only sets them as
     * listeners during a full rebind.
     */
    public final ClickListener containerClickHandler;

    public final ClickListener buttonClickHandler;

    /**
     * Bits: 1 means homeModel changed, 2 viewModel changed, 4 a full rebind. Starts all set, and
     * invalidateAll() in the constructor narrows it to 4.
     */
    public long dirtyFlags = -1l;

    public HomeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots with no id map: slot 0 is the ConstraintLayout root, 1 the image, 2 the title
        // and 3 the button, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private HomeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (MaterialTextView) bindings[2],
                (MaterialButton) bindings[3]);

        this.image.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.title.setTag(null);
        this.button.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Id 2 marks the button and id 1 the container; onClick() receives these values.
        this.buttonClickHandler = new ClickListener(this, 2);
        this.containerClickHandler = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int view) {
        HomeModel homeModel;
        HomeViewModel viewModel;
        // A container tap (id 1) and a button tap (id 2) both open homeModel's link. Any other id
        // is ignored, and so is a tap made while either variable is still null.
        if (view != 1) {
            if (view == 2) {
                homeModel = this.homeModel;
                viewModel = this.viewModel;
                if (viewModel != null && homeModel != null) {
                    viewModel.openUrl(homeModel.getLink());
                }
            }
        }
        else {
            homeModel = this.homeModel;
            viewModel = this.viewModel;
            if (viewModel != null && homeModel != null) {
                viewModel.openUrl(homeModel.getLink());
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;

        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        HomeModel homeModel = this.homeModel;

        // Mask 5 keeps bits 1 and 4, so a new model or a full rebind refreshes content. A lone
        // viewModel change gives dirty 2, and 2 & 5 = 0, so no view is touched; onClick() reads
        // viewModel at tap time.
        long models = dirty & 5;

        String imageUrl = null;
        String title = null;

        if (models != 0) {
            OriginalHome originalHome = null;
            if (homeModel != null) {
                originalHome = homeModel.getAttributes();
            }
            // A null model or null attributes leave both values null, and null is then passed to
            // both adapters.
            if (originalHome != null) {
                imageUrl = originalHome.getImageUrl();
                title = originalHome.getTitle();
            }
        }

        if (models != 0) {
            ImageBindingAdapters.loadImage(image, imageUrl);
            TextBindingAdapters.setText(this.title, title);
        }

        // Listeners are attached only on full rebinds because the handlers never change after
        // construction.
        if ((dirty & 4) != 0) {
            this.container.setOnClickListener(this.containerClickHandler);
            this.button.setOnClickListener(this.buttonClickHandler);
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
