/*
 * Empty object serving as receiver for the RetryScreen and UnderlinedText composables.
 */
package app.dialogs

object ContentScope
