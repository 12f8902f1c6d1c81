/*
 * Holds one shop's location, display details and contact links, and passes it between Android
 * components through a Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR routes unparcelling to that constructor, so any added or
 * reordered property must change both in step. The nullable distance travels as an int presence
 * flag followed by the double only when present, while nullable strings rely on Parcel's own null
 * handling. displayDistance turns the stored distance into a metre or kilometre label, and newMock
 * supplies a filled-in sample.
 */
package sc.stamp.appmaker.data

import android.os.Parcel
import android.os.Parcelable

data class Shop(
    val latitude: Double,
    val longitude: Double,
    val distance: Double?,
    val name: String,
    val description: String,
    val iconUrl: String,
    val pictureUrl: String,
    val address: String?,
    val businessHours: String?,
    val holiday: String?,
    val seatsNum: String?,
    val privateRoom: String?,
    val smoking: String?,
    val budget: String?,
    val mobileCarriers: String?,
    val wifi: String?,
    val powerSupply: String?,
    val nearestStation: String?,
    val transportation: String?,
    val parking: String?,
    val tel: String,
    val url: String,
    val reservationPageUrl: String?
) : Parcelable {
    /**
     * Reads in writeToParcel's order; the !! on name, description, iconUrl, pictureUrl, tel and
     * url throws if the parcel held null there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readDouble()
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    /**
     * Null when distance is null. Values below 1 become whole metres, e.g. 0.25 gives "250m",
     * truncated by toInt so 0.9999 gives "999m"; 1 and above keep one decimal, e.g. 1.234 gives
     * "1.2km". String.format uses the default locale, so the decimal separator can vary.
     */
    val displayDistance: String?
        get() {
            return distance?.let {
                when {
                    it < 1 -> {
                        String.format("%dm", (it * 1000).toInt())
                    }
                    else -> {
                        String.format("%.1fkm", it)
                    }
                }
            }
        }

    /**
     * This order is the wire format the Parcel constructor expects; flags is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeDouble(latitude)
            writeDouble(longitude)
            // Presence flag precedes the optional double, matching the constructor's check.
            if (distance == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(distance)
            }
            writeString(name)
            writeString(description)
            writeString(iconUrl)
            writeString(pictureUrl)
            writeString(address)
            writeString(businessHours)
            writeString(holiday)
            writeString(seatsNum)
            writeString(privateRoom)
            writeString(smoking)
            writeString(budget)
            writeString(mobileCarriers)
            writeString(wifi)
            writeString(powerSupply)
            writeString(nearestStation)
            writeString(transportation)
            writeString(parking)
            writeString(tel)
            writeString(url)
            writeString(reservationPageUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Shop> {
            override fun createFromParcel(parcel: Parcel): Shop {
                return Shop(parcel)
            }

            override fun newArray(size: Int): Array<Shop?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Fixed sample with every optional field set; trimIndent drops the leading blank line and
         * shared indentation of the multiline values.
         */
        fun newMock() = Shop(
            latitude = 35.6495783,
            longitude = 139.70763,
            distance = 1234.0,
            name = "ST STORE フラグシップショップ（恵比寿本店）",
            description = """
                https://example.com
                
                当店は、心地よいカフェと魅力的なインテリア雑貨が融合した特別な場所です。インテリア愛好家、コーヒーラバー、そしてくつろぎを求める全ての方々に、心からのおもてなしを提供いたします。
                
                私たちのカフェは、美味しいコーヒー、フレッシュなベーカリー、ヘルシーなランチメニューで知られています。新鮮な食材と丁寧に淹れたコーヒーは、リラックスした雰囲気の中で楽しむことができます。""".trimIndent(),
            iconUrl = "https://example.com/icon.png",
            pictureUrl = "https://example.com/picture.jpg",
            address = "〒100-0364 東京都 千代田区 丸の内 2-4-1",
            businessHours = """
                ランチ 11:00 〜 15:00（L.O. 14:30）
                ディナー 17:00 〜 23:00（L.O. 22:00）""".trimIndent(),
            holiday = "日曜日",
            seatsNum = "20",
            privateRoom = "あり",
            smoking = "禁煙",
            budget = """
                ランチ ¥2,000 〜 ¥2,999
                ディナー ¥10,000 〜 ¥14,999""".trimIndent(),
            mobileCarriers = "あり",
            wifi = "あり",
            powerSupply = "あり",
            nearestStation = "JR山手線 恵比寿駅 徒歩3分　東京メトロ日比谷線 恵比寿駅",
            transportation = "電車",
            parking = "なし",
            tel = "03012345678",
            url = "https://example.com/",
            reservationPageUrl = "https://example.com/reservation"
        )
    }
}
