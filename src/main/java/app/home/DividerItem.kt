/*
 * Groupie item that inflates divider_item and passes two values into its binding: 16 for each side
 * whose flag was set, otherwise 0.
 */
package app.home

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import jp.co.amiyakitei_group.amiyakitei.R
import app.databinding.ValueBinding

class DividerItem(
    showTopMargin: Boolean = false,
    showBottomMargin: Boolean = false,
) : BindableItem<ValueBinding>() {

    /**
     * The flags are read only here, so changing a margin needs a new item. For example,
     * showTopMargin true gives 16f to setStartProgress on every bind.
     */
    private val topMargin = if (showTopMargin) 16f else 0f
    private val bottomMargin = if (showBottomMargin) 16f else 0f

    override fun getLayout() = R.layout.divider_item

    override fun bind(viewBinding: ValueBinding, position: Int) {
        viewBinding.apply {
            setStartProgress(this@DividerItem.topMargin)
            setEndProgress(this@DividerItem.bottomMargin)
        }
    }

    override fun initializeViewBinding(view: View) = ValueBinding.bind(view)
}
