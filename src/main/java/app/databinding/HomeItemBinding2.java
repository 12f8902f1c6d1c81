/*
 * Binds a home row. executeBindings() loads the HomeModel's image URL into the image and its title
 * into the text view, and installs one listener on the container; a click opens the model's link
 * through the HomeViewModel. Setters only store a variable, set its bit and request a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

import app.adapters.TextBindingAdapters;
import app.home.HomeViewModel;
import app.util.ImageBindingAdapters;
import callback.ClickListener;
import jp.co.amiyakitei_group.amiyakitei.R;
import sc.stamp.appmaker.data.OriginalHome;
import sc.stamp.appmaker.model.HomeModel;

/**
 * Dirty bits: 0x1 is homeModel, 0x2 is clickHandler, and 0x4 is the full rebind set by invalidateAll().
 */
public final class HomeItemBinding2 extends BaseHomeItemBinding implements ClickListener.ClickCallback {
	public long mDirtyFlags;
	public final ClickListener clickListener;

	public HomeItemBinding2(final DataBindingComponent bindingComponent, final View root) {
		// Three views are collected by binding tag: the container in slot 0, the image in slot 1
		// and the title in slot 2.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
	}

	private HomeItemBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] views) {
		super(bindingComponent, root, (ImageView) views[1], (ConstraintLayout) views[0], (MaterialTextView) views[2]);
		// -1 marks every bit pending until invalidateAll() below narrows it to 0x4.
		this.mDirtyFlags = -1L;
		this.image.setTag((Object)null);
		this.container.setTag((Object)null);
		this.title.setTag((Object)null);
		root.setTag(R.id.dataBinding, (Object)this);
		this.clickListener = new ClickListener((ClickListener.ClickCallback)this, 1);
		this.invalidateAll();
	}

	@Override
	public final void setHomeModel(final HomeModel homeModel) {
		this.homeModel = homeModel;
		synchronized (this) {
			this.mDirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged(7);
		this.requestRebind();
	}

	@Override
	public final void setClickHandler(final HomeViewModel clickHandler) {
		this.clickHandler = clickHandler;
		synchronized (this) {
			this.mDirtyFlags |= 0x2L;
		}
		this.notifyPropertyChanged(19);
		this.requestRebind();
	}

	@Override
	public final void onClick(final int sourceId) {
		// Variables are read when the click happens, so setClickHandler() needs no view work and
		// bit 0x2 is never tested in executeBindings().
		final HomeModel homeModel = this.homeModel;
		final HomeViewModel clickHandler = this.clickHandler;
		// The click is dropped unless both the handler and the model are set.
		if (clickHandler != null && homeModel != null) {
			clickHandler.openUrl(homeModel.getLink());
		}
	}

	@Override
	public final void executeBindings() {
		long mDirtyFlags;
		synchronized (this) {
			mDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		final HomeModel homeModel = this.homeModel;
		// 0x5 means homeModel or a full rebind. For example, setHomeModel() alone gives flags 0x1,
		// which rewrites the image and title but leaves the listener alone.
		final long modelDirty = mDirtyFlags & 0x5L;
		String imageUrl = null;
		String title;
		if (modelDirty != 0x0L) {
			OriginalHome attributes;
			if (homeModel != null) {
				attributes = homeModel.getAttributes();
			}
			else {
				attributes = null;
			}
			// Missing attributes leave both the URL and the title null, and the nulls are still
			// passed to the adapters below.
			if (attributes != null) {
				imageUrl = attributes.getImageUrl();
				title = attributes.getTitle();
			}
			else {
				title = null;
			}
		}
		else {
			title = null;
		}
		if (modelDirty != 0x0L) {
			ImageBindingAdapters.loadImage(this.image, imageUrl);
			TextBindingAdapters.setText(this.title, title);
		}
		// The container listener is set only on the full rebind.
		if ((mDirtyFlags & 0x4L) != 0x0L) {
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
			// 4 alone is enough, because 0x5 includes it, so the image and title are rebound too.
			this.mDirtyFlags = 4L;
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
