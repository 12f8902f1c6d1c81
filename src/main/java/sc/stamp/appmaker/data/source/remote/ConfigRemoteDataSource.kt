/*
 * Asks the server whether this app version may still be used, always sending "android" as os and
 * the version given at construction.
 */
package sc.stamp.appmaker.data.source.remote

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ApplicationVersionRequirement
import sc.stamp.appmaker.data.base.DataResponse
import sc.stamp.appmaker.data.source.ConfigDataSource
import util.ResponseHandler

/**
 * versionName: the app's version, that the requirement is asked for.
 */
class ConfigRemoteDataSource(
    private val apiService: ConfigApiService,
    private val versionName: String,
) : ConfigDataSource {
    @Throws(AppmakerApiException::class)
    override suspend fun getApplicationVersionRequirements(): DataResponse<ApplicationVersionRequirement> {
        // Returns the whole DataResponse, envelope included, rather than only its data.
        return ResponseHandler.unwrap(apiService.getApplicationVersionRequirements("android", versionName))
    }
}
