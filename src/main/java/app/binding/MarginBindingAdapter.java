package app.binding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Margin adapters for the bindings; the margins are in pixels, as read with getDimension.
 */
public final class MarginBindingAdapter {
    private MarginBindingAdapter() {
    }

    /** Sets the top margin. */
    public static void setTopMargin(View view, float margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = Math.round(margin);
        view.setLayoutParams(params);
    }

    /** Sets the top and the bottom margin to the same value. */
    public static void setVerticalMargin(View view, float margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = Math.round(margin);
        params.bottomMargin = Math.round(margin);
        view.setLayoutParams(params);
    }
}
