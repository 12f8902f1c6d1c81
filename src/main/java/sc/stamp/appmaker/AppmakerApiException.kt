package sc.stamp.appmaker

import sc.stamp.appmaker.data.ErrorData

/**
 * A failed API call: the error body read as [ErrorData], or `ErrorData(code = NetworkError)` when
 * the server was not reached. The message is the error's detail, else its title.
 */
class AppmakerApiException(
    @JvmField val errorData: ErrorData?,
    cause: Throwable? = null,
) : Exception(errorData?.detail ?: errorData?.title, cause)
