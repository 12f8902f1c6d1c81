/*
 * Feeds the view model's events flow into a CopyBarcodeCollector, so that copy notices become
 * snackbars.
 */
package sc.stamp.appmaker.template.ui.ec_migration

import androidx.compose.material.ScaffoldState

internal class CollectCopyBarcodeJob(
    private val viewModel: ECMigrationViewModel,
    private val scaffoldState: ScaffoldState,
    private val fragment: ECMigrationFragment,
) {
    suspend fun run() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        viewModel.events.collect(CopyBarcodeCollector(scaffoldState, fragment))
    }
}
