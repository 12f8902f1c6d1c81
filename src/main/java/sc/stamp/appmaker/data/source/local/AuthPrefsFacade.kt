/*
 * Keeps the session in one private SharedPreferences file, one key per value, and serialises the
 * member with Gson. Reads hit SharedPreferences each time; writes use apply, except the UUID's
 * first write, which uses commit.
 */
package sc.stamp.appmaker.data.source.local

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import locator.AppServiceLocator
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.base.Data
import java.util.UUID

/**
 * The session in the app's SharedPreferences: the device's UUID (made once), the bearer token, the
 * signed-in member (as the API's JSON), the STORES session's expiry and the time the Shopify web
 * session was made (epoch milliseconds, 0 when none).
 */
class AuthPrefsFacade(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * The value is checked once without a lock and again inside a lock on the class, so two
     * threads reading at once create only one UUID.
     */
    val uuid: String
        get() = prefs.getString(KEY_UUID, null) ?: synchronized(AuthPrefsFacade::class.java) {
            prefs.getString(KEY_UUID, null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_UUID, it).commit() }
        }

    /**
     * Setting null passes null to putString, which removes the key.
     */
    var token: String?
        get() = prefs.getString(KEY_TOKEN, null)
        set(value) = prefs.edit().putString(KEY_TOKEN, value).apply()

    /**
     * The TypeToken keeps Data's User parameter for Gson; a null member removes the key.
     */
    var user: Data<User>?
        get() = prefs.getString(KEY_USER, null)?.let { gson.fromJson<Data<User>>(it, USER_TYPE) }
        set(value) = prefs.edit().putString(KEY_USER, value?.let { gson.toJson(it, USER_TYPE) }).apply()

    /**
     * Reads 0 when absent, so an expiry that was never set counts as already passed.
     */
    var storesEcLoginSessionExpirationAt: Long
        get() = prefs.getLong(KEY_STORES_EC_EXPIRATION, 0L)
        set(value) = prefs.edit().putLong(KEY_STORES_EC_EXPIRATION, value).apply()

    var shopifyWebSessionCreatedAt: Long
        get() = prefs.getLong(KEY_SHOPIFY_WEB_SESSION, 0L)
        set(value) = prefs.edit().putLong(KEY_SHOPIFY_WEB_SESSION, value).apply()

    /**
     * Removes everything but the device's UUID.
     */
    fun clearSession() {
        // One editor and one apply remove all four keys together.
        prefs.edit()
            .remove(KEY_TOKEN)
            .remove(KEY_USER)
            .remove(KEY_STORES_EC_EXPIRATION)
            .remove(KEY_SHOPIFY_WEB_SESSION)
            .apply()
    }

    private companion object {
        const val PREFS_NAME = "sc.stamp.appmaker.auth"
        const val KEY_UUID = "uuid"
        const val KEY_TOKEN = "token"
        const val KEY_USER = "user"
        const val KEY_STORES_EC_EXPIRATION = "stores_ec_login_session_expiration_at"
        const val KEY_SHOPIFY_WEB_SESSION = "shopify_web_session_created_at"
        val USER_TYPE = object : TypeToken<Data<User>>() {}.type
        /**
         * Fetched from the locator on each use, not kept here.
         */
        val gson get() = AppServiceLocator.getInstance().gson()
    }
}
