/*
 * Pull-to-refresh handler that runs both the load and the refresh again.
 */
package sc.stamp.appmaker.template.ui.ec_migration

internal class RetryAction(private val viewModel: ECMigrationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.load()
        viewModel.refresh()
    }
}
