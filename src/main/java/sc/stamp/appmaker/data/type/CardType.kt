/*
 * Card kinds keyed by string code, and from maps any unrecognised code to STAMP.
 */
package sc.stamp.appmaker.data.type

enum class CardType(val value: String) {
    STAMP("stamp"),
    POINT("point");

    companion object {
        fun from(value: String): CardType {
            return values().find { it.value == value } ?: STAMP
        }
    }
}
