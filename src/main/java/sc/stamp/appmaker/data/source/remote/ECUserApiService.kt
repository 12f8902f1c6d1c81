package sc.stamp.appmaker.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import sc.stamp.appmaker.data.ECUser
import sc.stamp.appmaker.data.base.ListResponse

interface ECUserApiService {
    /**
     * The signed-in member's accounts on the EC shops.
     */
    @GET("ec_users")
    suspend fun getECUsers(): Response<ListResponse<ECUser>>
}
