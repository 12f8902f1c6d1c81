/*
 * Renders a point card: the card image in an elevated Card, then, only when the card's barcode
 * flag is set, a barcode image, the formatted card code and a copy button. The barcode request
 * uses the PointCard object itself as its data, and a separate ImageLoader registers
 * BarcodeFetcher.Factory for PointCard so that this loader can turn the card into an image. The
 * copy button hands the raw code to the caller's callback.
 */
package app.dialogs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import strings.CodeFormatter.groupReversed as formatCode
import jp.co.amiyakitei_group.amiyakitei.R
import app.support.rememberPainter as placeholderPainter
import mi.BarcodeFetcher
import app.util.getAccentColor
import app.util.getAccentInActiveColor
import app.util.getPrimaryColor
import sc.stamp.appmaker.data.PointCard

@Composable
fun ContentScope.PointCardView(
    pointCard: PointCard,
    onClickCopyButton: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The data is the whole card rather than a URL, so only a loader with a fetcher registered for
    // PointCard can serve this request; it is built here but used only in the barcode branch.
    val barcodeRequest = ImageRequest.Builder(LocalContext.current)
        .data(pointCard)
        .build()
    Card(
        modifier = modifier,
        elevation = 4.dp,
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(pointCard.imageUrl)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(1.59f),
            placeholder = placeholderPainter { null },
            contentScale = ContentScale.Crop,
        )
    }

    if (pointCard.isBarcodeVisible) {
        Spacer(modifier = Modifier.height(24.dp))
        // The barcode image is produced from the card itself by a dedicated image component.
        val imageLoader = ImageLoader.Builder(LocalContext.current)
            .components {
                // Keying the factory to PointCard sends every request whose data is a PointCard to
                // BarcodeFetcher.
                add(BarcodeFetcher.Factory(), PointCard::class.java)
            }
            .build()
        AsyncImage(
            model = barcodeRequest,
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth().aspectRatio(7f),
            placeholder = placeholderPainter { null },
        )
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth(),
        ) {
            val (codeTextRef, copyButtonRef) = createRefs()
            Text(
                text = formatCode(pointCard.code.toString()),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.constrainAs(codeTextRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // Both edges link to the parent, so the code stays centred whatever the
                    // button's width.
                    linkTo(start = parent.start, end = parent.end)
                },
            )

            val context = LocalContext.current
            val isInspectionMode = LocalInspectionMode.current
            // Theme colours are resolved from the context outside of previews;
            // the copy button itself uses a fixed grey outline.
            if (!isInspectionMode) {
                Color(getPrimaryColor(context))
                Color(getAccentColor(context))
                Color(getAccentInActiveColor(context))
            }
            val outlineColor = Color(0xFFB3B3B3)

            OvalOutlinedButton(
                text = stringResource(R.string.button_copy),
                color = outlineColor,
                onClick = { onClickCopyButton(pointCard.code.orEmpty()) },
                modifier = Modifier.constrainAs(copyButtonRef) {
                    // The absolute anchors ignore layout direction, so the button stays right of
                    // the code in right-to-left locales, with its baseline matching the code's.
                    absoluteLeft.linkTo(codeTextRef.absoluteRight, margin = 10.dp)
                    baseline.linkTo(codeTextRef.baseline)
                },
            )
        }
    }
}
