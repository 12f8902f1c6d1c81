package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.MaterialToolbar;

import jp.co.amiyakitei_group.amiyakitei.R;

/**
 * Binds a layout with no variables. Only the appbar and toolbar are located by id, and executeBindings() never
 * writes to any view.
 */
public final class ToolbarBinding3 extends ToolbarOnlyBinding {
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Each value is a slot in the views array read by the constructor. The toolbar's slot 2
		// must match the cast there.
		sViewsWithIds.put(R.id.appbar_layout, 1);
		sViewsWithIds.put(R.id.toolbar, 2);
	}

	public long mDirtyFlags;

	public ToolbarBinding3(final DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, ToolbarBinding3.sViewsWithIds));
	}

	private ToolbarBinding3(final DataBindingComponent bindingComponent, final View root, final Object[] views) {
		super(bindingComponent, root, (MaterialToolbar) views[2]);
		this.mDirtyFlags = -1L;
		((LinearLayoutCompat) views[0]).setTag((Object)null);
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
			// A single bit is enough, because there is nothing to rebind selectively.
			this.mDirtyFlags = 1L;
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
