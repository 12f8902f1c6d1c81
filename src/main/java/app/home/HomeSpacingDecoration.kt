/*
 * Adds a top margin to exactly one row: the first one following the leading extra items that
 * countExtraItems reports for meta.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.OriginalHomeMeta

class HomeSpacingDecoration(val meta: OriginalHomeMeta?) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.countExtraItems(meta)
        // Top margin only for the item right after the leading extra items
        if (position != 0 && count == position) {
            parent.resources.getDimensionPixelSize(R.dimen.home_5_item_start_vertical_margin).also {
              outRect.top = it
            }
        }
    }
}
