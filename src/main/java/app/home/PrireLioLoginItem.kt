/*
 * Shows the login variant of the barcode card, binding it with PointActionBinding and passing the
 * HomeViewModel as the layout's presenter.
 */
package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.databinding.PointActionBinding
import app.item.ViewBindingItem
import jp.co.amiyakitei_group.amiyakitei.R

internal class PrireLioLoginItem(private val handler: HomeViewModel) : ViewBindingItem<ViewBinding>() {
    override fun getLayoutId(): Int = R.layout.home_common_barcode_card_login_item

    override fun createViewBinding(view: View): ViewBinding = PointActionBinding.bind(view)

    override fun bindViewBinding(viewBinding: ViewBinding) {
        // The cast succeeds because createViewBinding returns a PointActionBinding.
        viewBinding as PointActionBinding
        viewBinding.setPresenter(handler)
        viewBinding.executePendingBindings()
    }
}
