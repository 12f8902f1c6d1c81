package app.callback

import sc.stamp.appmaker.template.ui.EndlessRecyclerView

/**
 * An endless list's load-more listener: when the list is scrolled near its end,
 * [EndlessRecyclerView]'s scroll listener asks [loader] for the next page.
 */
class LoadMoreCallback(val loader: Listener) : EndlessRecyclerView.OnLoadMoreListener {
    interface Listener {
        fun onLoadMore()
    }
}
