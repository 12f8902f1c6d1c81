package sc.stamp.appmaker.data.source.local

import android.content.Context
import sc.stamp.appmaker.data.source.UserScriptDataSource
import java.io.IOException

/**
 * Scripts that ship in the app's assets, under their path.
 */
class UserScriptLocalDataSource(context: Context) : UserScriptDataSource {
    private val assets = context.applicationContext.assets

    override fun load(path: String): String? = try {
        assets.open(path).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        null
    }
}
