/*
 * Routes WebView navigation through URL handlers and rules for opening outside the app, and runs
 * user scripts at page start, at page finish and when a link is followed. Each of the three
 * WebView callbacks derives a path from the URL. It then runs every user script whose
 * matchesRequest accepts the state, and then reports the state to onNavigationState. A user script
 * whose text is still the placeholder is fetched from the repository in a coroutine on the view's
 * lifecycle scope and then evaluated. Once fetched, its text stays in the script field and later
 * matches evaluate it at once, as a format string filled by getScriptArgs.
 */
package app.web

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner

import app.core2.Appmaker
import app.core2.ClientCredentials
import logging.ErrorLogger
import app.urlhandler.UrlHandler
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.UserScriptPath
import sc.stamp.appmaker.data.source.UserScriptRepository

import java.util.regex.Pattern

abstract class BaseEcWebViewClient(private val urlHandlers: List<UrlHandler>) :
    WebViewClient() {

    /**
     * ユーザースクリプトを取得する
     */
    abstract fun getUserScripts(): Array<UserScript>

    /**
     * 外部ブラウザを開く必要がある場合にコールされる
     */
    abstract fun openExternal(url: Uri)

    /**
     * ナビゲーションの状態が変わった場合にコールされる
     */
    abstract fun onNavigationState(url: String, path: String, state: LoadState): Boolean

    final override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        // A null URL skips both script injection and the navigation callback.
        url ?: return
        // 空のパスはルートとして扱う
        val path = Uri.parse(url).path?.ifEmpty { "/" } ?: "/"

        // Scripts are dispatched before the state is reported; an empty or missing path becomes
        // "/", so a URL with only a host yields path "/".
        injectScripts(view, url, path, LoadState.Started)
        onNavigationState(url, path, LoadState.Started)
    }

    final override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        url ?: return
        // 空のパスはルートとして扱う
        val path = Uri.parse(url).path?.ifEmpty { "/" } ?: "/"

        injectScripts(view, url, path, LoadState.Finished)
        onNavigationState(url, path, LoadState.Finished)
    }

    final override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // A missing request returns false, so the WebView loads the page itself.
        val url = request?.url ?: return false
        // 空のパスはルートとして扱う
        val path = url.path?.ifEmpty { "/" } ?: "/"

        // Handlers are tried in list order and the first whose canHandle accepts the URL consumes
        // it; the later checks, the scripts and onNavigationState are then skipped.
        for (urlHandler in urlHandlers) {
            if (urlHandler.canHandle(url)) {
                urlHandler.handle(url)
                return true
            }
        }

        // A host equal to the pattern's domain or any subdomain of it opens outside the app
        // instead of loading here.
        val shinseiSamplePattern = Pattern.compile("^(.*\\.)?paypay\\.ne\\.jp$")
        if (shinseiSamplePattern.matcher(url.host ?: "").matches()) {
            openExternal(url)
            return true
        }

        // mailto and tel links go to openExternal; other schemes fall through to the Leave
        // scripts.
        if (arrayOf("mailto", "tel").contains(url.scheme)) {
            openExternal(url)
            return true
        }

        // Leave scripts run before the subclass decides, so they run even when onNavigationState
        // then cancels the load.
        injectScripts(view, url.toString(), path, LoadState.Leave)

        // Returning true from onNavigationState for Leave cancels the navigation inside this
        // WebView.
        if (onNavigationState(url.toString(), path, LoadState.Leave)) {
            return true
        }

        return super.shouldOverrideUrlLoading(view, request)
    }


    /**
     * ユーザースクリプトを注入する
     */
    private fun injectScripts(view: WebView?, url: String?, path: String, state: LoadState) {
        // Without a view nothing can be evaluated, so no script runs.
        view ?: return

        for (userScript in getUserScripts()) {
            if (userScript.matchesRequest(view, url, path, state)) {
                // A script still equal to DEFAULT_JAVASCRIPT has not been fetched yet; if the view
                // has no lifecycle owner, the chained safe calls skip it without running anything.
                if (userScript.script == UserScript.DEFAULT_JAVASCRIPT) {
                    view.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
                        // Only a successful fetch evaluates the script, and its result goes to
                        // ScriptEvaluationCallback, which expects the string success.
                        userScript.injectScript { javascript ->
                            view.evaluateJavascript(
                                javascript,
                                UserScript.ScriptEvaluationCallback(userScript)
                            )

                            ErrorLogger.d("${userScript.getUserScriptPath().path} is executed w/ loading")
                        }
                    }

                } else {
                    // Cached text is passed through String.format with getScriptArgs, so a literal
                    // percent sign in a script must be written as %%; with args ["a"], the text
                    // x('%s') runs as x('a').
                    view.evaluateJavascript(
                        String.format(userScript.script, *userScript.getScriptArgs()),
                        UserScript.ScriptResultCallback(userScript)
                    )

                    ErrorLogger.d("${userScript.getUserScriptPath().path} is executed")
                }
            }
        }
    }

    /**
     * Started and Finished come from the page callbacks, and Leave comes from a followed link
     * before it loads.
     */
    enum class LoadState {
        Started,
        Finished,
        Leave
    }

    /**
     * ユーザースクリプトのインターフェース
     */
    abstract class UserScript(private val userScriptRepository: UserScriptRepository) {

        /**
         * Holds the placeholder until injectScript stores fetched text; injectScripts compares
         * against the placeholder to decide whether to fetch.
         */
        var script: String = DEFAULT_JAVASCRIPT

        /**
         * スクリプトを実行する条件を定義する
         */
        abstract fun matchesRequest(view: WebView?, url: String?, path: String, state: LoadState): Boolean

        /**
         * ロード時に実行されるスクリプトのパスを取得する
         */
        abstract fun getUserScriptPath(): UserScriptPath

        /**
         * ロード時に実行されるスクリプトの引数を指定する
         */
        open fun getScriptArgs(): Array<String> {
            return arrayOf()
        }

        /**
         * スクリプト実行後に呼ばれる
         * ログの出力などを行いたい場合に使う
         */
        protected open fun onScriptLoaded(script: String) {}

        /**
         * スクリプトの取得、注入
         */
        suspend fun injectScript(callback: ((script: String) -> Unit)?) {
            userScriptRepository.getUserScript(getUserScriptPath()).onSuccess {
                // A successful but null result resets the text to the placeholder, so the next
                // match fetches again; a failed fetch leaves the field unchanged and invokes
                // nothing.
                script = it ?: DEFAULT_JAVASCRIPT

                callback?.invoke(String.format(script, *getScriptArgs()))
            }
        }

        class ScriptEvaluationCallback(
            private val userScript: UserScript
        ) : ValueCallback<String> {
            /**
             * ユーザースクリプトの実行結果を受け取る
             */
            override fun onReceiveValue(r: String?) {
                // evaluateJavascript hands back the result as JSON, so a returned JS string
                // success arrives wrapped in quotes, which trim removes; null or any other value
                // is logged as an error.
                when (r?.trim('"')) {
                    "success" -> {
                        // onScriptLoaded receives the untrimmed value, quotes included.
                        userScript.onScriptLoaded(r)
                    }
                    else -> {
                        ErrorLogger.e("Ec Web script injection unkown error", Error(r))
                    }
                }
            }
        }

        class ScriptResultCallback(
            private val userScript: UserScript
        ) : ValueCallback<String> {
            override fun onReceiveValue(r: String?) {
                // Any result counts as loaded; a null result is passed on as "ready".
                userScript.onScriptLoaded(r ?: "ready")
            }
        }

        companion object {
            internal const val DEFAULT_JAVASCRIPT = "javascript://"

            /**
             * Without a loaded config the environment counts as Production; every environment
             * other than Production maps to "staging".
             */
            val environmentName: String get() {
                val environment = Appmaker.getConfigOrNull()?.environment
                        ?: ClientCredentials.Environment.Production

                return when (environment == ClientCredentials.Environment.Production) {
                    true -> "production"
                    else -> "staging"
                }
            }
        }
    }
}
