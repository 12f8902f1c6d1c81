/*
 * Passes the base listener's load-more trigger to the owning EndlessRecyclerView's
 * loadMoreListener. That listener must also be a LoadMoreCallback, or the cast throws
 * ClassCastException; a null listener does nothing.
 */
package sc.stamp.appmaker.template.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.template.EndlessScrollListener as BaseEndlessScrollListener

import app.callback.LoadMoreCallback

class EndlessScrollListener(private val recyclerView: EndlessRecyclerView,
							layoutManager: RecyclerView.LayoutManager)
	: BaseEndlessScrollListener() {
	
	override fun onLoadMore() {
		recyclerView.loadMoreListener?.apply {
			(this as LoadMoreCallback).loader.onLoadMore()
		}
	}
	
	init {
		this.layoutManager = layoutManager
		
		// The threshold of 5 is scaled by span count for grid layouts, so a 3-span grid gives 15.
		visibleThreshold = 5
		loading = true
		
		when (val it = this.layoutManager) {
			is StaggeredGridLayoutManager -> visibleThreshold *= it.spanCount
			is GridLayoutManager          -> visibleThreshold *= it.spanCount
		}
	}
}
