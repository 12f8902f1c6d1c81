package sc.stamp.appmaker.data

/**
 * A section of articles; sectionType is null for a layout that this version does not know.
 */
data class ArticleGroup(
    val sectionType: ArticleGroupType?,
    val sectionName: String?,
    val articles: List<Article>,
)
