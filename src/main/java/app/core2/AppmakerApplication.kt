package app.core2

import android.app.Application
import android.content.pm.ApplicationInfo
import com.google.firebase.FirebaseApp
import dev.shreyaspatil.permissionFlow.PermissionFlow

/**
 * The app's Application: builds the app's core ([ClientCredentials], [NetworkConfig] and
 * [Appmaker]) before any screen starts.
 *
 * The backend is the production one unless the system property [SERVER_URL_PROPERTY] names another
 * server (e.g. `http://127.0.0.1:8080/`, the backend stand-in): the API is then under
 * `<server>api/app/v2/` and the scripts at `<server>`.
 */
class AppmakerApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Firebase (crash reports, analytics, push) from the app's google_app_id; the libraries'
        // own start-up provider is not declared here.
        FirebaseApp.initializeApp(this)
        PermissionFlow.init(this)
        val environment = System.getProperty(SERVER_URL_PROPERTY)
            ?.let { ClientCredentials.Environment.Server(it) }
            ?: ClientCredentials.Environment.Production
        val isDebuggable = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        val credentials = ClientCredentials(this, environment, packageName, isDebuggable)
        Appmaker.instance = Appmaker(this, credentials, NetworkConfig(this))
    }

    companion object {
        const val SERVER_URL_PROPERTY = "sc.stamp.appmaker.SERVER_URL"
    }
}
