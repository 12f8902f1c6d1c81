/*
 * Clears the page's pending navigation, then requests navigation to the given URL.
 */
package app.template

class PageUrlHandler(
    private val page: WebFragment
) : (String) -> Unit {
    override fun invoke(url: String) {
        page.clearPendingNavigation()
        page.onNavigationRequested(url)
    }
}
