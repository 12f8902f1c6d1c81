/*
 * Carries a shop domain, an optional custom domain and two feature switches between Android
 * components via a Parcel.
 */
package sc.stamp.appmaker.data

import android.os.Parcel
import android.os.Parcelable

data class ShopifyMeta(
    val shopDomain: String,
    val customDomain: String?,
    val isMultipassAvailable: Boolean,
    val enablePointDiscount: Boolean
) : Parcelable {

    /**
     * Reads in writeToParcel's order; each Boolean is true for any nonzero int, and !! throws if
     * shopDomain was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shopDomain)
        parcel.writeString(customDomain)
        // Booleans are stored as 1 or 0 ints, read back in the same order.
        parcel.writeInt(if (isMultipassAvailable) 1 else 0)
        parcel.writeInt(if (enablePointDiscount) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShopifyMeta> {
            override fun createFromParcel(parcel: Parcel): ShopifyMeta {
                return ShopifyMeta(parcel)
            }

            override fun newArray(size: Int): Array<ShopifyMeta?> {
                return arrayOfNulls(size)
            }
        }
    }
}
