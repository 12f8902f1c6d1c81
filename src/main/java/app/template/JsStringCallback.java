/*
 * Cleans up a string result handed back to the fragment and forwards it as a navigation request.
 * One leading and one trailing double quote are removed. An empty result or the literal null is
 * dropped.
 */
package app.template;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class JsStringCallback implements ValueCallback<String> {
    public final WebFragment owner;

    @Override
    public final void onReceiveValue(String obj) {
        String value = (String) obj;
        WebFragment this$0 = this.owner;
        int i2 = WebFragment.INITIAL_VALUE;

        // Strip the quotes around the JavaScript string result
        if (Objects.equals(String.valueOf(value.length() == 0 ? null : Character.valueOf(value.charAt(0))), "\"")) {
            value = value.substring(1);
        }
        // Example: "\"/shop\"" first loses its leading quote to become "/shop\"", then its
        // trailing quote to become "/shop".
        if (Objects.equals(String.valueOf(value.length() == 0 ? null : Character.valueOf(value.charAt(value.length() - 1))), "\"")) {

            // getLastIndex equals length minus one, so this substring drops only the final
            // character.
            value = value.substring(0, StringsKt.getLastIndex(value));
        }
        // Edge case: "\"\"" shrinks to "\"" and then to "", so it is dropped here, just as a bare
        // null result is.
        if (value.length() > 0 && !Objects.equals(value, "null")) {
            this$0.onNavigationRequested(value);
        }
    }

    /**
     * The WebView argument is accepted but not kept.
     */
    public JsStringCallback(WebFragment webFragment, WebView webView) {
        this.owner = webFragment;
    }
}
