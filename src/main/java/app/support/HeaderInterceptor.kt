/*
 * An OkHttp interceptor that copies each request and adds device, app, location, client credential
 * and auth headers before sending it on. All values are read from Appmaker at call time, so each
 * request carries the current token, permission state and location.
 */
package app.support

import android.os.Build
import app.core2.Appmaker
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    /**
     * リクエストヘッダー出力
     *
     * @param chain インターセプト対象
     * @return 実行結果
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()
        val builder = req.newBuilder()
        // These headers are added, not set, so a request that already carries one of these names
        // ends up with two.
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded")
        val config = Appmaker
        // システム用
        builder.addHeader("X-STAMPS-UUID", config.getAuthRepository().uuid)
        builder.addHeader("X-STAMPS-OS", "Android")
        builder.addHeader("X-STAMPS-OS-VERSION", Build.VERSION.RELEASE)
        builder.addHeader("X-STAMPS-APP-VERSION", config.requireAppmaker().network.versionName)
        builder.addHeader("X-STAMPS-OS-LOCALE", Locale.getDefault().language)
        builder.addHeader("X-STAMPS-CONFIG-LOCATION", if (config.getLocationTracker().hasLocationPermission()) "on" else "off")
        builder.addHeader("X-STAMPS-DEVICE-INFO", Build.MODEL)
        // Latitude and longitude are sent in their toString form, and the longitude goes in the
        // X-STAMPS-LOG header.
        builder.addHeader("X-STAMPS-LAT", config.getLocationTracker().latitude.toString())
        builder.addHeader("X-STAMPS-LOG", config.getLocationTracker().longitude.toString())
        // Without a loaded config, both client headers are still sent, with empty values.
        builder.addHeader("X-APP-CLIENT-ID", config.getConfigOrNull()?.clientId ?: "")
        builder.addHeader("X-APP-CLIENT-SECRET", config.getConfigOrNull()?.clientSecret ?: "")
        // The development flag is added only when a config exists and reports itself as
        // debuggable.
        if (config.getConfigOrNull()?.isDebuggable ?: false) {
            builder.addHeader("X-APP-DEVELOPMENT", "1")
        }
        // アプリからの送信
        val token = config.getAuthRepository().token
        // The bearer header is left out entirely when no token is stored.
        token?.let {
            builder.addHeader("AUTHORIZATION", "Bearer $it")
        }
        builder.addHeader("X-22INC-APP-NAME", config.requireAppmaker().network.appName.orEmpty())

        // Build
        return chain.proceed(builder.method(req.method, req.body).build())
    }
}
