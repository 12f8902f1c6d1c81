/*
 * Hand-written Parcelable for a title and description pair: writeToParcel writes title then
 * description, and Creator reads them back in that same order.
 */
package sc.stamp.appmaker.model

import android.os.Parcel
import android.os.Parcelable

data class PrireLioDescription(
    val title: String,
    val description: String,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PrireLioDescription> = Creator()
    }

    class Creator : Parcelable.Creator<PrireLioDescription> {
        override fun createFromParcel(parcel: Parcel): PrireLioDescription {
            // Both reads use !!, so a null string read from the parcel throws instead of building
            // an instance.
            return PrireLioDescription(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PrireLioDescription?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(title)
        writeString(description)
    }
}
