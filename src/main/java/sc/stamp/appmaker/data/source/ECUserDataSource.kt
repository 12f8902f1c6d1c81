/*
 * Contract for loading the EC user list; a failed call may throw AppmakerApiException.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ECUser
import sc.stamp.appmaker.data.base.ListResponse

interface ECUserDataSource {
    @Throws(AppmakerApiException::class)
    suspend fun getECUser(): ListResponse<ECUser>
}
