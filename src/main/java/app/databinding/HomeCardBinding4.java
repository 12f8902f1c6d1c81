/*
 * Binds a home card. executeBindings() applies the elevation to the card, loads the HomeModel's
 * image URL into the image and installs a click listener once; a click opens the model's link
 * through the HomeViewModel. Each setter stores its variable, sets its bit and requests a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import app.home.HomeViewModel;
import app.util.ImageBindingAdapters;
import callback.ClickListener;
import jp.co.amiyakitei_group.amiyakitei.R;
import sc.stamp.appmaker.data.OriginalHome;
import sc.stamp.appmaker.model.HomeModel;

/**
 * Dirty bits: 0x1 is elevation, 0x2 is homeModel, 0x4 is clickHandler, and 0x8 is the full rebind
 * set by invalidateAll().
 */
public final class HomeCardBinding4 extends BaseHomeCardBinding implements ClickListener.ClickCallback {
	public long mDirtyFlags;
	public final ClickListener clickListener;

	public HomeCardBinding4(final DataBindingComponent bindingComponent, final View root) {
		// Two views are collected by binding tag: the card in slot 0 and the image in slot 1,
		// which the base class keeps.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
	}

	private HomeCardBinding4(final DataBindingComponent bindingComponent, final View root, final Object[] views) {
		super(bindingComponent, root, (MaterialCardView) views[0], (ImageView) views[1]);
		// -1 marks every bit pending until invalidateAll() at the end of the constructor narrows
		// it to 0x8.
		this.mDirtyFlags = -1L;
		this.card.setTag((Object)null);
		this.image.setTag((Object)null);
		root.setTag(R.id.dataBinding, (Object)this);
		// onClick reads the fields at click time. A new clickHandler therefore needs no view
		// update, and bit 0x4 is never tested in executeBindings().
		this.clickListener = new ClickListener((ClickListener.ClickCallback)this, 1);
		this.invalidateAll();
	}

	@Override
	public final void setElevation(final Float elevation) {
		this.elevation = elevation;
		synchronized (this) {
			this.mDirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged(3);
		this.requestRebind();
	}

	@Override
	public final void setHomeModel(final HomeModel homeModel) {
		this.homeModel = homeModel;
		synchronized (this) {
			this.mDirtyFlags |= 0x2L;
		}
		this.notifyPropertyChanged(7);
		this.requestRebind();
	}

	@Override
	public final void setClickHandler(final HomeViewModel clickHandler) {
		this.clickHandler = clickHandler;
		synchronized (this) {
			this.mDirtyFlags |= 0x4L;
		}
		this.notifyPropertyChanged(19);
		this.requestRebind();
	}

	@Override
	public final void onClick(final int sourceId) {
		final HomeModel homeModel = this.homeModel;
		final HomeViewModel clickHandler = this.clickHandler;
		// Both the handler and the model must be set, or the click does nothing.
		if (clickHandler != null && homeModel != null) {
			clickHandler.openUrl(homeModel.getLink());
		}
	}

	@Override
	public final void executeBindings() {
		long mDirtyFlags;
		synchronized (this) {
			// Flags are taken as a snapshot and reset under the lock, so setters racing with this
			// pass set bits for the next one.
			mDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		final Float elevation = this.elevation;
		final HomeModel homeModel = this.homeModel;
		// 0x9 means elevation or a full rebind.
		final long elevationDirty = mDirtyFlags & 0x9L;
		// A null elevation leaves 0.0f, so setElevation(null) sets the card elevation to 0.
		float floatCast = 0.0f;
		if (elevationDirty != 0x0L && elevation != null) {
			floatCast = elevation;
		}
		// 0xA means homeModel or a full rebind. A null model or null attributes leave imageUrl
		// null, and that null is still passed to loadImage().
		final long modelDirty = mDirtyFlags & 0xAL;
		String imageUrl = null;
		if (modelDirty != 0x0L) {
			OriginalHome attributes;
			if (homeModel != null) {
				attributes = homeModel.getAttributes();
			}
			else {
				attributes = null;
			}
			if (attributes != null) {
				imageUrl = attributes.getImageUrl();
			}
		}
		// The listener is installed only on the full rebind from invalidateAll(), not on every
		// pass.
		if ((mDirtyFlags & 0x8L) != 0x0L) {
			this.card.setOnClickListener(this.clickListener);
		}
		if (elevationDirty != 0x0L) {
			this.card.setCardElevation(floatCast);
		}
		if (modelDirty != 0x0L) {
			ImageBindingAdapters.loadImage(this.image, imageUrl);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Replacing the bits with 0x8 still rewrites every view, because 0x9 and 0xA both
			// include it.
			this.mDirtyFlags = 8L;
		}
		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(final int localFieldId, final Object variable, final int fieldId) {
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
