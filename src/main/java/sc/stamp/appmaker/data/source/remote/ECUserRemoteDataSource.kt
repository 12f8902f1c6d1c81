/*
 * Fetches the signed-in member's EC shop accounts and returns the unwrapped list response.
 */
package sc.stamp.appmaker.data.source.remote

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ECUser
import sc.stamp.appmaker.data.base.ListResponse
import sc.stamp.appmaker.data.source.ECUserDataSource
import util.ResponseHandler

class ECUserRemoteDataSource(
    private val apiService: ECUserApiService
) : ECUserDataSource {
    @Throws(AppmakerApiException::class)
    override suspend fun getECUser(): ListResponse<ECUser> {
        // Returns the whole ListResponse, not only its items.
        return ResponseHandler.unwrap(apiService.getECUsers())
    }
}
