/*
 * Adds a top margin only to the child whose adapter position equals the extra-item count that
 * countExtraItems derives from meta, and leaves every offset untouched when that count is zero.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.OriginalHomeMeta

class Home2ItemDecoration(private val meta: OriginalHomeMeta?) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val extraItemCount = parent.countExtraItems(meta)
        if (extraItemCount == 0) {
            return
        }
        // Example: if countExtraItems returns 2, only the child at adapter position 2 gets the
        // margin.
        val extraItemLastPosition = extraItemCount
        if (extraItemLastPosition == position) {
            outRect.top = parent.resources.getDimensionPixelSize(
                R.dimen.home_2_item_start_vertical_margin
            )
        }
    }
}
