package app.util

import android.text.format.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import android.util.Log

/** Calendar convert function for [Date] */
fun Date.toCalendar(): Calendar = Calendar.getInstance().apply { time = this@toCalendar }

val Date.year: Int
    get() = toCalendar()[Calendar.YEAR]

fun Date.setDateTimeFields(
    year: Int,
    month: Int,
    day: Int,
    hour: Int = 0,
    minute: Int = 0
) {
    toCalendar().apply {
        set(Calendar.YEAR, year)
        set(Calendar.MONTH, month)
        set(Calendar.DAY_OF_MONTH, day)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
    }.also {
        time = it.time.time
    }
}

fun String.parseDate(vararg formats: String): Date? {
    for (format in formats) {
        val dateFormat = SimpleDateFormat(format, Locale.getDefault())
        try {
            return dateFormat.parse(this)
        } catch (e: ParseException) {
            // 例外になったら次のフォーマットで試す
        }
    }
    Log.w("DateUtils", "'$this' is can not be parsed with formats of ${formats.joinToString(", ")}")
    return null
}

fun Date.formatDate(format: String): String {
    return DateFormat.format(format, this).toString()
}
