package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;

import jp.co.amiyakitei_group.amiyakitei.R;

public final class ComposeAltBindingImpl extends ComposeAltBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        // Maps R.id.compose_view to slot 1, which is cast to ComposeView. Slot 0 is the root
        // FrameLayout and only has its tag cleared.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.compose_view, 1);
    }

    public ComposeAltBindingImpl(d_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.v(bindingComponent, root, 2, null, viewIdMap));
    }

    private ComposeAltBindingImpl(d_2 bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root,
                (ComposeView) objArr[1]);
        ((FrameLayout) objArr[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        r();
    }

    @Override
    public final boolean p() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * One bit is enough, since there are no variables.
     */
    @Override
    public final void r() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        y();
    }

    @Override
    public final boolean w(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    /**
     * Nothing is drawn; a rebind here only resets the flags so p() reports nothing pending.
     */
    @Override
    public final void m() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
