/*
 * Builds scanner decoders whose ZXing reader looks only for the formats set on the factory.
 */
package decoding

import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.journeyapps.barcodescanner.Decoder
import com.journeyapps.barcodescanner.DecoderFactory

/**
 * Makes the barcode view's decoders with ZXing's readers, reading only [availableFormats].
 */
class BarcodeDecoderFactory : DecoderFactory {
    /**
     * Read on each createDecoder call, so decoders created before a change keep the old formats.
     */
    var availableFormats: List<BarcodeFormat> = emptyList()

    override fun createDecoder(baseHints: Map<DecodeHintType, *>): Decoder {
        // Copies the base hints so the caller's map stays unchanged, then overwrites any
        // POSSIBLE_FORMATS it held.
        val hints = HashMap<DecodeHintType, Any?>(baseHints)
        hints[DecodeHintType.POSSIBLE_FORMATS] = availableFormats
        return Decoder(MultiFormatReader().apply { setHints(hints) })
    }
}
