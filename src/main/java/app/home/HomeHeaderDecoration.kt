/*
 * Gives the first item after the header items a top margin, sized from the home_1 dimension.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.OriginalHomeMeta

class HomeHeaderDecoration(
    private val meta: OriginalHomeMeta?
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val dataCount = parent.countExtraItems(meta)

        // Top margin for the first item after the extra header items
        if (dataCount != 0 && dataCount == position) {
            // Skipped when there are no header items. A view with no adapter position never
            // matches.
            outRect.top = parent.resources.getDimensionPixelSize(R.dimen.home_1_item_start_vertical_margin)
        }
    }
}
