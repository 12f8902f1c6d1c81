/*
 * Reads colors from the theme of a given Context: getAttrColor resolves one attribute, and the
 * accent, inactive accent and primary helpers each pass it a fixed attribute.
 */
package app.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * テーマ属性の色を読む関数の、Context を引数に取る形 (Compose の画面は getAccentColor(context) と呼びます)。
 * 色が定義されていない属性は 0 (透明) になります。
 */
fun getAttrColor(context: Context, @AttrRes attr: Int): Int {
    val ta = context.obtainStyledAttributes(TypedValue().data, intArrayOf(attr))
    val color = ta.getColor(0, 0)
    // The color is read before recycle, because a recycled TypedArray goes back to a shared pool
    // and must not be read again.
    ta.recycle()
    return color
}

fun getAccentColor(context: Context): Int = getAttrColor(context, R.attr.colorAccent)

fun getAccentInActiveColor(context: Context): Int = getAttrColor(context, R.attr.colorAccentInActive)

fun getPrimaryColor(context: Context): Int = getAttrColor(context, R.attr.colorPrimary)
