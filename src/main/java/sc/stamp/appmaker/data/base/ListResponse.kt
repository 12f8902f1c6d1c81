package sc.stamp.appmaker.data.base

/**
 * A page of items: `{"data": [...], "has_next": true}`. hasNext tells whether a next page exists.
 */
data class ListResponse<T>(
    val data: List<Data<T>>,
    val hasNext: Boolean,
)
