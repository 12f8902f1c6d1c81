/*
 * Abstract binding for a web page screen: a WebView inside a SwipeRefreshLayout, with a
 * FrameLayout container and a ProgressBar, driven by a StoresEcWebViewModel. inflate builds it
 * into an optional parent and attaches it only when attachToParent is true.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import brarizo.web.StoresEcWebViewModel;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import jp.co.amiyakitei_group.amiyakitei.R;

public abstract class WebViewBinding extends ViewDataBinding {
    public StoresEcWebViewModel viewModel;

    public abstract void setViewModel(StoresEcWebViewModel storesEcWebViewModel);

    /**
     * The parameter order is container, progressBar, swipeRefresh, webView, matching the fields.
     */
    public WebViewBinding(Object obj, View view, FrameLayout frameLayout, ProgressBar progressBar, SwipeRefreshLayout swipeRefreshLayout, WebView webView) {
        // One observable local field slot is reserved for the concrete binding.
        super(obj, view, 1);
        this.container = frameLayout;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefreshLayout;
        this.webView = webView;
    }

    public final FrameLayout container;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final WebView webView;

    public static final int LAYOUT_ID = 0;

    /**
     * Inflates brarizo_webview_fragment into parent and binds it through the app's binding mapper.
     */
    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.brarizo_webview_fragment, parent, attachToParent);
    }
}
