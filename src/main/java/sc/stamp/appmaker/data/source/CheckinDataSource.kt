/*
 * Sends a check-in parameter map and returns a Checkin; declared to throw AppmakerApiException.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.Checkin

interface CheckinDataSource {
    @Throws(AppmakerApiException::class)
    suspend fun checkinTemplate(params: Map<String, String>): Checkin
}
