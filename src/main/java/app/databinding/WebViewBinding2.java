/*
 * Abstract binding for a web-view screen. It exposes a FrameLayout container, a progress bar, two
 * WebViews, a SwipeRefreshLayout and the view model, which is assigned through setViewModel().
 * inflate() builds it from its layout through DataBindingUtil. The constructor passes one as the
 * count of observed local fields, which the concrete binding uses for the view model's isLoading
 * LiveData.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.shopify.webview.ShopifyWebViewViewModel;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class WebViewBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final FrameLayout container;

    public final ProgressBar progressBar;

    public final WebView sessionWebView;

    public final SwipeRefreshLayout refreshLayout;

    public final WebView webView;

    /**
     * Until this is set, the concrete binding reads no LiveData and treats the state as not
     * loading.
     */
    public ShopifyWebViewViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public WebViewBinding2(Object obj, View root, FrameLayout container,
                           ProgressBar progressBar, WebView sessionWebView,
                           SwipeRefreshLayout refreshLayout, WebView webView) {
        super(obj, root, 1);
        this.container = container;
        this.progressBar = progressBar;
        this.sessionWebView = sessionWebView;
        this.refreshLayout = refreshLayout;
        this.webView = webView;
    }

    public abstract void setViewModel(ShopifyWebViewViewModel viewModel);

    /**
     * Inflates shopify_web_view_fragment into parent and binds it through the app's binding mapper.
     */
    public static WebViewBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.shopify_web_view_fragment, parent, attachToParent);
    }
}
