package sc.stamp.appmaker.data.source.remote

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.screen.Screen
import sc.stamp.appmaker.data.source.ScreenDataSource
import util.ResponseHandler

class ScreenRemoteDataSource(
    private val apiService: ScreenApiService
) : ScreenDataSource {

    /**
     * Both ids must be non-null when the request is built, despite the String? signature.
     */
    @Throws(AppmakerApiException::class)
    override suspend fun getScreen(shopCardId: String?, screenId: String?): Screen {
        return ResponseHandler.unwrap(apiService.getScreen(shopCardId, screenId))
    }
}
