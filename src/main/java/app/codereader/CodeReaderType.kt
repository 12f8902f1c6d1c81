package app.codereader

import androidx.annotation.StringRes
import com.google.zxing.BarcodeFormat
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * What the code reader reads, and what a read code is for: a check-in QR code, or the barcode
 * (Code 128) of a physical member card to load. Passed to the reader under the extra
 * "sc.stamp.appmaker.template.intent_code_reader_type".
 */
enum class CodeReaderType(
    val availableFormats: Array<BarcodeFormat>,
    @StringRes val statusRes: Int,
    val screenName: String,
) {
    CHECKIN(arrayOf(BarcodeFormat.QR_CODE), R.string.code_reader_status_checkin, "QRコード読み取り"),
    LOAD_PHYSICAL_CARD_CODE_128(arrayOf(BarcodeFormat.CODE_128), R.string.code_reader_status_physical_card, "会員カード読み取り"),
}
