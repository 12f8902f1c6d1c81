package sc.stamp.appmaker.data.source.remote

import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import sc.stamp.appmaker.data.Checkin

interface CheckinApiService {
    /**
     * params: the check-in code's key and value, checkin_type and mini_app_id.
     */
    @FormUrlEncoded
    @POST("tmpl/checkins")
    suspend fun checkinTemplate(
        @FieldMap params: Map<String, String>,
    ): Response<Checkin>
}
