/*
 * Reads the app's manifest meta-data bundle, using the flags-object overload of getApplicationInfo
 * on API 33 and above. It also offers string getters that throw when a key is missing or blank.
 */
package app.support

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

class MetaDataReader(val context: Context) {
    /**
     * AndroidMainfestのメタデータを取得します。
     */
    fun getMetaData(): Bundle? {
        val packageManager = context.packageManager
        val packageName = context.packageName
        // Below API 33, only the int-flags overload exists.
        val appInfo = if (Build.VERSION.SDK_INT < 33) {
            packageManager.getApplicationInfo(
                /* packageName = */ packageName,
                /* flags = */ PackageManager.GET_META_DATA
            )
        } else {
            packageManager.getApplicationInfo(
                /* packageName = */ packageName,
                /* flags = */ PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        }

        return appInfo.metaData
    }

    /**
     * 指定したキーの値を必須のメタデータとして取得します。
     * メタデータが存在しない場合、または空の場合は例外を投げます。
     */
    fun getRequiredMetaData(key: String): String {
        // Only values stored as strings are found here; for a numeric entry getString returns
        // null, and this throws.
        val metaData = getMetaData()?.getString(key)
            ?: throw IllegalStateException("MetaData '$key' must be added to AndroidManifest.xml.")
        if (metaData.isBlank()) throw IllegalStateException("MetaData '$key' must not be empty.")
        return metaData
    }

    /**
     * 指定したキーの文字列を取得します。整数の場合は文字列に変換します。
     * メタデータが存在しない場合、または空の場合は例外を投げます。
     */
    fun getMetaDataString(key: String): String {
        // Tries getString first and then falls back to the raw value's toString, so an integer 42
        // in the manifest yields "42".
        val metaData = getMetaData()?.let { metaData -> metaData.getString(key) }
            ?: getMetaData()?.let { metaData -> @Suppress("DEPRECATION") metaData.get(key)?.toString() }
            ?: throw IllegalStateException("MetaData '$key' must be added to AndroidManifest.xml.")
        // Whitespace-only values count as empty and also throw.
        if (metaData.isBlank()) throw IllegalStateException("MetaData '$key' must not be empty.")
        return metaData
    }
}
