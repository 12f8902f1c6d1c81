package sc.stamp.appmaker.data.base

/**
 * A response that holds one item: `{"data": {...}}`.
 */
data class DataResponse<T>(val data: Data<T>)
