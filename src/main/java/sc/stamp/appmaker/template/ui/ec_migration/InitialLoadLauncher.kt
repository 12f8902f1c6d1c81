/*
 * Starts the first load only while the load state is still INIT, so a re-entered composition does
 * not load again.
 */
package sc.stamp.appmaker.template.ui.ec_migration

import sc.stamp.appmaker.data.LoadingState

internal class InitialLoadLauncher(private val viewModel: ECMigrationViewModel) {
    suspend fun run() {
        if (viewModel.progress.loadState == LoadingState.INIT) {
            viewModel.load()
        }
    }
}
