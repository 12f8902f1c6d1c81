package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.amiyakitei_group.amiyakitei.R;

/**
 * Shows a count on a badge. mDirtyFlags starts at 0, so p() reports nothing pending until setCount
 * or r() runs.
 */
public final class PointBadgeBinding extends BadgeBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 1: count, bit 2: full rebind.
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.point_label, 2);
        sViewsWithIds.put(R.id.point_suffix, 3);
    }

    @Override
    public final boolean w(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public PointBadgeBinding(Object obj, View view, MaterialCardView materialCardView, MaterialTextView materialTextView) {
        super(obj, view, materialCardView, materialTextView);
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
    public final void setCount(Integer num) {
        this.count = num;
        synchronized (this) {
            // Bit 1 is set after the field is stored, so the next pass reads the new count.
            this.mDirtyFlags |= 1;
        }
        h(14);
        y();
    }

    @Override
    public final void r() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        y();
    }

    @Override
    public final void m() {
        long dirtyFlags;
        String countText;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Integer num = this.count;
        if ((dirtyFlags & 3) != 0) {
            // Mask 3 is count or full rebind. A null count shows "0", and 12 shows "12".
            countText = String.valueOf(num == null ? 0 : num.intValue());
        } else {
            countText = null;
        }
        if ((dirtyFlags & 3) != 0) {
            t3.c_2.a(this.badgeText, countText);
        }
    }
}
