/*
 * Card holds one shop card's display data and can be passed between Android components as a
 * Parcelable. writeToParcel writes the thirteen fields in a fixed order, and Creator rebuilds a
 * Card by reading them back in that same order. Adding, removing or reordering a field means
 * changing both places together.
 */
package sc.stamp.appmaker.data

import android.os.Parcel
import android.os.Parcelable

data class Card(
    val shopCardName: String,
    val shopCardIconUrl: String,
    val shopCardBgUrl: String?,
    val expiredAt: String,
    val isExpired: Boolean,
    val permitPush: Boolean,
    val description: String?,
    val firstDisplayLabel: String?,
    val firstDisplayColumn: String?,
    val secondDisplayLabel: String?,
    val secondDisplayColumn: String?,
    val footerBannerImageUrl: String?,
    val footerBannerLinkUrl: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(shopCardName)
        out.writeString(shopCardIconUrl)
        out.writeString(shopCardBgUrl)
        out.writeString(expiredAt)
        // Booleans are stored as ints, so true is written as 1 and read back by readInt() != 0.
        out.writeInt(if (isExpired) 1 else 0)
        out.writeInt(if (permitPush) 1 else 0)
        out.writeString(description)
        out.writeString(firstDisplayLabel)
        out.writeString(firstDisplayColumn)
        out.writeString(secondDisplayLabel)
        out.writeString(secondDisplayColumn)
        out.writeString(footerBannerImageUrl)
        out.writeString(footerBannerLinkUrl)
    }

    /**
     * The parcel holds no file descriptors, so no content flags are reported.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Card> = Creator()
    }

    /**
     * Fields read with !! throw NullPointerException if the parcel holds null there.
     */
    class Creator : Parcelable.Creator<Card> {
        // Fields are read in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel) = Card(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * The array starts filled with nulls.
         */
        override fun newArray(size: Int) = arrayOfNulls<Card>(size)
    }
}
