/*
 * Sets item offsets for the home grid that follows the header items counted by countExtraItems.
 * The item right after those headers gets a top margin, and the two items two and three places
 * later get another. From there on, each item gets an outer margin on one side.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.OriginalHomeMeta

class HomeGridDecoration(
    private val meta: OriginalHomeMeta?
) : RecyclerView.ItemDecoration() {

    /**
     * Fixed at two; both the first-row check and the left and right alternation use it.
     */
    private val spanCount = 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Recounted on every call, so the offsets follow the current meta and sign-in state.
        val dataCount = parent.countExtraItems(meta)

        // Top margin for the first item after the extra header items
        if (dataCount != 0 && dataCount == position) {
            outRect.top = parent.resources.getDimensionPixelSize(R.dimen.home_6_header_item_start_vertical_margin)
        }
        // Adds margin space around the outside of the grid
        if (position >= dataCount + spanCount) {
            // Top
            if (position == (dataCount + spanCount) || position == (dataCount + (spanCount - 1) + spanCount)) {
                // Example: with three header items, positions 5 and 6 get this top margin.
                outRect.top = parent.resources.getDimension(R.dimen.home_6_item_start_vertical_margin).toInt()
            }
            // Horizontal
            if(dataCount % 2 == 0) {
                // The side depends on the offset from dataCount: an even offset gets the left
                // margin and an odd one the right. Example: with dataCount 3, position 5 is offset
                // 2, so it gets the left margin.
                if (position % 2 == 0) {
                    outRect.left = parent.resources.getDimension(R.dimen.home_6_item_outside_horizontal_margin).toInt()
                } else {
                    outRect.right = parent.resources.getDimension(R.dimen.home_6_item_outside_horizontal_margin).toInt()
                }
            } else {
                if (position % 2 == 0) {
                    outRect.right = parent.resources.getDimension(R.dimen.home_6_item_outside_horizontal_margin).toInt()
                } else {
                    outRect.left = parent.resources.getDimension(R.dimen.home_6_item_outside_horizontal_margin).toInt()
                }
            }
        }
    }
}
