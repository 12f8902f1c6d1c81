/*
 * Dialog helpers. Each one builds an AlertDialog or DatePickerDialog, adds an on-show listener
 * that styles a button and then shows the dialog. The styling is set in the show listener because
 * a dialog's buttons exist only once it is shown. Optional callbacks run on dismiss, so they fire
 * for a button press, back press or outside tap alike.
 */
package app.util

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import java.util.Calendar
import java.util.Date
import jp.co.amiyakitei_group.amiyakitei.R
import app.template.DialogColorizer

/**
 * ダイアログのネガティブボタンを取得
 */
inline fun AlertDialog.getNegativeButton(): Button = getButton(DialogInterface.BUTTON_NEGATIVE)

/**
 * ユーザにテキストを通知するダイアログを表示
 *
 * @param message 表示するメッセージ
 */
fun Context.showAlertDialog(
    title: String? = null,
    message: String,
    callback: (() -> Unit)? = null
) {
    val builder = AlertDialog.Builder(this).apply {
        setTitle(title)
        setMessage(message)
        setPositiveButton(android.R.string.ok, null)
        // Runs on every kind of dismiss, not only when OK is pressed.
        setOnDismissListener { callback?.invoke() }
    }.create().apply {
        // The positive button is recolored with the theme's primary color once it exists.
        setOnShowListener { this@showAlertDialog.getPrimaryColor().let(getButton(DialogInterface.BUTTON_POSITIVE)::setTextColor) }
    }
    builder.show()
}

fun Fragment.showFragmentAlert(
    title: String? = null,
    message: String
) {
    // requireContext throws when the fragment is not attached. No dismiss callback can be passed
    // from here.
    requireContext().showAlertDialog(title, message)
}

/**
 * 設定画面へ誘導するダイアログを表示
 *
 * @param title 表示するタイトル
 * @param message 表示するメッセージ
 * @param buttonText positiveボタンに表示するテキスト
 */
fun Context.showSettingsDialog(
    title: String? = null,
    message: String? = null,
    buttonText: String? = null,
    callback: (() -> Unit)? = null
) {
    val builder = AlertDialog.Builder(this).apply {
        setTitle(title)
        setMessage(message)
        // Opens this app's own system details page through a "package:" Uri built from
        // packageName.
        setPositiveButton(buttonText ?: getString(R.string.button_settings)) { _, _ ->
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
        }
        setNegativeButton(android.R.string.cancel, null)
        setOnDismissListener { callback?.invoke() }
    }.create().apply {
        // This dialog colors its negative (cancel) button, not the positive one.
        setOnShowListener { this@showSettingsDialog.getPrimaryColor().let(getNegativeButton()::setTextColor) }
    }
    builder.show()
}

/**
 * Show date picker
 *
 * @param date Default date
 * @param onDateSet Callback for [DatePickerDialog]
 */
fun Context.showDatePicker(
    date: Date,
    onDateSet: (Date) -> Unit
) {
    // The picker's month is zero-based like Calendar.MONTH, so it passes through as is. The picked
    // day is set on a new Date at 00:00:00, and its milliseconds come from the time of picking.
    DatePickerDialog(this, { _, y, m, d -> onDateSet(Date().apply { setDateTimeFields(y, m, d) }) }, date.toCalendar()[Calendar.YEAR], date.toCalendar()[Calendar.MONTH], date.toCalendar()[Calendar.DAY_OF_MONTH]).apply {
        setOnShowListener(DialogColorizer(this, this@showDatePicker, 2))
        show()
    }
}
