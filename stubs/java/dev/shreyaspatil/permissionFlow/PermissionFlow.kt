package dev.shreyaspatil.permissionFlow

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Stand-in for permission-flow's PermissionFlow (dev.shreyaspatil.permission-flow, not served by
 * the registry): the grant state of each runtime permission as a StateFlow. [init] must run once
 * (from the Application) before [getInstance]; [notifyPermissionsChanged] re-reads the states after
 * a permission request returns.
 */
class PermissionFlow private constructor(private val context: Context) {
    private val states = HashMap<String, MutableStateFlow<PermissionState>>()

    fun getPermissionState(permission: String): StateFlow<PermissionState> = synchronized(states) {
        states.getOrPut(permission) { MutableStateFlow(read(permission)) }
    }

    fun notifyPermissionsChanged(vararg permissions: String) {
        synchronized(states) {
            permissions.forEach { permission -> states[permission]?.value = read(permission) }
        }
    }

    private fun read(permission: String) = PermissionState(
        permission,
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED,
    )

    companion object {
        @Volatile
        private var instance: PermissionFlow? = null

        @JvmStatic
        fun init(context: Context) {
            instance = PermissionFlow(context.applicationContext)
        }

        @JvmStatic
        fun getInstance(): PermissionFlow = instance
            ?: throw IllegalStateException("PermissionFlow is not initialized yet. Consider calling PermissionFlow.init(context)")
    }
}

/** Stand-in for permission-flow's PermissionState: one permission and whether it is granted. */
data class PermissionState(val permission: String, val isGranted: Boolean)
