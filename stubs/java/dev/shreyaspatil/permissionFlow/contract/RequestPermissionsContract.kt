package dev.shreyaspatil.permissionFlow.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import dev.shreyaspatil.permissionFlow.PermissionFlow

/**
 * Stand-in for permission-flow's RequestPermissionsContract (the library is not served): asks for
 * the permissions as RequestMultiplePermissions does, then has [PermissionFlow] read their states
 * again, so that its flows see the answer.
 */
class RequestPermissionsContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    private val contract = ActivityResultContracts.RequestMultiplePermissions()

    override fun createIntent(context: Context, input: Array<String>): Intent = contract.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: Array<String>) = contract.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> =
        contract.parseResult(resultCode, intent).also { result ->
            PermissionFlow.getInstance().notifyPermissionsChanged(*result.keys.toTypedArray())
        }
}
