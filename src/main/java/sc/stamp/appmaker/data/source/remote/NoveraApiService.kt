/*
 * Declares one Retrofit suspend GET call that fetches a HadashindanUrl object without parameters.
 */
package sc.stamp.appmaker.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import sc.stamp.appmaker.data.HadashindanUrl

interface NoveraApiService {
    @GET("tmpl/novera/hadashindan_url")
    suspend fun getHadashindanUrl(): Response<HadashindanUrl>
}
