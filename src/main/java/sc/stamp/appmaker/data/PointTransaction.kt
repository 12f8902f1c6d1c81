/*
 * Holds one point-history entry and makes it Parcelable. writeToParcel writes the identifier,
 * description, date and points in a fixed order, and Creator.createFromParcel reads them back in
 * that same order, so the two must change together. pointsAsString builds the signed display text
 * from points, and newMock returns a sample entry with a fresh random identifier.
 */
package sc.stamp.appmaker.data

import android.os.Parcel
import android.os.Parcelable
import app.util.formatNumber
import app.util.setDateTimeFields
import java.util.Date
import java.util.UUID

data class PointTransaction(
    val identifier: String,
    val description: String,
    val occurredAt: Date,
    val points: Int,
) : Parcelable {

    /**
     * Only positive values get a plus; zero and negative values get no added prefix.
     */
    private val pointPrefixSign: String
        get() = if (this.points > 0) "+" else ""

    val pointsAsString: String
        get() {
            val prefix = this.pointPrefixSign
            val integerString = formatNumber(this.points)
            // For 1234 this returns "+" followed by formatNumber(1234).
            return prefix + integerString
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PointTransaction> = Creator()

        fun newMock(): PointTransaction {
            val identifier = UUID.randomUUID().toString()
            val occurredAt = Date()
            occurredAt.setDateTimeFields(
                year = 2023, // 年
                month = 10, // 月
                day = 27, // 日
                hour = 11, // 時
                minute = 19, // 分
                second = 32, // 秒
            )
            return PointTransaction(
                identifier = identifier,
                description = "恵比寿店 で取得（2024/10/27まで有効）",
                occurredAt = occurredAt,
                points = 1234,
            )
        }
    }

    class Creator : Parcelable.Creator<PointTransaction> {
        /**
         * Reads must follow writeToParcel's order exactly; the !! throws if a string reads back as
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = PointTransaction(
            identifier = parcel.readString()!!,
            description = parcel.readString()!!,
            occurredAt = parcel.readSerializable() as Date,
            points = parcel.readInt(),
        )

        override fun newArray(size: Int): Array<PointTransaction?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.identifier)
        out.writeString(this.description)
        // The Date goes in as a Serializable, which createFromParcel casts back to Date.
        out.writeSerializable(this.occurredAt)
        out.writeInt(this.points)
    }
}
