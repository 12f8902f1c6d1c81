package sc.stamp.appmaker.data

/**
 * One article of the home screen's article sections.
 */
data class Article(
    val title: String,
    val label: String?,
    val imageUrl: String?,
)
