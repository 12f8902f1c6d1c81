package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import adapters.TextBindingAdapters;
import jp.co.amiyakitei_group.amiyakitei.R;

/**
 * Dirty bits: 0x1 means the text changed, and 0x2 is the full rebind set by r().
 */
public final class ReloadBinding extends BaseReloadBinding {
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// The reload button is located by id for slot 2, matching the cast in the constructor. The
		// array has three slots, 0 to 2.
		sViewsWithIds.put(R.id.reload_button, 2);
	}

	public long mDirtyFlags;

	public ReloadBinding(final d_2 bindingComponent, final View root) {
		this(bindingComponent, root, ViewDataBinding.v(bindingComponent, root, 3, null, ReloadBinding.sViewsWithIds));
	}

	private ReloadBinding(final d_2 bindingComponent, final View root, final Object[] views) {
		// The reload button gets no value or listener here; m() writes only the message.
		super(bindingComponent, root, (MaterialTextView) views[1], (MaterialButton) views[2]);
		this.mDirtyFlags = -1L;
		this.message.setTag((Object)null);
		((LinearLayoutCompat) views[0]).setTag((Object)null);
		root.setTag(R.id.dataBinding, (Object)this);
		this.r();
	}

	@Override
	public final void setText(final String text) {
		super.text = text;
		synchronized (this) {
			this.mDirtyFlags |= 0x1L;
		}
		this.h(6);
		this.y();
	}

	@Override
	public final void m() {
		long flags;
		synchronized (this) {
			flags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		final String text = super.text;
		// 0x3 means a new text or a full rebind. A null text is passed to the adapter as it is.
		if ((flags & 0x3L) != 0x0L) {
			TextBindingAdapters.bindText(this.message, text);
		}
	}

	@Override
	public final boolean p() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public final void r() {
		synchronized (this) {
			this.mDirtyFlags = 2L;
		}
		this.y();
	}

	@Override
	public final boolean w(final int localFieldId, final int fieldId, final Object variable) {
		return false;
	}
}
