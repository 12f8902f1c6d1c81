package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The first network interceptor of the API client ([app.core2.NetworkConfig]): asks the server for
 * JSON, the form that every service reads its answers in.
 */
class ApiRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Accept") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Accept", "application/json").build())
    }
}
