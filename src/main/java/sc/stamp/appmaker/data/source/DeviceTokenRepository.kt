/*
 * Repository contract for setting a device token, with the outcome returned as a Result.
 */
package sc.stamp.appmaker.data.source

interface DeviceTokenRepository {
    suspend fun set(token: String): Result<Unit>
}
