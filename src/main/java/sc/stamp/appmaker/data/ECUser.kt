/*
 * Describes a user's EC account, with its identifier, optional email and external site, and
 * flattens it into a Parcel. The nested ExternalSite writes its own fields straight into the same
 * Parcel, so the user's email and identifier come first and the site's type, name and url follow.
 * SiteType is stored in parcels by its enum name but read from JSON through its SerializedName
 * values.
 */
package sc.stamp.appmaker.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ECUser(
    val email: String?,
    val ecIdentifier: String,
    val externalSite: ExternalSite
): Parcelable {
    /**
     * Delegates to externalSite, so the answer depends only on siteType.
     */
    val isShopify: Boolean
        get() = externalSite.isShopify
    val isStoresEC: Boolean
        get() = externalSite.isStoresEC
    data class ExternalSite(val siteType: SiteType, val name: String?, val url: String?): Parcelable {
        val isShopify: Boolean
            get() = siteType == SiteType.Shopify
        val isStoresEC: Boolean
            get() = siteType == SiteType.StoresEc
        companion object CREATOR : Parcelable.Creator<ExternalSite> {
            override fun createFromParcel(parcel: Parcel): ExternalSite {
                // Only siteType is forced non-null; name and url may come back null.
                return ExternalSite(
                    siteType = ECUser.SiteType.valueOf(parcel.readString()!!),
                    name = parcel.readString(),
                    url = parcel.readString()
                )
            }
            override fun newArray(size: Int): Array<ExternalSite?> { return arrayOfNulls(size) }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(siteType.name)
            out.writeString(name)
            out.writeString(url)
        }
    }

    /**
     * SerializedName sets the Gson names only. Parcels store the Kotlin name, such as StoresEc
     * rather than brarizo.
     */
    enum class SiteType {
        @SerializedName(value = "shopify") Shopify,
        @SerializedName(value = "brarizo") StoresEc,
        @SerializedName(value = "ecbeing") ECBeing,
    }

    companion object CREATOR : Parcelable.Creator<ECUser> {
        override fun createFromParcel(parcel: Parcel): ECUser {
            // Reads in writeToParcel's order; ExternalSite.createFromParcel continues from the
            // same position, right after ecIdentifier.
            return ECUser(
                email = parcel.readString(),
                ecIdentifier = parcel.readString()!!,
                externalSite = ExternalSite.createFromParcel(parcel),
            )
        }
        override fun newArray(size: Int): Array<ECUser?> { return arrayOfNulls(size) }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(ecIdentifier)
        externalSite.writeToParcel(out, flags)
    }
}
