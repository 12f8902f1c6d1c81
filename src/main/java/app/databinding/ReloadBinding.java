/*
 * Binds the reloadable error item. The text given to setText() is written into the message view,
 * while the reload button is only located by id and exposed through the base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.adapters.TextBindingAdapters;
import jp.co.amiyakitei_group.amiyakitei.R;

/**
 * Dirty bits: 0x1 means the text changed, and 0x2 is the full rebind set by invalidateAll().
 */
public final class ReloadBinding extends BaseReloadBinding {
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Puts reload_button's id into slot 2 of the array that mapBindings() fills.
		sViewsWithIds.put(R.id.reload_button, 2);
	}

	public long mDirtyFlags;

	public ReloadBinding(final DataBindingComponent bindingComponent, final View root) {
		// Three slots: the root LinearLayoutCompat in 0, the message in 1 by tag, and the button
		// in 2 by id.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, ReloadBinding.sViewsWithIds));
	}

	private ReloadBinding(final DataBindingComponent bindingComponent, final View root, final Object[] views) {
		// The reload button gets no value or listener here; executeBindings() writes only the message.
		super(bindingComponent, root, (MaterialTextView) views[1], (MaterialButton) views[2]);
		// -1 marks every bit pending until invalidateAll() narrows it to 0x2.
		this.mDirtyFlags = -1L;
		this.message.setTag((Object)null);
		((LinearLayoutCompat) views[0]).setTag((Object)null);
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
			// Flags are taken as a snapshot and cleared under the lock, and the view is written
			// outside it.
			flags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		final String text = super.text;
		// 0x3 covers new text or a full rebind; a null text is still passed to setText().
		if ((flags & 0x3L) != 0x0L) {
			TextBindingAdapters.setText(this.message, text);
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
			// Bit 0x2 alone makes the next pass rewrite the message, since 0x3 includes it.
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
