package app.util

/**
 * The text under [key] of a JSON object read into a map; null when it is missing or not text.
 */
fun stringOf(key: String, map: Map<*, *>?): String? = map?.get(key) as? String
