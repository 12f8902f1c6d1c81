/*
 * Reloads the template app items via viewModel.loadTemplateAppItems() when invoked.
 */
package sc.stamp.appmaker.template.ui.others

class ReloadAppItemsAction(private val viewModel: OthersViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.loadTemplateAppItems()
    }
}
