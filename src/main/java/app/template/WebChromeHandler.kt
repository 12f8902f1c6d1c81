/*
 * Chrome client for WebFragment2's web view that answers page requests for geolocation, media
 * permissions, progress and file choosing. Geolocation is granted without being remembered.
 * Permission requests and their cancellations go through the fragment's permission handler, and
 * progress drives the fragment's progress bar. File choosing checks camera and storage permissions
 * before launching the fragment's picker. The state it touches, such as the pending file callback
 * and the pending permission request, lives in the fragment.
 */
package app.template

import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.template.ui.AppmakerWebView

class WebChromeHandler(
        private val fragment: WebFragment2,
        private val webView: AppmakerWebView
) : WebChromeClient() {

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        if (callback != null) {
            // The flags grant the origin and do not retain the decision.
            callback.invoke(origin, true, false)
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        if (request == null) return
        // Without a context the request is not passed on.
        val context = webView.context ?: return
        fragment.permissionHandler.handlePermissionRequest(context, request, fragment.permissionRequestLauncher)
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        if (request == null) return
        // Drops the handler's stored pending request once the page cancels it.
        fragment.permissionHandler.pendingRequest.request = null
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        fragment.view?.findViewById<ProgressBar>(R.id.progress_bar)?.let {
            it.setProgress(newProgress, true)
            // The bar is shown only mid-load: at 0, or at 100 when loading completes, it is
            // hidden.
            it.isVisible = (it.progress in 1..99)
        }
    }

    override fun onShowFileChooser(webView: WebView?,
                                   filePathCallback: ValueCallback<Array<Uri>>?,
                                   fileChooserParams: FileChooserParams?
    ): Boolean {
        val fileChooser = fragment.fileChooser
        val context = this.webView.context
        val launcher = fragment.filePickerLauncher
        val permissionLauncher = fragment.permissionLauncher
        val permissions = ArrayList<String>()
        // A result other than 0 (PERMISSION_GRANTED) means the permission is not granted yet, so
        // it is added to the request list.
        if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != 0) {
            permissions.add("android.permission.CAMERA")
        }
        if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
        }
        // Cancel a chooser that is still waiting before taking the new callback.
        fileChooser.filePathCallback?.onReceiveValue(null)
        fileChooser.filePathCallback = filePathCallback
        // When both permissions are already granted, the picker opens at once; otherwise the
        // fragment's permission callback opens it after the user answers.
        if (permissions.isEmpty()) {
            fileChooser.launch(context, launcher)
        } else {
            permissionLauncher.launch(permissions.toTypedArray())
        }
        // Returning true tells the web view that this client handles the callback.
        return true
    }
}
