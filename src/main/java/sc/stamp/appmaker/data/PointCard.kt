package sc.stamp.appmaker.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import sc.stamp.appmaker.data.type.BarcodeType

@Suppress("Unused")
data class PointCard(
  val imageUrl: String,
  val code: String?,
  val codeType: BarcodeType,
  val point: Int,
  val pointDescription: String,
  val expiresAt: Date?,
  val historyUrl: String,
  val rank: Rank?
) : Parcelable {

  /**
   * A barcode needs both a code and a type other than NONE.
   */
  val isBarcodeVisible
    get() = code != null && codeType != BarcodeType.NONE

  val isRankVisible
    get() = rank != null

  override fun describeContents() = 0

  /**
   * Creator.createFromParcel reads the fields back in this exact order, so adding, removing or
   * reordering a field on one side breaks the other.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(imageUrl)
    dest.writeString(code)
    // The enum is written by name and rebuilt with valueOf, which throws if that name is no longer
    // a BarcodeType constant.
    dest.writeString(codeType.name)
    dest.writeInt(point)
    dest.writeString(pointDescription)
    dest.writeSerializable(expiresAt)
    dest.writeString(historyUrl)
    // A leading 0 marks a missing rank, 1 a rank that follows
    if (rank == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      rank.writeToParcel(dest, flags)
    }
  }

  class Creator : Parcelable.Creator<PointCard> {
    override fun createFromParcel(parcel: Parcel) = PointCard(
      parcel.readString()!!,
      parcel.readString(),
      BarcodeType.valueOf(parcel.readString()!!),
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readSerializable() as Date?,
      parcel.readString()!!,
      if (parcel.readInt() != 0) {
        // Rank reads its own fields from the parcel's current position, right after the presence
        // flag.
        Rank.CREATOR.createFromParcel(parcel)
      } else {
        null
      }
    )

    override fun newArray(size: Int) = arrayOfNulls<PointCard>(size)
  }

  data class Rank(
    val name: String,
    val color: String,
    val iconUrl: String?,
    val description: String,
    val rankupExpiresAt: Date?,
    val newRank: String?,
    val newNextRank: String?,
    val necessaryPointsToRankup: Int?,
    val necessaryVisitedCountToRankup: Int?,
    val necessaryPurchasedAmountToRankup: Int?,
    val necessaryPurchasedCountToRankup: Int?,
    val requirementTypes: List<RankRequirementType>
  ) : Parcelable {

    val isReachToTopRank
      get() = newNextRank == null

    val isDisplayNecessaryPointsToRankup
      get() = RankRequirementType.POINTS in requirementTypes

    val isDisplayNecessaryVisitedCountToRankup
      get() = RankRequirementType.VISITED_COUNT in requirementTypes

    val isDisplayNecessaryPurchasedAmountToRankup
      get() = RankRequirementType.PURCHASED_AMOUNT in requirementTypes

    val isDisplayNecessaryPurchasedCountToRankup
      get() = RankRequirementType.PURCHASED_COUNT in requirementTypes

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(name)
      dest.writeString(color)
      dest.writeString(iconUrl)
      dest.writeString(description)
      dest.writeSerializable(rankupExpiresAt)
      dest.writeString(newRank)
      dest.writeString(newNextRank)
      // writeInt cannot carry null, so each nullable Int gets a 0/1 presence flag first, and the
      // value follows only after a 1.
      if (necessaryPointsToRankup == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        dest.writeInt(necessaryPointsToRankup)
      }
      if (necessaryVisitedCountToRankup == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        dest.writeInt(necessaryVisitedCountToRankup)
      }
      if (necessaryPurchasedAmountToRankup == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        dest.writeInt(necessaryPurchasedAmountToRankup)
      }
      if (necessaryPurchasedCountToRankup == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        dest.writeInt(necessaryPurchasedCountToRankup)
      }
      // The list is written as its size and then one name per element. An empty list writes just 0
      // and reads back empty.
      dest.writeInt(requirementTypes.size)
      requirementTypes.forEach { dest.writeString(it.name) }
    }

    class Creator : Parcelable.Creator<Rank> {
      override fun createFromParcel(parcel: Parcel) = Rank(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
          parcel.readInt()
        } else {
          null
        },
        if (parcel.readInt() != 0) {
          parcel.readInt()
        } else {
          null
        },
        if (parcel.readInt() != 0) {
          parcel.readInt()
        } else {
          null
        },
        if (parcel.readInt() != 0) {
          parcel.readInt()
        } else {
          null
        },
        (0 until parcel.readInt()).map { RankRequirementType.valueOf(parcel.readString()!!) }
      )

      override fun newArray(size: Int) = arrayOfNulls<Rank>(size)
    }

    companion object {
      @JvmField
      val CREATOR = Creator()
    }
  }

  enum class RankRequirementType {
    /**
     * Gson maps these lower-case JSON strings to the constants.
     */
    @SerializedName("points") POINTS,
    @SerializedName("visited_count") VISITED_COUNT,
    @SerializedName("purchased_amount") PURCHASED_AMOUNT,
    @SerializedName("purchased_count") PURCHASED_COUNT
  }

  companion object {
    @JvmField
    val CREATOR = Creator()
  }
}
