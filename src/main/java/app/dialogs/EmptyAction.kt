/*
 * Shared callback object that does nothing when invoked.
 */
package app.dialogs

object EmptyAction : (() -> Unit) {
    override fun invoke() {
// No-op callback.
    }
}
