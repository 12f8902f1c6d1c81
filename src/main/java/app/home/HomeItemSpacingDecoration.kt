package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.OriginalHomeMeta

/**
 * The third home's offsets: a gap above the home's first card, which follows the header items
 * that the meta adds (none when it adds none).
 */
class HomeItemSpacingDecoration(private val meta: OriginalHomeMeta?) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val headerCount = parent.countExtraItems(meta)
        if (headerCount != 0 && parent.getChildAdapterPosition(view) == headerCount) {
            outRect.top = parent.resources.getDimensionPixelSize(R.dimen.home_3_item_start_vertical_margin)
        }
    }
}
