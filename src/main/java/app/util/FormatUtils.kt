package app.util

import java.text.NumberFormat
import java.util.Date
import java.util.Locale

/** 数値を3桁区切りにします (1234567 → "1,234,567") */
fun formatNumber(number: Number): String = NumberFormat.getNumberInstance(Locale.JAPAN).format(number)

/** [date] を [format] (例 "yyyy/MM/dd HH:mm") で文字列にします */
fun formatDate(format: String, date: Date): String = date.formatDate(format)
