/*
 * Starts a refresh only while refreshState is still INIT, so re-entering the composition does not
 * trigger another initial refresh.
 */
package sc.stamp.appmaker.template.ui.ec_migration

import sc.stamp.appmaker.data.LoadingState

internal class InitialRefreshLauncher(private val viewModel: ECMigrationViewModel) {
    suspend fun run() {
        if (viewModel.progress.refreshState == LoadingState.INIT) {
            viewModel.refresh()
        }
    }
}
