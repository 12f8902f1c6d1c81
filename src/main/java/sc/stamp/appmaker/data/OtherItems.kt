/*
 * Holds OtherItem values in an ArrayList that is also Parcelable, with its companion object
 * serving as the CREATOR.
 */
package sc.stamp.appmaker.data

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class OtherItems : ArrayList<OtherItem>(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<OtherItems> {
        override fun createFromParcel(parcel: Parcel): OtherItems {
            parcel.readInt()
            return OtherItems()
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<OtherItems?> {
            return arrayOfNulls(size)
        }

    }
}
