/*
 * Answers WebView permission requests according to the app's camera permission, holding at most
 * one unresolved request at a time in pendingRequest.
 */
package app.template

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.webkit.PermissionRequest
import androidx.activity.result.ActivityResultLauncher
import app.common.AppHelpers

class PermissionRequestHandler {
    @JvmField val pendingRequest = PendingRequest()

    fun handlePermissionRequest(
        context: Context,
        request: PermissionRequest,
        permissionLauncher: ActivityResultLauncher<String>,
    ) = pendingRequest.run {
        // A request still pending from an earlier call is denied before it is replaced.
        this.request?.deny()
        this.request = request
        when (AppHelpers.checkAppOpPermission(context, Manifest.permission.CAMERA)) {
            PackageManager.PERMISSION_GRANTED -> {
                // Grants every resource the page asked for, not only the camera, and then clears
                // the pending slot.
                this.request?.grant(this.request?.resources ?: emptyArray())
                this.request = null
            }
            else -> {
                // On this path the request stays stored and is neither granted nor denied.
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    class PendingRequest {
        @JvmField var request: PermissionRequest? = null
    }
}
