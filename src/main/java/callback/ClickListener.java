package callback;

import android.view.View;

/**
 * A view's click listener that hands the click to its binding with the source id it was made
 * with, as the listeners that data binding generates for click expressions do.
 */
public final class ClickListener implements View.OnClickListener {
    /** The binding that runs the click expression for a source id. */
    public interface ClickCallback {
        void onClick(int sourceId);
    }

    private final ClickCallback callback;
    private final int sourceId;

    public ClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId);
    }
}
