/*
 * Holds a point card with an optional membership rank and passes it between Android components
 * through Parcel. Each writeToParcel writes fields in a fixed order, and the matching Creator
 * reads them back in exactly that order, so a change on one side must be mirrored on the other.
 * Nullable numbers and the nested rank are preceded by a 0/1 flag int. Enums travel as their
 * constant names, and dates go through writeSerializable. Companion extensions build a placeholder
 * card and fixed sample data.
 */
package sc.stamp.appmaker.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import sc.stamp.appmaker.data.type.BarcodeType
import app.util.parseDate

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
   * Needs both a code and a type other than NONE; the placeholder from getEmpty has a zero code in
   * CODE128, so it counts as visible.
   */
  val isBarcodeVisible
    get() = code != null && codeType != BarcodeType.NONE

  val isRankVisible
    get() = rank != null

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(imageUrl)
    dest.writeString(code)
    // Stored by constant name; on read, valueOf throws IllegalArgumentException for a name the
    // reading side's enum lacks.
    dest.writeString(codeType.name)
    dest.writeInt(point)
    dest.writeString(pointDescription)
    // writeSerializable accepts null, and the Creator casts readSerializable back to Date?.
    dest.writeSerializable(expiresAt)
    dest.writeString(historyUrl)
    // A leading 0 marks a missing rank, 1 a rank that follows
    if (rank == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // The rank's fields follow the flag directly, so the Creator hands the same parcel to
      // Rank.CREATOR at that position.
      rank.writeToParcel(dest, flags)
    }
  }

  class Creator : Parcelable.Creator<PointCard> {
    /**
     * Arguments are evaluated in order, matching the write order; the !! on imageUrl,
     * pointDescription and historyUrl throws NullPointerException if a null string was read.
     */
    override fun createFromParcel(parcel: Parcel) = PointCard(
      parcel.readString()!!,
      parcel.readString(),
      BarcodeType.valueOf(parcel.readString()!!),
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readSerializable() as Date?,
      parcel.readString()!!,
      if (parcel.readInt() != 0) {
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

    /**
     * Top rank means only that no next rank name is present.
     */
    val isReachToTopRank
      get() = newNextRank == null

    /**
     * These display flags depend only on membership in requirementTypes, not on whether the
     * matching necessary...ToRankup value is null.
     */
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
      // Each nullable Int costs one int when null (0) and two when set: 5 is written as 1 then 5.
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
      // Count first, then one name per type; an empty list writes just 0.
      dest.writeInt(requirementTypes.size)
      requirementTypes.forEach { dest.writeString(it.name) }
    }

    class Creator : Parcelable.Creator<Rank> {
      /**
       * The final argument reads the count and then that many names, so a count of 0 yields an
       * empty list.
       */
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
     * Gson maps JSON values such as "visited_count" to these constants; parcels use the constant
     * names instead.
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

/**
 * Placeholder card with zero points, no rank and no expiry date. The code is a fixed string of
 * zeros in CODE128 rather than empty.
 */
fun PointCard.Companion.getEmpty(): PointCard {
    // With rank null, isRankVisible is false, while isBarcodeVisible is true.
    return PointCard(
        imageUrl = "",
        code = "0000000000000",
        codeType = BarcodeType.CODE128,
        point = 0,
        pointDescription = "",
        expiresAt = null,
        historyUrl = "",
        rank = null,
    )
}

/**
 * Fixed sample card built only from constants, so every call returns equal data. expiresAt is
 * parsed from a yyyy-MM-dd string.
 */
fun PointCard.Companion.getMock(): PointCard {
    // The rank comes from Rank.getMock, so isRankVisible is true for this card.
    return PointCard(
        imageUrl = "https://cdn.example/shop/bgs/4819/original.png?1672291668",
        code = "995865467921",
        codeType = BarcodeType.CODE128,
        point = 110,
        pointDescription = "【付与率】\n購入額100円(税抜)につき1ポイント\n\n【有効期限】\n最終ポイント取得から1年間\n(ポイント毎ではなくポイント全体)\n",
        expiresAt = "2023-03-30".parseDate("yyyy-MM-dd"), /* = java.util.Date */
        historyUrl = "https://app.example/app/user/spa/mini_app/3146/transactions",
        rank = PointCard.Rank.getMock(),
    )
}

/**
 * Sample rank with all four requirement types active, so every necessary...ToRankup field is paired
 * with an active type.
 */
fun PointCard.Rank.Companion.getMock(): PointCard.Rank {
    // newNextRank is set, so isReachToTopRank is false, and all four display flags are true.
    return PointCard.Rank(
        name = "ゴールド",
        color = "#BB9013",
        iconUrl = null,
        description = "【判定日】\n毎月月末に判定され、月初にランク更新\n\n【判定方法】\n判定前日から遡って1年間以内の合計ポイント取得数\n\n【1年間以内の例】\n判定日が2022/6/30の場合、2021/6/29 24:00〜2022/6/29 23:59\n\n【ランク種類】\n名物：0-99 ポイント\n上：100-299 ポイント\n特上：300-999 ポイント\n特選：1000-4999 ポイント\nダイヤモンド：5000- ポイント\n\n【ランクによる特典】\nお知らせやWEBサイトに随時掲載予定",
        rankupExpiresAt = "2023-02-01".parseDate("yyyy-MM-dd"), /* = java.util.Date */
        newRank = "ゴールド",
        newNextRank = "ダイアモンド",
        necessaryPointsToRankup = 1234,
        necessaryVisitedCountToRankup = 5,
        necessaryPurchasedAmountToRankup = 67890,
        necessaryPurchasedCountToRankup = 3,
        requirementTypes = listOf(
            PointCard.RankRequirementType.POINTS,
            PointCard.RankRequirementType.VISITED_COUNT,
            PointCard.RankRequirementType.PURCHASED_AMOUNT,
            PointCard.RankRequirementType.PURCHASED_COUNT,
        )
    )
}

/**
 * The placeholder card, [getEmpty].
 */
val PointCard.Companion.empty: PointCard
    /**
     * Java callers see the getter as emptyCard; each access calls getEmpty and so builds a new
     * instance.
     */
    @JvmName("emptyCard") get() = getEmpty()
