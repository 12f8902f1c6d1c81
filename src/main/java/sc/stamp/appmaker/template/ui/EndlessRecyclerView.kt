/*
 * A RecyclerView that owns one lazily built EndlessScrollListener and keeps it registered exactly
 * once. It re-adds the listener when attached and whenever a load-more listener is set.
 */
package sc.stamp.appmaker.template.ui

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import app.template.EndlessScrollListener as BaseEndlessScrollListener

class EndlessRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
	var loadMoreListener: OnLoadMoreListener? = null
		private set
	
	internal val scrollListener: BaseEndlessScrollListener by lazy {
		// layoutManager must be set before the first attach or setOnLoadMoreListener call, or this
		// throws.
		EndlessScrollListener(this, layoutManager!!)
	}
	
	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		
		// Removing first keeps repeated attaches from registering the listener twice.
		removeOnScrollListener(scrollListener)
		
		addOnScrollListener(scrollListener)
	}
	
	fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
		loadMoreListener = onLoadMoreListener
		removeOnScrollListener(scrollListener)
		addOnScrollListener(scrollListener)
	}
	
	interface OnLoadMoreListener {
	}
}
