/*
 * Declares the raw call that fetches a HadashindanUrl and may throw AppmakerApiException.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.HadashindanUrl

interface NoveraDataSource {
    @Throws(AppmakerApiException::class)
    suspend fun getHadashindanUrl(): HadashindanUrl
}
