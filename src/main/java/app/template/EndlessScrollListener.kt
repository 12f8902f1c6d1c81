/*
 * Watches RecyclerView scrolling and calls onLoadMore when the last visible position comes within
 * visibleThreshold of the item count, but only while hasMore is set. layoutManager must be
 * assigned before the first scroll event. loading and previousTotalItemCount block repeat requests
 * until the item count grows.
 */
package app.template

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessScrollListener : RecyclerView.OnScrollListener() {
	lateinit var layoutManager: RecyclerView.LayoutManager
	var previousTotalItemCount = 0
	var loading = false
	var visibleThreshold = 0
	var hasMore = false

	override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
		val totalItemCount = layoutManager.itemCount
		val lastVisibleItemPosition = if (layoutManager is StaggeredGridLayoutManager) {
			val slastVisibleItemPositions =
				(layoutManager as StaggeredGridLayoutManager).spanCount
			val lastVisibleItemPositions = IntArray(slastVisibleItemPositions)
			val manager = layoutManager as StaggeredGridLayoutManager
			// Last visible item position of every span
			manager.findLastVisibleItemPositions(lastVisibleItemPositions)
			findMax(lastVisibleItemPositions)
		} else if (layoutManager is LinearLayoutManager) {
			(layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
		} else if (layoutManager is GridLayoutManager) {
			(layoutManager as GridLayoutManager).findLastVisibleItemPosition()
		} else {
			0
		}

		// A smaller count means the list was reset; at zero items the listener stays in the
		// loading state until new items arrive.
		if (totalItemCount < previousTotalItemCount) {
			previousTotalItemCount = totalItemCount
			if (totalItemCount == 0) {
				loading = true
			}
		}

		// Growth past the recorded count ends the pending load and records the new size.
		if (loading && totalItemCount > previousTotalItemCount) {
			loading = false
			previousTotalItemCount = totalItemCount
		}

		// Example: with 20 items, a threshold of 5 and the last visible position at 16, 16 + 5 =
		// 21 > 20, so a load starts.
		if (hasMore && !loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
			onLoadMore()
			loading = true
		}
	}

	/**
	 * Returns the largest of the per-span last positions; an empty array gives 0.
	 */
	private fun findMax(lastPositions: IntArray): Int {
		var max = 0
		for (i in lastPositions.indices) {
			if (i == 0) {
				max = lastPositions[i]
			} else if (lastPositions[i] > max) {
				max = lastPositions[i]
			}
		}
		return max
	}

	abstract fun onLoadMore()
}
