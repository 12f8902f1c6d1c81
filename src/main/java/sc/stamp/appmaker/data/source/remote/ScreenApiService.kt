/*
 * Declares a Retrofit suspend GET call that loads one Screen, addressed by a shop card id and a
 * screen id.
 */
package sc.stamp.appmaker.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import sc.stamp.appmaker.data.screen.Screen

interface ScreenApiService {

    @GET("tmpl/shop_cards/{shop_card_id}/screens/{screen_id}")
    suspend fun getScreen(
        @Path("shop_card_id") shopCardId: String?,
        @Path("screen_id") screenId: String?
    ): Response<Screen>
}
