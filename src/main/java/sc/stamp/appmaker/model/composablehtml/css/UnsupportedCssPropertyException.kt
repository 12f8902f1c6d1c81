/*
 * Rejects a raw CSS value, naming it in the exception message.
 */
package sc.stamp.appmaker.model.composablehtml.css

class UnsupportedCssPropertyException(rawValue: String) :
    IllegalArgumentException("Unsupported CSS property: $rawValue") {
}
