/*
 * Holds a form field's title, description, label, options and enabled flag, and throws on
 * construction when a text length falls outside its limit.
 */
package input

class InputField(
    val title: String,
    val description: String,
    val label: String,
    val options: FieldOptions,
    val enabled: Boolean,
) {
    init {
        if (title.length <= 0 || title.length > 50) {
            throw IllegalArgumentException("String size needs to be less or equal to 50")
        }
        // Description alone may be empty; 201 characters throws.
        if (description.length > 200) {
            throw IllegalArgumentException("String size needs to be less or equal to 200")
        }
        if (label.length <= 0 || label.length > 50) {
            throw IllegalArgumentException("String size needs to be less or equal to 50")
        }
    }
}
