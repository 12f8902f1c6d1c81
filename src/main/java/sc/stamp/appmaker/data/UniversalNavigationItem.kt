package sc.stamp.appmaker.data

/**
 * A button of the toolbar: an icon, given by URL or by resource, and what it opens.
 */
data class UniversalNavigationItem(
    val type: Type,
    val iconUrl: String?,
    val iconResourceId: Int?,
    val link: String?,
) {
    enum class Type {
        /** opens the code reader */
        QR,
        /** opens link */
        WebView,
        /** a type that this version does not know; does nothing */
        Unknown,
    }
}
