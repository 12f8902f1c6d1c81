/*
 * Declares fetching one screen by shop card id and screen id, where errors are thrown.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.screen.Screen

interface ScreenDataSource {
    @Throws(AppmakerApiException::class)
    suspend fun getScreen(
        shopCardId: String,
        screenId: String,
    ): Screen
}
