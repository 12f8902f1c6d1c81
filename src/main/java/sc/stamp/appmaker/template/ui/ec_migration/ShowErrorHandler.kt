/*
 * Shows a non-null error through the shared fragment error display. A null value means no error
 * and is ignored.
 */
package sc.stamp.appmaker.template.ui.ec_migration

import app.common.AppHelpers

internal class ShowErrorHandler(
    private val fragment: ECMigrationFragment,
    private val error: Throwable?,
) {
    suspend fun run() {
        error ?: return

        AppHelpers.showFragmentError(fragment, error, true)
    }
}
