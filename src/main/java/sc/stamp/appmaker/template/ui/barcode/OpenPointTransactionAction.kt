/*
 * Navigates from the barcode screen to the point transaction history, passing a title taken from
 * string resources as the navigation argument.
 */
package sc.stamp.appmaker.template.ui.barcode

import androidx.navigation.fragment.findNavController
import app.prirelio.ActionPrireLioToPointTransaction
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * 履歴遷移アクション
 */
internal fun PrireLioFragment.OpenPointTransactionAction() {
    findNavController().navigate(
        ActionPrireLioToPointTransaction(
            title = getString(R.string.title_point_transaction)
        )
    )
}
