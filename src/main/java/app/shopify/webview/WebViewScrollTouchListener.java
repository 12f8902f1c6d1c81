/*
 * Gates the fragment's pull-to-refresh layout on each touch of the web view. It enables the layout
 * only while exactly one pointer is down and the page is scrolled to the very top.
 */
package app.shopify.webview;

import android.view.MotionEvent;
import android.view.View;

import app.databinding.WebViewBinding2;

import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment;

public final class WebViewScrollTouchListener implements View.OnTouchListener {
    public final ShopifyWebViewFragment fragment;

    public WebViewScrollTouchListener(ShopifyWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int ignored = ShopifyWebViewFragment.REQUEST_CODE;
        ShopifyWebViewFragment fragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Multi-touch, such as a pinch, counts as more than one pointer and disables refreshing
        // for that event.
        boolean firstPointer = event.getPointerCount() == 1;
        WebViewBinding2 scrollBinding = fragment.binding;
        if (scrollBinding != null) {
            boolean top = scrollBinding.webView.getScrollY() == 0;
            WebViewBinding2 refreshBinding = fragment.binding;
            if (refreshBinding != null) {
                // Pull-to-refresh only with a single finger while scrolled to the top
                boolean enabled = firstPointer && top;
                refreshBinding.refreshLayout.setEnabled(enabled);
                // Returning false leaves the touch unconsumed, so the web view still receives and
                // handles it.
                return false;
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
