/*
 * Lifecycle callback that refreshes the view model on every ON_RESUME and ignores all other
 * events.
 */
package sc.stamp.appmaker.template.ui.ec_migration

import androidx.lifecycle.Lifecycle

internal class ResumeEventListener(private val viewModel: ECMigrationViewModel) :
    (Lifecycle.Event) -> Unit {

    override fun invoke(event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.refresh()
        }
    }
}
