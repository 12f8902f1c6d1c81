/*
 * Holds the HTTP settings that RepositoryFactory reads when it builds its shared OkHttp client:
 * the header app name from MetaDataReader, versionName, 15-second timeouts and the interceptor
 * list.
 */
package app.core2

import android.content.Context
import app.network.ApiRequestInterceptor
import app.support.MetaDataReader
import okhttp3.Interceptor

/**
 * HTTP接続に必要な設定情報（ヘッダ用のアプリ名、タイムアウト、ネットワークインターセプター）を保持するクラス。
 */
class NetworkConfig(
    context: Context
) {
    val appName: String? = MetaDataReader(context).getMetaDataString("sc.stamp.appmaker.APP_NAME_FOR_HTTP_HEADER")

    /**
     * The app's versionName, sent as X-STAMPS-APP-VERSION and when asking for the version requirement.
     */
    val versionName: String = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    val interceptors: MutableList<Interceptor> = mutableListOf()

    // タイムアウト（秒）
    val connectTimeoutSeconds: Long = 15L
    val readTimeoutSeconds: Long = 15L

    init {
        // This is added at construction, so it is in the list before the factory's lazy client
        // copies the entries in as network interceptors.
        interceptors.add(
            ApiRequestInterceptor(),
        )
    }
}
