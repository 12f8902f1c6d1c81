/*
 * Adds horizontal margins to home items after the header area so that they form two columns, and a
 * top margin to the first row after it. The header size comes from countExtraItems for the given
 * meta. The parity of that count decides which adapter positions count as the left column.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.OriginalHomeMeta

/**
 * ホーム画面で使うアイテムのオフセットを２列になるように左右に均等に広がるように算出する
 */
class HomeItemSpacingDecoration2(
    private val homeMeta: OriginalHomeMeta?,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val itemPos = parent.getChildAdapterPosition(view)
        // ヘッダ領域のアイテム数
        val headerCount = parent.countExtraItems(homeMeta)

        // ヘッダ領域直後の先頭行のアイテムか否か
        if (headerCount != 0 && (headerCount == itemPos || headerCount + 1 == itemPos)) {
            // Only the two positions right after the header get this margin, e.g. headerCount 3
            // marks positions 3 and 4. With no header, no item gets it.
            outRect.top = parent.resources.getDimensionPixelSize(R.dimen.home_4_item_start_vertical_margin)
        }

        // Header items themselves keep the offsets passed in.
        if (headerCount <= itemPos) {
            val horizontalMargin = parent.resources.getDimensionPixelSize(R.dimen.home_4_item_horizontal_margin)

            if (headerCount % 2 == 0) {
                // ヘッダ領域のアイテムが偶数個のときは単純に交互に均等にオフセットを付与する
                if (itemPos % 2 == 0) {
                    // Left-column items get the full margin outside and half inside, so with a
                    // 16px margin two neighbours are 8 + 8 apart, matching the 16px outer edges.
                    // Halving truncates, so 15 gives 7.
                    outRect.left = horizontalMargin.toInt()
                    outRect.right = (horizontalMargin / 2f).toInt()
                } else {
                    outRect.left = (horizontalMargin / 2f).toInt()
                    outRect.right = horizontalMargin.toInt()
                }
            } else {
                // ヘッダ領域のアイテムが奇数個の時は、一つ退けたアイテムを最初のアイテムとして扱う
                if (itemPos % 2 == 0) {
                    // With an odd header count the sides swap: for headerCount 3, position 3 takes
                    // full left and half right as the left column, and position 4 becomes the
                    // right column.
                    outRect.left = (horizontalMargin / 2f).toInt()
                    outRect.right = horizontalMargin.toInt()
                } else {
                    outRect.left = (horizontalMargin / 1f).toInt()
                    outRect.right = (horizontalMargin / 2f).toInt()
                }
            }
        }
    }
}
