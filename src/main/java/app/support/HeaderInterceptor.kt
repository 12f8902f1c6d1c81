package app.support

import android.os.Build
import app.core2.Appmaker
import java.util.Locale
import wf.b0_2
import wf.s_2

class HeaderInterceptor : s_2 {
    /**
     * リクエストヘッダー出力
     *
     * @param chain インターセプト対象
     * @return 実行結果
     */
    override fun a(chain: bg.g_2): b0_2 {
        val req = chain.e
        val builder = req.b()
        // Every request is sent as form-encoded, whatever its body.
        builder.a("Content-Type", "application/x-www-form-urlencoded")
        val config = Appmaker
        // システム用
        builder.a("X-STAMPS-UUID", config.user().uuid)
        builder.a("X-STAMPS-OS", "Android")
        builder.a("X-STAMPS-OS-VERSION", Build.VERSION.RELEASE)
        builder.a("X-STAMPS-APP-VERSION", config.packageInfo().versionInfo.versionName)
        builder.a("X-STAMPS-OS-LOCALE", Locale.getDefault().language)
        builder.a("X-STAMPS-CONFIG-LOCATION", if (config.location().enabled) "on" else "off")
        builder.a("X-STAMPS-DEVICE-INFO", Build.MODEL)
        builder.a("X-STAMPS-LAT", config.location().latitude.toString())
        // X-STAMPS-LOG carries the longitude.
        builder.a("X-STAMPS-LOG", config.location().longitude.toString())
        // Without client credentials, both client headers are still sent, as empty strings.
        builder.a("X-APP-CLIENT-ID", config.clientCredentials()?.clientId ?: "")
        builder.a("X-APP-CLIENT-SECRET", config.clientCredentials()?.clientSecret ?: "")
        // Sent only when credentials exist and are flagged as development.
        if (config.clientCredentials()?.isDevelopment ?: false) {
            builder.a("X-APP-DEVELOPMENT", "1")
        }
        // アプリからの送信
        val token = config.user().token
        // With no token, the AUTHORIZATION header is left out entirely.
        token?.let {
            builder.a("AUTHORIZATION", "Bearer $it")
        }
        builder.a("X-22INC-APP-NAME", config.packageInfo().appInfo.appName)

        // Build
        return chain.c(builder.e(req.b, req.d).b())
    }
}
