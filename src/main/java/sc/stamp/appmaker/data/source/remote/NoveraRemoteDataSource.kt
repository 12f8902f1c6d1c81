/*
 * Implements the Novera data source by delegating to the Novera API service and unwrapping the
 * Retrofit Response.
 */
package sc.stamp.appmaker.data.source.remote

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.HadashindanUrl
import sc.stamp.appmaker.data.source.NoveraDataSource
import util.ResponseHandler

class NoveraRemoteDataSource(
    private val apiService: NoveraApiService
) : NoveraDataSource {
    @Throws(AppmakerApiException::class)
    override suspend fun getHadashindanUrl(): HadashindanUrl {
        // The request takes no arguments, so every call hits the same endpoint.
        return ResponseHandler.unwrap(apiService.getHadashindanUrl())
    }
}
