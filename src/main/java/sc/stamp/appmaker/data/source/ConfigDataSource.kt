/*
 * Fetches application version requirements wrapped in a DataResponse; declared to throw
 * AppmakerApiException.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ApplicationVersionRequirement
import sc.stamp.appmaker.data.base.DataResponse

interface ConfigDataSource {
    @Throws(AppmakerApiException::class)
    suspend fun getApplicationVersionRequirements(): DataResponse<ApplicationVersionRequirement>
}
