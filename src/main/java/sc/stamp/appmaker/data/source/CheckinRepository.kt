package sc.stamp.appmaker.data.source

import android.net.Uri
import sc.stamp.appmaker.data.CheckinAndKeyValue

/**
 * Repository for checkin-related operations
 */
interface CheckinRepository {

    /**
     * Checkin Mini App template
     *
     * @param url A [Uri] of the checkin url
     * @param scheme A [String] customer's deep link scheme, will fallback to 'get-stamps' if null
     * @return A [CheckinAndKeyValue] object
     */
    suspend fun checkinTemplate(
        miniAppId: String,
        url: Uri,
        scheme: String? = null
    ): Result<CheckinAndKeyValue>
}
