package util

import locator.AppServiceLocator
import retrofit2.Response
import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ErrorData

/**
 * Turns a Retrofit response into its body, or into an [AppmakerApiException] that carries the
 * first entry of the error body's `errors` (`{"errors": [{"title", "detail", "status", "code"}]}`).
 */
object ResponseHandler {

    @Throws(AppmakerApiException::class)
    fun <T> unwrap(response: Response<T>): T {
        if (response.isSuccessful) {
            // An empty 2xx (204) has no body: the calls that expect one are declared as Unit.
            @Suppress("UNCHECKED_CAST")
            return response.body() ?: Unit as T
        }
        val errorData = runCatching {
            AppServiceLocator.getInstance().gson()
                .fromJson(response.errorBody()?.charStream(), ErrorBody::class.java)
                ?.errors?.firstOrNull()
        }.getOrNull()
        // The HTTP status stands in for a status that the body leaves out.
        throw AppmakerApiException(
            (errorData ?: ErrorData.EMPTY).let { it.copy(status = it.status ?: response.code()) },
        )
    }

    private class ErrorBody(val errors: List<ErrorData>?)
}
