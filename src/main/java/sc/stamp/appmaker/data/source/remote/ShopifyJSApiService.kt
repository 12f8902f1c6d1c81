/*
 * Declares two Retrofit suspend GET calls that download the post-loading and pre-loading Shopify
 * script text for a shop card build as String bodies.
 */
package sc.stamp.appmaker.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ShopifyJSApiService {

    @GET("app_builds/{shop_card_id}/shopify/post_loading.js")
    suspend fun getPostLoadingJS(
        @Path("shop_card_id") shopCardId: String?
    ): Response<String>

    @GET("app_builds/{shop_card_id}/shopify/pre_loading.js")
    suspend fun getPreLoadingJS(
        @Path("shop_card_id") shopCardId: String?
    ): Response<String>
}
