/*
 * Categories a Uri can fall into, as picked by getUriType.
 */
package sc.stamp.appmaker.model

enum class UriType {
    SHOPIFY,
    BRARIZO,
    STAMPS,
    HTTP,
    PDF,
    OPENABLE_INSIDE_BROWSER,
    OPENABLE_OUTSIDE_BROWSER,
    INTENT_SCHEME,
    CUSTOM_SCHEME,
    UNKNOWN,
}
