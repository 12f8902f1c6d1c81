/*
 * An event whose payload records an optional error and whether the loaded content was empty.
 */
package app.support

class ContentEvent(content: Content) : ConsumableEvent<ContentEvent.Content>(content) {
    data class Content(val error: Throwable?, val empty: Boolean)
}
