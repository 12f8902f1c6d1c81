/*
 * Binds one shop row. executeBindings() writes the distance text, picture URL and name, shows the
 * distance only for an open shop that has one, and installs one listener on the container. A click
 * posts the ShopModel's attributes as a ConsumableEvent to the ShopsViewModel's page result view.
 * Setters store a variable, set its bit and request a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.adapters.TextBindingAdapters;
import app.support.ConsumableEvent;
import app.util.ImageBindingAdapters;
import callback.ClickListener;
import jp.co.amiyakitei_group.amiyakitei.R;
import sc.stamp.appmaker.data.Shop;
import sc.stamp.appmaker.model.ShopModel;
import shop.ui.ShopsViewModel;

/**
 * Dirty bits: 0x1 is isOpen, 0x2 is shopModel, 0x4 is clickHandler, and 0x8 is the full rebind.
 * Bits 0x10 to 0x80 are set only on the local copy during executeBindings().
 */
public final class ShopItemBinding extends BaseShopItemBinding implements ClickListener.ClickCallback {
	public long mDirtyFlags;
	public final ConstraintLayout container;
	public final ClickListener clickListener;

	public ShopItemBinding(final DataBindingComponent bindingComponent, final View root) {
		// Four views are collected by binding tag: container 0, picture 1, name 2 and distance 3.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
	}

	private ShopItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] views) {
		super(bindingComponent, root, (TextView) views[3], (ImageView) views[1], (TextView) views[2]);
		this.mDirtyFlags = -1L;
		this.distance.setTag((Object)null);
		this.picture.setTag((Object)null);
		(this.container = (ConstraintLayout) views[0]).setTag((Object)null);
		this.name.setTag((Object)null);
		root.setTag(R.id.dataBinding, (Object)this);
		this.clickListener = new ClickListener((ClickListener.ClickCallback)this, 1);
		this.invalidateAll();
	}

	@Override
	public final void setIsOpen(final Boolean isOpen) {
		this.isOpen = isOpen;
		synchronized (this) {
			this.mDirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged(5);
		this.requestRebind();
	}

	@Override
	public final void setShopModel(final ShopModel shopModel) {
		this.shopModel = shopModel;
		synchronized (this) {
			this.mDirtyFlags |= 0x2L;
		}
		this.notifyPropertyChanged(16);
		this.requestRebind();
	}

	@Override
	public final void setClickHandler(final ShopsViewModel clickHandler) {
		this.clickHandler = clickHandler;
		synchronized (this) {
			this.mDirtyFlags |= 0x4L;
		}
		this.notifyPropertyChanged(19);
		this.requestRebind();
	}

	@Override
	public final void onClick(final int sourceId) {
		// Variables are read at click time, so bit 0x4 from setClickHandler() is never tested in
		// executeBindings().
		final ShopModel shopModel = super.shopModel;
		final ShopsViewModel clickHandler = super.clickHandler;
		if (clickHandler != null) {
			clickHandler.getPageResultView().setValue(new ConsumableEvent<>(shopModel.getAttributes()));
		}
	}

	@Override
	public final void executeBindings() {
		long mDirtyFlags;
		synchronized (this) {
			mDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		final Boolean isOpen = super.isOpen;
		final ShopModel shopModel = super.shopModel;
		// 0xB means isOpen, shopModel or a full rebind, and any of them forces the visibility to
		// be recomputed.
		final long visibilityDirty = mDirtyFlags & 0xBL;
		boolean open;
		if (visibilityDirty != 0x0L) {
			// safeUnbox turns a null isOpen into false, so an unset flag hides the distance.
			open = ViewDataBinding.safeUnbox(isOpen);
			if (visibilityDirty != 0x0L) {
				if (open) {
					// Only 0x20 is tested later, where it triggers the distance lookup for an open
					// shop.
					mDirtyFlags |= 0x20L;
				}
				else {
					mDirtyFlags |= 0x10L;
				}
			}
		}
		else {
			open = false;
		}
		Shop attributes = null;
		String name;
		String pictureUrl;
		String displayDistance;
		// 0xA means shopModel or a full rebind; a null model or null attributes leave all three
		// texts null.
		if ((mDirtyFlags & 0xAL) != 0x0L) {
			if (shopModel != null) {
				attributes = shopModel.getAttributes();
			}
			else {
				attributes = null;
			}
			if (attributes != null) {
				displayDistance = attributes.getDisplayDistance();
				name = attributes.getName();
				pictureUrl = attributes.getPictureUrl();
			}
			else {
				name = null;
				pictureUrl = null;
				displayDistance = null;
			}
		}
		else {
			displayDistance = null;
			name = null;
			pictureUrl = null;
		}
		boolean hasDistance;
		// For an open shop the distance is read again, because when only isOpen changed (flags
		// 0x1, becoming 0x21) the block above skipped it. hasDistance is whether that distance is
		// non-null.
		if ((mDirtyFlags & 0x20L) != 0x0L) {
			if (shopModel != null) {
				attributes = shopModel.getAttributes();
			}
			if (attributes != null) {
				displayDistance = attributes.getDisplayDistance();
			}
			hasDistance = displayDistance != null;
		}
		else {
			hasDistance = false;
		}
		final long visibilityDirty2 = mDirtyFlags & 0xBL;
		int distanceVisibility;
		if (visibilityDirty2 != 0x0L) {
			// the distance is shown only for open shops that have one
			if (!open) {
				hasDistance = false;
			}
			if (visibilityDirty2 != 0x0L) {
				mDirtyFlags |= hasDistance ? 0x80L : 0x40L;
			}
			// 0 is View.VISIBLE and 8 is View.GONE. For example, an open shop with a non-null
			// distance gives 0, and a closed shop gives 8 whatever its distance.
			distanceVisibility = hasDistance ? 0 : 8;
		}
		else {
			distanceVisibility = 0;
		}
		// Distance, picture and name are rewritten together, nulls included, whenever the model or
		// full-rebind bit is set.
		if ((mDirtyFlags & 0xAL) != 0x0L) {
			TextBindingAdapters.setText(this.distance, displayDistance);
			ImageBindingAdapters.loadImage(this.picture, pictureUrl);
			TextBindingAdapters.setText(this.name, name);
		}
		if ((mDirtyFlags & 0xBL) != 0x0L) {
			// Visibility is written for any of the 0xB bits, so setIsOpen() alone updates it
			// without touching the texts.
			this.distance.setVisibility(distanceVisibility);
		}
		if ((mDirtyFlags & 0x8L) != 0x0L) {
			// The listener is installed once, on the full rebind.
			this.container.setOnClickListener(this.clickListener);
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
			// 8 alone rewrites everything, because the 0xA and 0xB tests and the listener test all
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
