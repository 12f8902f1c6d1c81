package app.template

import android.os.Bundle
import android.webkit.WebView

interface WebHost {
    fun getWebView(): WebView

    fun getArgs(): Bundle
}
