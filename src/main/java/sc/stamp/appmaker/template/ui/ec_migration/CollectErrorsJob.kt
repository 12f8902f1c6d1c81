/*
 * Turns each value of the view model's migration token error flow into an error display on the
 * fragment.
 */
package sc.stamp.appmaker.template.ui.ec_migration

import kotlinx.coroutines.flow.collectLatest

internal class CollectErrorsJob(
    private val viewModel: ECMigrationViewModel,
    private val fragment: ECMigrationFragment
) {
    suspend fun run() {
        // collectLatest cancels a handler that is still running when a newer error arrives, and
        // ShowErrorHandler skips null values.
        viewModel.migrationTokenError.collectLatest { error -> ShowErrorHandler(fragment, error).run() }
    }
}
