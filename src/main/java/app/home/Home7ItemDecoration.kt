/*
 * Adds a top margin to the child whose adapter position equals the count that countExtraItems
 * derives from meta, but never to position 0. That way a zero count leaves the first item
 * unpadded.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.OriginalHomeMeta

class Home7ItemDecoration(private val meta: OriginalHomeMeta?) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            return
        }
        val extraItemLastPosition = parent.countExtraItems(meta)
        if (position == extraItemLastPosition) {
            // getDimension returns a float and toInt truncates it, so 12.6 pixels becomes 12.
            outRect.top = parent.resources.getDimension(R.dimen.home_7_item_start_vertical_margin)
                .toInt()
        }
    }
}
