/*
 * Contract for fetching a HadashindanUrl, reporting failure through the Result rather than by
 * throwing.
 */
package sc.stamp.appmaker.data.source

import sc.stamp.appmaker.data.HadashindanUrl

interface NoveraRepository {
    suspend fun getHadashindanUrl(): Result<HadashindanUrl>
}
