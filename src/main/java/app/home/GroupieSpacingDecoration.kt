/*
 * Computes left, right and bottom gaps for grid cells, but only for Groupie items whose extras
 * under itemTag name the class of one of the given ItemNode objects. Each cell's column comes from
 * its span index and span size, and the spacing is split so that neighbouring cells share each
 * gap. When includeEdge is set, the outer sides also get edgeSpacing. The spacing values are read
 * through a cast to GroupieGridSpacingDecoration, so a concrete decoration must be that subclass
 * or the cast throws.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieViewHolder

abstract class GroupieSpacingDecoration(
    private val itemTag: String,
    items: Array<ItemNode>
) : RecyclerView.ItemDecoration() {
    /**
     * Only class names are kept, so any instance of a listed class matches, not just the objects
     * passed in.
     */
    private val itemClassNames = items.map { it.javaClass.name }.toTypedArray()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val vh = parent.getChildViewHolder(view) as GroupieViewHolder

        // Items whose tag value is not one of those names keep the offsets the RecyclerView passed
        // in.
        if (vh.item.extras[itemTag] !in itemClassNames) return

        // Views without grid layout params return early, so the decoration has no effect under
        // other layout managers.
        val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        // GridLayoutManager 以外では使用しない
        val lm = parent.layoutManager as? GridLayoutManager ?: return

        // Viewのスパンインデックス
        val position = layoutParams.spanIndex
        // 1つのViewが占有するカラム数
        val spanSize = layoutParams.spanSize
        // 1つの行にあたりのカラム数 = GridLayoutManagerのカラム数 / spanSize
        val columnCount = lm.spanCount / spanSize
        // Viewの列の位置
        val columnPosition = position / spanSize

        // 間隔の設定はサブクラスのものを使う
        val decoration = this as GroupieGridSpacingDecoration
        // 一番左のViewか
        val isFirstColumn = columnPosition == 0
        // 一番右のViewか
        val isLastColumn = columnPosition == columnCount - 1

        val spacing = decoration.spacing
        val includeEdge = decoration.includeEdge
        val leftOffsets = ArrayList<Float>()
        if (!isFirstColumn || includeEdge) {
            // Example: spanCount 4 and spanSize 2 give columnCount 2. With spacing 20, column 0
            // gets right 10 and column 1 gets left 10, so the inner gap totals 20. Without
            // includeEdge the outer sides get 0.
            leftOffsets.add((columnCount - columnPosition).toFloat() / columnCount * spacing)
        }
        val edgeSpacing = decoration.edgeSpacing
        if (isFirstColumn && includeEdge) {
            // With includeEdge, the first column's left is its share plus edgeSpacing, e.g. (2 -
            // 0) / 2 * 20 = 20 + edgeSpacing for two columns.
            leftOffsets.add(edgeSpacing.toFloat())
        }
        val rightOffsets = ArrayList<Float>()
        if (!isLastColumn || includeEdge) {
            rightOffsets.add((columnPosition + 1).toFloat() / columnCount * spacing)
        }
        if (isLastColumn && includeEdge) {
            rightOffsets.add(edgeSpacing.toFloat())
        }

        outRect.top = 0
        // The sums are truncated to Int, so fractional shares lose their remainder: with 3 columns
        // and spacing 20, (3 - 1) / 3 * 20 = 13.33 becomes 13.
        outRect.left = leftOffsets.sum().toInt()
        outRect.right = rightOffsets.sum().toInt()
        // Top stays 0 and every matching cell adds spacing below it, so rows are separated by
        // exactly one spacing.
        outRect.bottom = spacing
    }
}
