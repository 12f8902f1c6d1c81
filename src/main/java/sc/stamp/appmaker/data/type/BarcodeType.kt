/*
 * Barcode formats keyed by string code, and from turns any unknown code into CODE128.
 */
package sc.stamp.appmaker.data.type

enum class BarcodeType(val value: String) {
    CODE128("code128"),
    NONE("none");

    companion object {
        fun from(value: String): BarcodeType {
            return BarcodeType.values().find { it.value == value } ?: CODE128
        }
    }
}
