package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.amiyakitei_group.amiyakitei.R;

/**
 * Shows a count on a badge. mDirtyFlags starts at 0, so hasPendingBindings() reports nothing pending until setCount
 * or invalidateAll() runs.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public PointBadgeBinding(Object obj, View view, MaterialCardView materialCardView, MaterialTextView materialTextView) {
        super(obj, view, materialCardView, materialTextView);
    }

    @Override
    public final boolean hasPendingBindings() {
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
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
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
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, countText);
        }
    }

    /**
     * The variables are set through their own setters; no BR ids name them here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Maps the views of a root inflated from this binding's layout into their slots, for the app's
     * binding mapper, which builds this binding from them.
     */
    public static Object[] mapViews(androidx.databinding.DataBindingComponent bindingComponent, View root, int numBindings,
            android.util.SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, null, viewsWithIds);
    }
}
