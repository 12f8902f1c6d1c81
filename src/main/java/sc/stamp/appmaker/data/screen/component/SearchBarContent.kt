package sc.stamp.appmaker.data.screen.component

import sc.stamp.appmaker.data.screen.content.Icon

/**
 * search.url opened with the typed words as its query parameter search.query.
 */
data class SearchBarContent(val icon: Icon, val placeholderText: String, val search: Search) {
    data class Search(val url: String, val query: String)
}
