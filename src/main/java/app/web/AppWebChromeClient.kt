/*
 * Adapts WebView browser-chrome callbacks to the app. Page console output is logged through
 * ErrorLogger, geolocation prompts are granted, JavaScript alert and confirm become native
 * dialogs, content permission requests go to a PermissionRequestHandler, and load progress goes to
 * progressCallback. The context and permission launcher are held through weak references, so the
 * client does not keep them alive; once either is collected, dialogs are cancelled and permission
 * requests denied instead of left pending.
 */
package app.web

import android.content.Context
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import logging.ErrorLogger
import app.template.PermissionRequestHandler
import app.template.DialogColorizer
import app.util.showAlertDialog
import java.lang.ref.WeakReference

class AppWebChromeClient(
    context: Context,
    permissionLauncher: ActivityResultLauncher<String>,
    private val progressCallback: (Int) -> Unit,
) : WebChromeClient() {

    private val contextRef = WeakReference(context)
    private val permissionRequestLauncherRef = WeakReference(permissionLauncher)
    val permissionRequestHandler = PermissionRequestHandler()

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        // A null message returns false so WebView falls back to its default console handling.
        consoleMessage ?: return false

        // Console levels map onto android.util.Log priorities; plain LOG output is logged as INFO.
        val level = when (consoleMessage.messageLevel()) {
            ConsoleMessage.MessageLevel.TIP -> Log.VERBOSE
            ConsoleMessage.MessageLevel.LOG -> Log.INFO
            ConsoleMessage.MessageLevel.WARNING -> Log.WARN
            ConsoleMessage.MessageLevel.ERROR -> Log.ERROR
            ConsoleMessage.MessageLevel.DEBUG -> Log.DEBUG
            null -> Log.VERBOSE
        }
        val message = "chromium: [${consoleMessage.messageLevel()}] " +
                "\"${consoleMessage.message() ?: ""}\", " +
                "source: ${consoleMessage.sourceId() ?: "N/A"} (${consoleMessage.lineNumber()})"

        ErrorLogger.log(level, message)

        return true
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        if (callback != null) {
            // Grants the origin access without asking the user; the false argument means the grant
            // is not retained for later requests.
            callback(origin, true, false)
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }
    }

    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        val context = contextRef.get()
        if (context == null) {
            // Without a context no dialog can be shown, so the script is released right away.
            result?.cancel()
            return true
        }
        // Returning true tells WebView the app owns the dialog, so the page script waits until the
        // result is confirmed from the dialog callback.
        context.showAlertDialog(null, message ?: "", { result?.confirm() })
        return true
    }

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        val context = contextRef.get()
        if (context == null) {
            result?.cancel()
            return true
        }
        AlertDialog.Builder(context).apply {
            setMessage(message ?: "")
            setPositiveButton(android.R.string.ok) { _, _ -> result?.confirm() }
            setNegativeButton(android.R.string.cancel) { _, _ -> result?.cancel() }
            // Dismissing without a button also cancels the result, so the script is released then
            // too.
            setOnCancelListener { result?.cancel() }
            create().apply {
                setOnShowListener(DialogColorizer(this, context, 1))
                show()
            }
        }
        return true
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        request ?: return
        val context = contextRef.get()
        if (context == null) {
            request.deny()
            return
        }
        // Without the launcher no runtime permission can be asked for, so the request is denied.
        val launcher = permissionRequestLauncherRef.get()
        if (launcher == null) {
            request.deny()
            return
        }
        permissionRequestHandler.handlePermissionRequest(context, request, launcher)
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        // Drops the handler's pending request so it is not answered after the page withdrew it.
        permissionRequestHandler.pendingRequest.request = null
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // newProgress is WebView's load progress from 0 to 100.
        progressCallback(newProgress)
    }

}
