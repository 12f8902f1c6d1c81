package app.home

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import jp.co.amiyakitei_group.amiyakitei.R
import app.databinding.HomeCardBinding5
import sc.stamp.appmaker.model.HomeModel

class Home4Item(
    private val viewModel: HomeViewModel,
    private val data: HomeModel,
) : BindableItem<HomeCardBinding5>() {

    override fun getLayout() = R.layout.home_4_item

    /**
     * The item takes half the grid's spans, so two cards share a row. With an odd spanCount such
     * as 3, integer division gives 1.
     */
    override fun getSpanSize(spanCount: Int, position: Int) = spanCount / 2

    override fun bind(viewBinding: HomeCardBinding5, position: Int) {
        viewBinding.apply {
            setPresenter(viewModel)
            setHome(data)
            // Flush the bindings now so a recycled view shows this item's data before layout, not
            // on a later frame.
            executePendingBindings()
        }
    }

    override fun initializeViewBinding(view: View) = HomeCardBinding5.bind(view)

}
