/*
 * Shows each non-null throwable as a fragment error.
 */
package sc.stamp.appmaker.template.ui.account

import app.common.AppHelpers

@Suppress("FunctionName")
internal class DeleteAccountErrorHandler(
    private val fragment: DeleteAccountFragment
) {
  suspend operator fun invoke(throwable: Throwable?) {
    // A null value means there is no error, so nothing is shown.
    throwable ?: return

    AppHelpers.showFragmentError(fragment, throwable, true)
  }
}
