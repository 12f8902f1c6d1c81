/*
 * Wraps a single non-null url string so it can be passed in a Parcel, written and read back as one
 * string.
 */
package sc.stamp.appmaker.data

import android.os.Parcel
import android.os.Parcelable

data class HadashindanUrl(val url: String): Parcelable {
    companion object CREATOR : Parcelable.Creator<HadashindanUrl> {
        override fun createFromParcel(parcel: Parcel): HadashindanUrl {
            // A null string in the parcel fails the !! assertion here.
            return HadashindanUrl(
                url = parcel.readString()!!,
            )
        }
        override fun newArray(size: Int): Array<HadashindanUrl?> { return arrayOfNulls(size) }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }
}
