package sc.stamp.appmaker.data.source.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sc.stamp.appmaker.data.ApplicationVersionRequirement
import sc.stamp.appmaker.data.base.DataResponse

interface ConfigApiService {
    /**
     * Whether this version of the app may still be used; the server compares version with its
     * minimum for the os.
     */
    @GET("application_version_requirements")
    suspend fun getApplicationVersionRequirements(
        @Query("os") os: String,
        @Query("version") version: String,
    ): Response<DataResponse<ApplicationVersionRequirement>>
}
