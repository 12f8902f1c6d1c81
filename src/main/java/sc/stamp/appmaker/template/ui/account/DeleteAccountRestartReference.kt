/*
 * A no-argument callback that restarts the template activity from the fragment's activity through
 * its navigation launcher, passing a null index.
 */
package sc.stamp.appmaker.template.ui.account

import sc.stamp.appmaker.template.ui.TemplateActivity

@Suppress("FunctionName")
internal class DeleteAccountRestartReference(
    private val fragment: DeleteAccountFragment,
) : () -> Unit {

  override fun invoke() {
    TemplateActivity.NavigationLauncher.startWithIndex(fragment.requireActivity(), null)
  }
}
