/*
 * Holds one app entry with either a remote icon URL or a local icon resource, plus a type, a link
 * and a badge count. The two secondary constructors each set exactly one icon field and leave the
 * other null. from builds an entry from a Data wrapper with the badge set to zero. writeToParcel
 * and CREATOR must keep the same field order, because a Parcel is read back by position.
 */
package sc.stamp.appmaker.data

import android.os.Parcel
import android.os.Parcelable
import sc.stamp.appmaker.data.base.Data
import sc.stamp.appmaker.data.type.AppItemType

data class OtherItem(
    val id: String,
    val name: String,
    val iconUrl: String?,
    val iconResId: Int?,
    val type: AppItemType,
    val link: String,
    val badge: Int
) : Parcelable {

    constructor(
        id: String,
        name: String,
        iconUrl: String,
        type: AppItemType,
        link: String,
        badge: Int
    ) : this(id, name, iconUrl, null, type, link, badge)

    constructor(
        id: String,
        name: String,
        iconResId: Int,
        type: AppItemType,
        link: String,
        badge: Int
    ) : this(id, name, null, iconResId, type, link, badge)

    /**
     * Only a positive count shows the badge, so zero or a negative count hides it.
     */
    val isShowBadge: Boolean
        get() = badge > 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(name)
        writeString(iconUrl)
        // Presence marker followed by the value when an icon resource is set
        if (iconResId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(iconResId)
        }
        // The enum is stored by name, and valueOf throws when the name matches no AppItemType
        // constant.
        writeString(type.name)
        writeString(link)
        writeInt(badge)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OtherItem> {
            // Reads in write order; the icon resource is read only after a non-zero marker.
            override fun createFromParcel(parcel: Parcel) = OtherItem(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                iconUrl = parcel.readString(),
                iconResId = if (parcel.readInt() == 0) null else parcel.readInt(),
                type = AppItemType.valueOf(parcel.readString()!!),
                link = parcel.readString()!!,
                badge = parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<OtherItem>(size)
        }

        /**
         * With the badge at 0, isShowBadge is false for entries built here.
         */
        fun from(data: Data<AppItem>) = OtherItem(
            id = data.id,
            name = data.attributes.name,
            iconUrl = data.attributes.iconUrl,
            type = data.attributes.type,
            link = data.link,
            badge = 0
        )
    }
}
