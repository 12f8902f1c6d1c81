/*
 * Receives the string result of a script run in a web view and logs an error when that result is
 * not true.
 */
package app.shopify.webview;

import android.webkit.ValueCallback;

import logging.ErrorLogger;

import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment;

public final class ScriptResultCallback implements ValueCallback<String> {
    @Override
    public final void onReceiveValue(String value) {
        int ignored = ShopifyWebViewFragment.REQUEST_CODE;
        // parseBoolean treats null and anything other than a case-insensitive true as false.
        if (!Boolean.parseBoolean(value)) {
            ErrorLogger.e((Throwable) (new RuntimeException("Optional chaining operator is "
                    + "not supported")));
        }
    }
}
