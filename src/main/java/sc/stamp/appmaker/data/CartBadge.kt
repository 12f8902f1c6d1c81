/*
 * Holds a cart badge's style and count and lets it travel in a Parcel, writing the enum by its
 * Kotlin name and then the count, and reading them back in that same order.
 */
package sc.stamp.appmaker.data

import android.os.Parcel
import android.os.Parcelable

data class CartBadge(val badgeType: BadgeType, val number: Int): Parcelable {
    enum class BadgeType {
        DOT,
        NUMBER;

        companion object {
            // Unknown or missing values fall back to DOT.
            fun from(s: String?): BadgeType {
                return when(s) {
                    "dot" -> DOT
                    "number" -> NUMBER
                    else -> DOT
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CartBadge> {
        override fun createFromParcel(parcel: Parcel): CartBadge {
            // valueOf throws if the stored string is not an exact enum name, and readString()!!
            // throws on null; unlike from(), there is no DOT fallback here.
            return CartBadge(
                badgeType = CartBadge.BadgeType.valueOf(parcel.readString()!!),
                number = parcel.readInt()
            )
        }
        override fun newArray(size: Int): Array<CartBadge?> { return arrayOfNulls(size) }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(badgeType.name)
        out.writeInt(number)
    }
}
