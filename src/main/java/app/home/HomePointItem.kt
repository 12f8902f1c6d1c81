package app.home

import android.view.View
import app.databinding.BadgeBinding
import jp.co.amiyakitei_group.amiyakitei.R

class HomePointItem(val points: Int) : yd.a_2() {
    override fun d(): Int {
        return R.layout.home_common_point_item
    }

    override fun g(viewBinding: y4.a_2) {
        val b = viewBinding as BadgeBinding
        // executePendingBindings applies the count now, before the recycled view is drawn.
        b.setCount(points)
        b.executePendingBindings()
    }

    override fun h(view: View): y4.a_2 {
        return BadgeBinding.bind(view)
    }
}
