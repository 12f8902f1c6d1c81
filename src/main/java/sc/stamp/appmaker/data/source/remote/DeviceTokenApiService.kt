package sc.stamp.appmaker.data.source.remote

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DeviceTokenApiService {
    /**
     * Registers the device's push token for the signed-in member.
     */
    @FormUrlEncoded
    @POST("device_tokens")
    suspend fun set(
        @Field("token") token: String,
    ): Response<Unit>
}
