package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import jp.co.amiyakitei_group.amiyakitei.R;

/**
 * Has no bindable variables. w() ignores every field and m() only clears the flags, so rebinding
 * changes no view.
 */
public final class AppBarBinding2 extends AppBarBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        // These indices must match the bindings[] casts in the private constructor and stay below
        // the count 3 passed with this map.
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public AppBarBinding2(androidx.databinding.d_2 bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.v(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private AppBarBinding2(androidx.databinding.d_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialToolbar) bindings[2]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        ((LinearLayoutCompat) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        r();
    }

    @Override
    public final boolean w(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean p() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void r() {
        synchronized (this) {
            // Bit 1 only keeps p() true until m() clears it.
            this.mDirtyFlags = 1;
        }
        y();
    }

    @Override
    public final void m() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
