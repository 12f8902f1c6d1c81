/*
 * Five names for one CompositionLocal. Reading any of them gives the same typography, so they can
 * be used interchangeably.
 */
package app.theme

/**
 * 文字スタイルの CompositionLocal を一つにまとめた入口。どの名前も同じ [theme.LocalTypography] です。
 */
object AppmakerCompositionLocals {
    val LocalTypography = theme.LocalTypography
    val LocalDefaultTypography = theme.LocalTypography
    val LocalDeprecatedTypography = theme.LocalTypography
    val LocalAppTypography = theme.LocalTypography
    val DefaultTypography = theme.LocalTypography
}
