/*
 * Flow collector that shows a snackbar with the copied-barcode message and an OK action each time
 * true is emitted, and ignores false.
 */
package sc.stamp.appmaker.template.ui.ec_migration

import androidx.compose.material.ScaffoldState
import jp.co.amiyakitei_group.amiyakitei.R
import kotlinx.coroutines.flow.FlowCollector

internal class CopyBarcodeCollector(
    private val scaffoldState: ScaffoldState,
    private val fragment: ECMigrationFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            val message = fragment.getString(R.string.message_copy_barcode)
            // showSnackbar suspends until the snackbar is dismissed or its action is pressed, so
            // this emit does not return before then.
            scaffoldState.snackbarHostState.showSnackbar(
                message,
                fragment.getString(R.string.button_ok)
            )
        }
    }
}
