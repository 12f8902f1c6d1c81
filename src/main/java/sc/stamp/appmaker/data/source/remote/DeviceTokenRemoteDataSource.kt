/*
 * Registers a push token through DeviceTokenApiService.
 */
package sc.stamp.appmaker.data.source.remote

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.source.DeviceTokenDataSource
import util.ResponseHandler

class DeviceTokenRemoteDataSource(
    private val apiService: DeviceTokenApiService
) : DeviceTokenDataSource {
    @Throws(AppmakerApiException::class)
    override suspend fun set(token: String) {
        // The unwrapped Unit is dropped; the call is made only for what unwrap reports.
        ResponseHandler.unwrap(apiService.set(token))
    }
}
