/*
 * Shows a list item that inflates the barcode card layout, binds it through PrireLioBinding and
 * hands the PrireLio data to the binding as its barcode.
 */
package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.databinding.PrireLioBinding
import app.item.ViewBindingItem
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.OriginalHomeMeta

internal class PrireLioItem(private val prireLio: OriginalHomeMeta.PrireLio) :
    ViewBindingItem<ViewBinding>() {
    override fun getLayoutId(): Int = R.layout.home_common_barcode_card_item

    override fun createViewBinding(view: View): ViewBinding = PrireLioBinding.bind(view)

    override fun bindViewBinding(viewBinding: ViewBinding) {
        // The cast holds because createViewBinding always returns a PrireLioBinding.
        viewBinding as PrireLioBinding
        viewBinding.setBarcode(prireLio)
        // Applies the binding at once, so the row shows its data in this bind pass rather than
        // after a later frame.
        viewBinding.executePendingBindings()
    }
}
