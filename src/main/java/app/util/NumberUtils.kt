package app.util

import java.text.NumberFormat
import java.util.Locale

/**
 * The number with thousands separators, as "1,234" (and "-1,234").
 */
fun formatNumber(number: Int): String = NumberFormat.getNumberInstance(Locale.JAPAN).format(number)
