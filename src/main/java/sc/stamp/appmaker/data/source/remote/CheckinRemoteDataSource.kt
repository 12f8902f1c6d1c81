/*
 * Posts a check-in through CheckinApiService and returns the Checkin body that
 * ResponseHandler.unwrap yields.
 */
package sc.stamp.appmaker.data.source.remote

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.Checkin
import sc.stamp.appmaker.data.source.CheckinDataSource
import util.ResponseHandler

class CheckinRemoteDataSource(
    private val service: CheckinApiService
) : CheckinDataSource {
    @Throws(AppmakerApiException::class)
    override suspend fun checkinTemplate(params: Map<String, String>): Checkin {
        // params pass through unchanged; the caller builds the form fields.
        return ResponseHandler.unwrap(service.checkinTemplate(params))
    }
}
