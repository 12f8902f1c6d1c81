package app.shopify.webview

import android.os.Bundle
import androidx.navigation.NavArgs
import sc.stamp.appmaker.data.User

/**
 * The profile registration screen's arguments: its title and the member whose birthday and gender
 * are asked for (null when the launching intent had none).
 */
data class ProfileRegisterFragmentArgs(
    val title: String?,
    val user: User?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileRegisterFragmentArgs {
            bundle.classLoader = User::class.java.classLoader
            @Suppress("DEPRECATION")
            return ProfileRegisterFragmentArgs(bundle.getString("title"), bundle.getParcelable("user"))
        }
    }
}
