/*
 * Contract for setting a device token; a failed call may throw AppmakerApiException.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.AppmakerApiException

interface DeviceTokenDataSource {
    @Throws(AppmakerApiException::class)
    suspend fun set(token: String)
}
