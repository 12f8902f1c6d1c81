/*
 * On each touch of the web view, enables the fragment's SwipeRefreshLayout only when one finger is
 * down and the page is scrolled to the very top. It returns false, so the web view still receives
 * and handles the touch itself.
 */
package app.template;

import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.amiyakitei_group.amiyakitei.R;

import sc.stamp.appmaker.template.ui.AppmakerWebView;

public final class SwipeRefreshTouchListener implements View.OnTouchListener {
    public final WebFragment2 fragment;
    public final AppmakerWebView webView;

    public SwipeRefreshTouchListener(WebFragment2 webFragment2, AppmakerWebView appmakerWebView) {
        this.fragment = webFragment2;
        this.webView = appmakerWebView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        WebFragment2 this$0 = this.fragment;
        int i2 = WebFragment2.ZERO;
        AppmakerWebView this_run = this.webView;

        // getView is null when the fragment has no view, for example after it is destroyed. In
        // that case nothing changes.
        View root = this$0.getView();
        SwipeRefreshLayout swipeRefresh;
        if (root != null) {
            swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout);
        } else {
            swipeRefresh = null;
        }
        if (swipeRefresh != null) {
            // Example: scrollY 0 with one pointer enables refresh. Scrolling to 300, or a
            // two-finger pinch at the top, disables it.
            swipeRefresh.setEnabled(motionEvent.getPointerCount() == 1 && this_run.getScrollY() == 0);
        }
        return false;
    }
}
