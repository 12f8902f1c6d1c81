package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Badge binding with a card and a text view for the count.
 */
public abstract class BadgeBinding extends ViewDataBinding {
    public BadgeBinding(Object obj, View view, MaterialCardView materialCardView, MaterialTextView materialTextView) {
        super(obj, view, 0);
        this.card = materialCardView;
        this.badgeText = materialTextView;
    }

    public final MaterialCardView card;
    public final MaterialTextView badgeText;

    public abstract void setCount(Integer count);

    /**
     * count is boxed, so null is a distinct value from 0. It is assigned through setCount.
     */
    public Integer count;

    public static final int LAYOUT_ID = 0;
}
