/*
 * Shows a point count as a list row by passing points into the BadgeBinding data binding.
 */
package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.item.ViewBindingItem
import app.databinding.BadgeBinding
import jp.co.amiyakitei_group.amiyakitei.R

class HomePointItem(val points: Int) : ViewBindingItem<ViewBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.home_common_point_item
    }

    override fun bindViewBinding(viewBinding: ViewBinding) {
        val b = viewBinding as BadgeBinding
        b.setCount(points)
        // Applies the count now instead of on the next frame, so a reused row shows the new value
        // at once.
        b.executePendingBindings()
    }

    override fun createViewBinding(view: View): ViewBinding {
        return BadgeBinding.bind(view)
    }
}
