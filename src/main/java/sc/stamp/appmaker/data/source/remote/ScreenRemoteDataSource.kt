/*
 * Loads a single screen definition through the screen API service and unwraps the Retrofit
 * Response into a Screen.
 */
package sc.stamp.appmaker.data.source.remote

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.screen.Screen
import sc.stamp.appmaker.data.source.ScreenDataSource
import util.ResponseHandler

class ScreenRemoteDataSource(
    private val apiService: ScreenApiService
) : ScreenDataSource {

    /**
     * Both ids are path segments of the request.
     */
    @Throws(AppmakerApiException::class)
    override suspend fun getScreen(shopCardId: String, screenId: String): Screen {
        // Both ids are non-null here, so the service's nullable path parameters are always filled.
        return ResponseHandler.unwrap(apiService.getScreen(shopCardId, screenId))
    }
}
