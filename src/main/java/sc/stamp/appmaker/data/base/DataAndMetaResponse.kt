package sc.stamp.appmaker.data.base

/**
 * One item with the response's meta: `{"data": {...}, "meta": {...}}`.
 */
data class DataAndMetaResponse<T, M>(
    val data: Data<T>,
    val meta: M,
)
