package sc.stamp.appmaker.data.base

/**
 * One item of a response: `{"id": ..., "attributes": {...}, "link": ...}`. link is the URL that the
 * item opens, empty when it opens none.
 */
data class Data<T>(
    val id: String,
    val attributes: T,
    val link: String,
)
