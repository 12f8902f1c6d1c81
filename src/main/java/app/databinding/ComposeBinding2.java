/*
 * Concrete binding for a layout whose root FrameLayout contains a ComposeView located by id and
 * exposed through the compose field. Its single dirty bit cycles through invalidateAll(),
 * hasPendingBindings() and executeBindings() like the other bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.co.amiyakitei_group.amiyakitei.R;

/**
 * Binds no variables. executeBindings() only clears the dirty bit and never touches the ComposeView.
 */
public final class ComposeBinding2 extends BaseComposeBinding {
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Puts compose_view into slot 1 of the array that mapBindings() fills; slot 0 holds the
		// tagged root FrameLayout.
		sViewsWithIds.put(R.id.compose_view, 1);
	}

	public long mDirtyFlags;

	public ComposeBinding2(final DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, ComposeBinding2.sViewsWithIds));
	}

	private ComposeBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] views) {
		super(bindingComponent, root, (ComposeView) views[1]);
		// -1 marks every bit pending until invalidateAll() at the end narrows it to the single bit
		// 1.
		this.mDirtyFlags = -1L;
		((FrameLayout) views[0]).setTag((Object)null);
		// Lets DataBindingUtil.getBinding(root) find this instance.
		root.setTag(R.id.dataBinding, (Object)this);
		this.invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0L;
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
			this.mDirtyFlags = 1L;
		}
		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(final int localFieldId, final Object variable, final int fieldId) {
		// No local fields are observed, so there is no field change to report.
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
