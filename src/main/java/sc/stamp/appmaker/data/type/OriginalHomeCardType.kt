/*
 * Home card styles keyed by string code, and from maps anything unknown to STAMP.
 */
package sc.stamp.appmaker.data.type

enum class OriginalHomeCardType(val value: String) {
    STAMP("stamp"),
    BARCODE("barcode");

    companion object {
        fun from(value: String): OriginalHomeCardType {
            return values().find { it.value == value } ?: STAMP
        }
    }
}
