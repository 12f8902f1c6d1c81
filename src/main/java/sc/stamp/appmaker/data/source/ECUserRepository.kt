/*
 * Repository contract that returns the EC user list wrapped in a Result.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.ECUser
import sc.stamp.appmaker.data.base.ListResponse

interface ECUserRepository {
    suspend fun getECUsers(): Result<ListResponse<ECUser>>
}
