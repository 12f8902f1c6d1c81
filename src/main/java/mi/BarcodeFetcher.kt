/*
 * Draws a point card's member code as a CODE_128 bitmap for Coil, sized to the request. Factory
 * creates one fetcher per PointCard request.
 */
package mi

import android.graphics.drawable.BitmapDrawable
import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options
import coil.size.pxOrElse
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import sc.stamp.appmaker.data.PointCard
import sc.stamp.appmaker.data.type.BarcodeType

/**
 * ポイントカードの会員コードをバーコード画像にする Coil の Fetcher。コードが無いか種類が NONE のカードは描きません。
 */
class BarcodeFetcher(
    private val pointCard: PointCard,
    private val options: Options,
) : Fetcher {

    override suspend fun fetch(): FetchResult? {
        // An empty code counts as missing, and the fetch ends before any encoding.
        val code = pointCard.code?.takeIf { it.isNotEmpty() } ?: return null
        if (pointCard.codeType == BarcodeType.NONE) return null
        // An undefined width falls back to 700 px, and an undefined height to a seventh of the
        // width by integer division: a width of 700 gives a height of 100.
        val width = options.size.width.pxOrElse { DEFAULT_WIDTH }
        val height = options.size.height.pxOrElse { width / 7 }
        val bitmap = BarcodeEncoder().encodeBitmap(code, BarcodeFormat.CODE_128, width, height)
        // The bitmap is made in memory, so the source is MEMORY; false marks the result as not
        // sampled.
        return DrawableResult(BitmapDrawable(options.context.resources, bitmap), false, DataSource.MEMORY)
    }

    /** [PointCard] を data にしたリクエストだけを受けます。 */
    class Factory : Fetcher.Factory<PointCard> {
        override fun create(data: PointCard, options: Options, imageLoader: ImageLoader): Fetcher =
            BarcodeFetcher(data, options)
    }

    private companion object {
        const val DEFAULT_WIDTH = 700
    }
}
