/*
 * Binds a category button. executeBindings() writes the category title as the button text and
 * installs one ClickListener; a click posts the category link as a ConsumableEvent to the
 * HomeViewModel's web URL source. Setters store a variable, set its bit and request a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import app.adapters.TextBindingAdapters;
import app.home.HomeViewModel;
import app.support.ConsumableEvent;
import callback.ClickListener;
import jp.co.amiyakitei_group.amiyakitei.R;
import sc.stamp.appmaker.data.shopify.EcCategory;

/**
 * Dirty bits: 0x1 is ecCategory, 0x2 is clickHandler, and 0x4 is the full rebind set by invalidateAll().
 */
public final class EcCategoryBinding extends BaseEcCategoryBinding implements ClickListener.ClickCallback {
	public long mDirtyFlags;
	public final MaterialButton button;
	public final ClickListener clickListener;

	public EcCategoryBinding(final DataBindingComponent bindingComponent, final View root) {
		// Two views are collected by binding tag: the root ConstraintLayout in slot 0 and the
		// button in slot 1.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
	}

	private EcCategoryBinding(final DataBindingComponent bindingComponent, final View root, final Object[] views) {
		// Passes 0 as the local field count, so there are no observed fields for onFieldChange() to handle.
		super(0, root, bindingComponent);
		// -1 marks every bit pending until invalidateAll() below narrows it to 0x4.
		this.mDirtyFlags = -1L;
		((ConstraintLayout) views[0]).setTag((Object)null);
		(this.button = (MaterialButton) views[1]).setTag((Object)null);
		root.setTag(R.id.dataBinding, (Object)this);
		this.clickListener = new ClickListener((ClickListener.ClickCallback)this, 1);
		this.invalidateAll();
	}

	@Override
	public final void setEcCategory(final EcCategory ecCategory) {
		this.ecCategory = ecCategory;
		synchronized (this) {
			this.mDirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged(4);
		this.requestRebind();
	}

	@Override
	public final void setClickHandler(final HomeViewModel clickHandler) {
		this.clickHandler = clickHandler;
		synchronized (this) {
			this.mDirtyFlags |= 0x2L;
		}
		this.notifyPropertyChanged(18);
		this.requestRebind();
	}

	@Override
	public final void onClick(final int sourceId) {
		// Both variables are read at click time, so setClickHandler() needs no view update and bit
		// 0x2 is never tested in executeBindings().
		final EcCategory ecCategory = super.ecCategory;
		final HomeViewModel clickHandler = super.clickHandler;
		if (clickHandler != null) {
			clickHandler.getWebUrlSource().setValue(new ConsumableEvent<>(ecCategory.getLink()));
		}
	}

	@Override
	public final void executeBindings() {
		long mDirtyFlags;
		synchronized (this) {
			// Flags are copied and cleared under the lock, then views are written outside it, so a
			// setter called meanwhile sets fresh bits for the next pass.
			mDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		final EcCategory ecCategory = super.ecCategory;
		// 0x5 means ecCategory or a full rebind. For example, after setEcCategory() alone the
		// flags are 0x1, so the text is rewritten but the listener is not reinstalled.
		final long categoryDirty = mDirtyFlags & 0x5L;
		// A null category gives a null title, which is still handed to
		// TextBindingAdapters.setText().
		final String title = categoryDirty != 0x0L && ecCategory != null ? ecCategory.getTitle() : null;
		// The listener is installed only on the full rebind, which the constructor triggers once
		// through invalidateAll().
		if ((mDirtyFlags & 0x4L) != 0x0L) {
			this.button.setOnClickListener(this.clickListener);
		}
		if (categoryDirty != 0x0L) {
			TextBindingAdapters.setText(this.button, title);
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
			// Assigning instead of OR-ing is enough, because 0x4 alone makes executeBindings()
			// write both the text and the listener.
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
