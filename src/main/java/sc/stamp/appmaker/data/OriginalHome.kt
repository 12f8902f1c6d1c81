package sc.stamp.appmaker.data

/**
 * One card of a home screen; what it opens is its item's link.
 */
data class OriginalHome(
    val title: String,
    val imageUrl: String,
    val description: String,
)
