/*
 * A shared lambda object that does nothing and always returns null.
 */
package app.dialogs

object NoOpAction : () -> Nothing? {
    override fun invoke(): Nothing? {
        return null
    }
}
