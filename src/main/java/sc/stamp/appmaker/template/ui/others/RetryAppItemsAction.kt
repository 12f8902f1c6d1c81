/*
 * Pull-to-refresh callback that calls viewModel.loadTemplateAppItems() on each invocation.
 */
package sc.stamp.appmaker.template.ui.others

class RetryAppItemsAction(private val viewModel: OthersViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.loadTemplateAppItems()
    }
}
