/*
 * Binds a text header. setText() stores the string, and executeBindings() writes it into the
 * MaterialTextView when the text bit or the full-rebind bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

import app.adapters.TextBindingAdapters;
import jp.co.amiyakitei_group.amiyakitei.R;

/**
 * Dirty bits: 0x1 means the text changed, and 0x2 means invalidateAll() asked for a full rebind.
 */
public final class TextItemBinding2 extends TextHeaderBinding {
	public long mDirtyFlags;

	public TextItemBinding2(final DataBindingComponent bindingComponent, final View root) {
		// Two slots are filled by binding tag: the root FrameLayout in 0 and the text view in 1.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
	}

	private TextItemBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] views) {
		super(bindingComponent, root, (MaterialTextView) views[1]);
		// -1 marks every bit pending until invalidateAll() below narrows it to 0x2.
		this.mDirtyFlags = -1L;
		this.textView.setTag((Object)null);
		((FrameLayout) views[0]).setTag((Object)null);
		root.setTag(R.id.dataBinding, (Object)this);
		this.invalidateAll();
	}

	@Override
	public final void setText(final String text) {
		super.text = text;
		synchronized (this) {
			this.mDirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged(6);
		this.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long flags;
		synchronized (this) {
			// Flags are taken as a snapshot and cleared under the lock, so a setText() during this
			// pass sets a bit for the next one.
			flags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		final String text = super.text;
		// For example, after invalidateAll() the flags are 0x2, and 0x2 & 0x3 is non-zero, so the
		// text is written even if setText() was never called, passing null.
		if ((flags & 0x3L) != 0x0L) {
			TextBindingAdapters.setText(this.textView, text);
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
			this.mDirtyFlags = 2L;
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
