/*
 * Abstract binding for a badge card holding a text view, with a count variable that concrete
 * subclasses apply through setCount. bind attaches to a view that is already inflated rather than
 * inflating one.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class BadgeBinding extends ViewDataBinding {
    public BadgeBinding(Object obj, View view, MaterialCardView materialCardView, MaterialTextView materialTextView) {
        super(obj, view, 0);
        this.card = materialCardView;
        this.badgeText = materialTextView;
    }

    public final MaterialCardView card;
    public final MaterialTextView badgeText;

    public abstract void setCount(Integer count);

    public Integer count;

    public static final int LAYOUT_ID = 0;

    /**
     * Binds a view inflated from home_common_point_item.
     */
    public static BadgeBinding bind(View view) {
        // The cast assumes the binding mapper yields a BadgeBinding for home_common_point_item. A
        // null binding component means the default one is used.
        return (BadgeBinding) ViewDataBinding.bind(null, view, R.layout.home_common_point_item);
    }
}
