/*
 * Wraps a value with a mutable handled flag so observers deliver it only once.
 */
package app.support

open class ConsumableEvent<out T>(val content: T) {
    var handled = false
}
