/*
 * Carries a check-in's title, detail and url, each non-null, through a Parcel as three strings in
 * a fixed order.
 */
package sc.stamp.appmaker.data

import android.os.Parcel
import android.os.Parcelable

data class Checkin(val title: String, val detail: String, val url: String): Parcelable {
    companion object CREATOR : Parcelable.Creator<Checkin> {
        override fun createFromParcel(parcel: Parcel): Checkin {
            // Reads must follow writeToParcel's order of title, detail, url; a null string read
            // fails at the !! assertion.
            return Checkin(
                title = parcel.readString()!!,
                detail = parcel.readString()!!,
                url = parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<Checkin?> { return arrayOfNulls(size) }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(detail)
        out.writeString(url)
    }
}
