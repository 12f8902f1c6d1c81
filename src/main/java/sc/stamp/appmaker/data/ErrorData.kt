/*
 * Holds an API error's title, detail, HTTP status and code, with helpers that classify it by code
 * or status.
 */
package sc.stamp.appmaker.data

data class ErrorData(val title: String?, val detail: String?, val status: Int?, val code: ErrorCode?) {
    companion object {
        val EMPTY = ErrorData(null, null, null, null)
    }
    enum class ErrorCode(val code: String? = null) {
        NotFoundLocation("4101"),
        FarLocation("4102"),
        NetworkError;
        companion object {
            fun fromCode(code: String?): ErrorCode? {
                // NetworkError has a null code, so a null argument matches it; "4101" gives
                // NotFoundLocation and any unknown string gives null.
                return entries.find { it.code == code }
            }
        }
    }
    fun isLocation(): Boolean = isNotFoundLocation() || isFarLocation()
    fun isFarLocation(): Boolean = code == ErrorCode.FarLocation
    fun isNotFoundLocation(): Boolean = code == ErrorCode.NotFoundLocation
    fun isAuth(): Boolean = status in listOf(401, 403)
    fun isConflict(): Boolean = status == 409
}
