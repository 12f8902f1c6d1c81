package sc.stamp.appmaker.data

import util.parseDate
import sc.stamp.appmaker.data.type.BarcodeType

/**
 * Placeholder card with zero points, no rank and no update date. The code is a fixed string of
 * zeros in CODE128 rather than empty.
 */
fun PointCard.Companion.getEmpty(): PointCard {
    return PointCard(
        imageURL = "",
        code = "0000000000000",
        codeType = BarcodeType.CODE128,
        points = 0,
        expired = "",
        lastUpdatedAt = null,
        accessURL = "",
        rank = null,
    )
}

/**
 * Fixed sample card built only from constants, so every call returns equal data. lastUpdatedAt is
 * parsed from a yyyy-MM-dd string.
 */
fun PointCard.Companion.getMock(): PointCard {
    return PointCard(
        imageURL = "https://cdn.example/shop/bgs/4819/original.png?1672291668",
        code = "995865467921",
        codeType = BarcodeType.CODE128,
        points = 110,
        expired = "【付与率】\n購入額100円(税抜)につき1ポイント\n\n【有効期限】\n最終ポイント取得から1年間\n(ポイント毎ではなくポイント全体)\n",
        lastUpdatedAt = "2023-03-30".parseDate(format = "yyyy-MM-dd"), /* = java.util.Date */
        accessURL = "https://app.example/app/user/spa/mini_app/3146/transactions",
        rank = PointCard.Rank.getMock(),
    )
}

/**
 * Sample rank with all four requirement types active, so every requiredForNextRank field is paired
 * with an active type.
 */
fun PointCard.Rank.Companion.getMock(): PointCard.Rank {
    return PointCard.Rank(
        key = "ゴールド",
        backgroundColor = "#BB9013",
        backgroundImageURL = null,
        description = "【判定日】\n毎月月末に判定され、月初にランク更新\n\n【判定方法】\n判定前日から遡って1年間以内の合計ポイント取得数\n\n【1年間以内の例】\n判定日が2022/6/30の場合、2021/6/29 24:00〜2022/6/29 23:59\n\n【ランク種類】\n名物：0-99 ポイント\n上：100-299 ポイント\n特上：300-999 ポイント\n特選：1000-4999 ポイント\nダイヤモンド：5000- ポイント\n\n【ランクによる特典】\nお知らせやWEBサイトに随時掲載予定",
        lastUpdatedAt = "2023-02-01".parseDate(format = "yyyy-MM-dd"), /* = java.util.Date */
        achieve = "ゴールド",
        nextRank = "ダイアモンド",
        requiredPointForNextRank = 1234,
        requiredVisitedCountForNextRank = 5,
        requiredPurchaseAmountForNextRank = 67890,
        requiredPurchaseCountForNextRank = 3,
        activeRequirements = listOf(
            PointCard.RankRequirementType.POINTS,
            PointCard.RankRequirementType.VISITED_COUNT,
            PointCard.RankRequirementType.PURCHASED_AMOUNT,
            PointCard.RankRequirementType.PURCHASED_COUNT,
        )
    )
}
