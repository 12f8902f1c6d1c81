/*
 * Derives every text style from one base size, with line height always 1.5 times the font size.
 * All styles are computed once when an instance is built, so changing the base means providing a
 * new instance through LocalTypography. Many names share the same ratio and weight and give equal
 * styles.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * アプリの文字スタイル。すべての大きさは [baseSize] (通常 16sp) からの比で決まるので、
 * 画面ごとに基準の大きさを変えて提供できます ([LocalTypography] provides AppTypography(16.sp))。
 */
@Immutable
class AppTypography(val baseSize: TextUnit = 16.sp) {
    /**
     * Only the number of baseSize is used and the result is always in sp. For example, ratio 0.875
     * with a 16sp base gives a 14sp font and a 21sp line height.
     */
    private fun style(ratio: Float, weight: FontWeight = FontWeight.Normal) =
        TextStyle(fontSize = (baseSize.value * ratio).sp, fontWeight = weight, lineHeight = (baseSize.value * ratio * 1.5f).sp)

    val base = style(1f)
    /**
     * 24sp bold with a 36sp line at the default base.
     */
    val heroBold = style(1.5f, FontWeight.Bold)
    val headline = style(1.25f, FontWeight.Bold)
    /**
     * Same ratio and weight as headline, so both give the same style.
     */
    val h2Bold = style(1.25f, FontWeight.Bold)
    val h3 = style(1.125f)
    val title = style(1.125f, FontWeight.Bold)
    val level1 = style(1f, FontWeight.Bold)
    val level2 = style(0.875f)
    val large = style(1f)
    val medium = style(0.875f)
    /**
     * 12sp, the same as quaternary, caption and captionRegular.
     */
    val small = style(0.75f)
    val primary = style(1f)
    val primaryBold = style(1f, FontWeight.Bold)
    val secondary = style(0.875f)
    /**
     * 13sp (16 × 0.8125), with a 19.5sp line.
     */
    val tertiary = style(0.8125f)
    val tertiaryBold = style(0.8125f, FontWeight.Bold)
    val quaternary = style(0.75f)
    val body = style(0.875f)
    val body1 = style(1f)
    val bodyPrimaryRegular = style(1f)
    val bodySecondaryBold = style(0.875f, FontWeight.Bold)
    val bodyTertiaryRegular = style(0.8125f)
    val titleTertiaryRegular = style(0.8125f)
    val caption = style(0.75f)
    val captionRegular = style(0.75f)
    val label = style(0.8125f)
    val hintStyle = style(0.875f)
    /**
     * 15sp bold, the only style at ratio 0.9375.
     */
    val button = style(0.9375f, FontWeight.Bold)
    // ポイントカード画面 (ランク・ポイント・ランクアップ条件)
    val rankName = style(1f, FontWeight.Bold)
    val nextRankName = style(0.875f, FontWeight.Bold)
    /**
     * 24sp bold. The unit beside it (pointUnit) is 12sp, half its size.
     */
    val point = style(1.5f, FontWeight.Bold)
    val pointUnit = style(0.75f, FontWeight.Bold)
    val detailValue = style(0.75f, FontWeight.Bold)
}

/** 画面で使う [AppTypography]。[AppTheme] が基準 16sp のものを提供します。 */
val LocalTypography = staticCompositionLocalOf { AppTypography() }
