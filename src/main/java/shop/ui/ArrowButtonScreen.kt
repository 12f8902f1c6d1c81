/*
 * Renders a shop detail screen in Jetpack Compose: a header picture, the name and nearest station,
 * a map preview that cannot be moved, optional call, reservation and web rows, a labelled list of
 * shop attributes, and an HTML description with tappable links. showShop forwards its arguments to
 * shopDetails, which builds the page from mapView and arrowButton. Every user action leaves
 * through a callback; none is handled here. The description is turned from HTML into plain text,
 * split around URL matches and rebuilt as an annotated string, so taps on URL spans can be sent to
 * onClickWebUrl.
 */
package shop.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import coil.compose.AsyncImage
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import app.support.rememberPainter as rememberPlaceholderPainter
import jp.co.amiyakitei_group.amiyakitei.R
import link.urlRegex
import sc.stamp.appmaker.data.Shop
import theme.appColors
import theme.appTypography
import text.splitKeepingDelimiters
import theme.AppTypography
import theme.LocalTypography as LocalAppTypography
import app.util.RegexSplitter as RegexDelimiter

/**
 * Holds only composable functions and keeps no state of its own, so each call depends only on its
 * arguments and the ambient theme.
 */
object ArrowButtonScreen {
    @Composable
    fun arrowButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // clickable comes before padding, so the padded area is part of the touch target.
        Row(
            modifier = modifier
                .clickable { onClick() }
                .padding(horizontal = 20.dp, vertical = 12.5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Fixed typography in previews, themed one otherwise
            val typography = if (LocalInspectionMode.current) AppTypography(16.sp) else LocalAppTypography.current
            // weight(1f) gives the label all width left after the 10dp arrow, which keeps the
            // arrow pinned to the right edge however long the text is.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                style = typography.label.copy(color = Color(0xFF333333)),
            )
            // Up-right arrow
            Image(
                painter = painterResource(R.drawable.ic_arrow_up_right),
                contentDescription = null,
                modifier = Modifier.size(10.dp),
            )
        }
    }

    /**
     * Shows a map that cannot be moved: every gesture and control is switched off in
     * MapUiSettings, so the only interaction is a tap. Taps on the map and on the corner button
     * both call onClick. TopEnd alignment puts the button over the map's top-right corner.
     */
    @Composable
    fun mapView(
        shop: Shop,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopEnd,
        ) {
            // One LatLng serves as both the camera target and the marker position, so the marker
            // sits at the centre of the preview.
            val position = LatLng(shop.latitude, shop.longitude)
            val mapUiSettings = MapUiSettings(
                compassEnabled = false,
                indoorLevelPickerEnabled = false,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false,
                rotationGesturesEnabled = false,
                scrollGesturesEnabled = false,
                scrollGesturesEnabledDuringRotateOrZoom = false,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false,
                zoomGesturesEnabled = false,
            )

            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = CameraPositionState(CameraPosition(position, 16f, 0f, 0f)),
                uiSettings = mapUiSettings,
                onMapClick = { onClick() },
            ) {
                Marker(
                    state = MarkerState(position = position),
                )
            }
            // The 10dp padding keeps the button off the edge of the map.
            Box(
                modifier = Modifier.padding(10.dp),
            ) {
                // contentPadding is zero so the default button padding does not shrink the icon
                // inside the 40dp square.
                Button(
                    onClick = onClick,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(5.dp)),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_arrow_up_right),
                        contentDescription = null,
                    )
                }
            }
        }
    }

    /**
     * Forwards every argument to shopDetails unchanged.
     */
    @Composable
    fun showShop(
        shop: Shop,
        onClickMap: (latitude: Double, longitude: Double, name: String) -> Unit,
        onClickTelephoneNumber: (number: String?) -> Unit,
        onClickReservationUrl: (url: String) -> Unit,
        onClickWebUrl: (url: String?) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        shopDetails(
            shop = shop,
            onClickMap = onClickMap,
            onClickTelephoneNumber = onClickTelephoneNumber,
            onClickReservationUrl = onClickReservationUrl,
            onClickWebUrl = onClickWebUrl,
            modifier = modifier,
        )
    }

    /**
     * The opt-in is needed because pushUrlAnnotation, UrlAnnotation and getUrlAnnotations belong
     * to the experimental text API.
     */
    @OptIn(ExperimentalTextApi::class)
    @Composable
    fun shopDetails(
        shop: Shop,
        onClickMap: (latitude: Double, longitude: Double, name: String) -> Unit,
        onClickTelephoneNumber: (number: String?) -> Unit,
        onClickReservationUrl: (url: String) -> Unit,
        onClickWebUrl: (url: String?) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // These label resources are paired with shop fields in the list below, and the order of
        // that list sets the display order.
        val resourceShopLabelAddress = R.string.label_shop_address
        val resourceShopLabelTel = R.string.label_shop_tel
        val resourceShopLabelBusinessHours = R.string.label_shop_business_hours
        val resourceShopLabelHoliday = R.string.label_shop_holiday
        val resourceShopLabelBudget = R.string.label_shop_budget
        val resourceShopLabelPrivateRoom = R.string.label_shop_private_room
        val resourceShopLabelNearestStation = R.string.label_shop_nearest_station
        val resourceShopLabelTransportation = R.string.label_shop_transportation
        val resourceShopLabelParking = R.string.label_shop_parking
        val resourceShopLabelSmoking = R.string.label_shop_smoking
        val resourceShopLabelWifi = R.string.label_shop_wifi
        val resourceShopLabelPowerSupply = R.string.label_shop_power_supply
        val resourceMobileCarriers = R.string.label_mobile_carriers

        // The whole page scrolls as one column, and the remembered scroll state keeps the position
        // across recompositions.
        Column(
            modifier = modifier.verticalScroll(rememberScrollState()),
        ) {
            val shopPictureUrl = shop.pictureUrl
            // fillMaxWidth is applied first, so size coerces the 375dp width to the full available
            // width and in effect sets only the 232dp height. Crop fills that box and trims the
            // excess.
            AsyncImage(
                model = shopPictureUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .size(375.dp, 232.dp),
                placeholder = rememberPlaceholderPainter { null },
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.height(20.dp))
            Column(
                modifier = Modifier.padding(horizontal = 20.dp),
            ) {
                val shopName = shop.name
                Text(
                    text = shopName,
                    style = appTypography().title.copy(color = appColors().text),
                )
                // The station line appears only when the value is neither null nor blank. It is
                // held to one line and ends in an ellipsis when cut.
                if (!shop.nearestStation.isNullOrBlank()) {
                    Text(
                        text = shop.nearestStation,
                        style = appTypography().body.copy(color = appColors().subText),
                        modifier = Modifier.padding(top = 5.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The map's tap is turned into onClickMap carrying the shop's coordinates and
                // name.
                mapView(
                    shop = shop,
                    onClick = {
                        onClickMap(shop.latitude, shop.longitude, shop.name)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .size(335.dp, 144.dp)
                        .clip(RoundedCornerShape(5.dp)),
                )
                Spacer(modifier = Modifier.height(10.dp))
            }
            // Button, if TEL not blank
            shop.tel.takeIf { !it.isNullOrBlank() }?.also {
                // The callback takes the field itself, typed String?, although the enclosing check
                // has already excluded null and blank.
                arrowButton(
                    text = stringResource(R.string.button_call_to_shop),
                    onClick = { onClickTelephoneNumber(shop.tel) },
                )
            }
            // Button, if Reservation URL not(null, blank)
            shop.reservationPageUrl?.takeIf { it.isNotBlank() }?.also { url ->
                arrowButton(
                    text = stringResource(R.string.button_open_reservation),
                    onClick = { onClickReservationUrl(url) },
                )
            }
            // The web row follows the same rule as the call row. The three rows are tested one by
            // one, so any subset can appear, always in the order call, reservation, web.
            shop.url.takeIf { !it.isNullOrBlank() }?.also {
                arrowButton(
                    text = stringResource(R.string.button_open_web),
                    onClick = { onClickWebUrl(shop.url) },
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            Column(
                modifier = Modifier.padding(horizontal = 20.dp),
            ) {
                // Each pair is a label resource and a nullable value. Pairs whose value is null or
                // empty are skipped.
                listOf(
                    resourceShopLabelAddress to shop.address,
                    resourceShopLabelTel to shop.tel,
                    resourceShopLabelBusinessHours to shop.businessHours,
                    resourceShopLabelHoliday to shop.holiday,
                    resourceShopLabelBudget to shop.budget,
                    resourceShopLabelPrivateRoom to shop.privateRoom,
                    resourceShopLabelNearestStation to shop.nearestStation,
                    resourceShopLabelTransportation to shop.transportation,
                    resourceShopLabelParking to shop.parking,
                    resourceShopLabelSmoking to shop.smoking,
                    resourceShopLabelWifi to shop.wifi,
                    resourceShopLabelPowerSupply to shop.powerSupply,
                    resourceMobileCarriers to shop.mobileCarriers,
                ).forEach { p ->
                    val (label, value) = p
                    // return@forEach moves on to the next pair rather than leaving shopDetails.
                    // The test is isNullOrEmpty, not isNullOrBlank, so a value of "  " is still
                    // shown as a row, unlike the blank checks used for the buttons above.
                    if (value.isNullOrEmpty()) return@forEach
                    // Each entry stacks a caption label, a 5dp gap, the value, 10dp, a 1dp divider
                    // and another 10dp, so entries are separated by dividers.
                    Column(
                        modifier = Modifier,
                    ) {
                        Text(
                            text = stringResource(label),
                            style = appTypography().caption.copy(color = appColors().text),
                        )
                        Spacer(modifier = Modifier.height(5.dp))
                        Text(
                            text = value,
                            style = appTypography().body.copy(color = appColors().text),
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        Divider(
                            color = appColors().divider,
                            thickness = 1.dp,
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
                // Description is HTML; URLs in it become underlined, clickable links
                if (shop.description.isNotBlank()) {
                    // "\r\n" is replaced before "\n", so a CRLF becomes one <br> instead of
                    // leaving a stray "\r". For example "a\r\nb" becomes "a<br>b", which parses
                    // back to "a\nb". toString drops any spans fromHtml produced, so only URL
                    // matches become links.
                    val plainText = HtmlCompat.fromHtml(
                        shop.description
                            .replace("\r\n", "<br>")
                            .replace("\n", "<br>"),
                        HtmlCompat.FROM_HTML_MODE_COMPACT,
                    ).toString()
                    // Parts that fully match urlRegex get a URL annotation plus underline, and
                    // every other part is appended unchanged. For example, text, a URL, then more
                    // text yields three parts, and only the middle one is annotated.
                    val annotatedText = buildAnnotatedString {
                        for (part in plainText.splitKeepingDelimiters(RegexDelimiter(urlRegex))) {
                            if (urlRegex.matches(part)) {
                                pushUrlAnnotation(UrlAnnotation(part))
                                withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                                    append(part)
                                }
                                // pop closes the annotation pushed above, so later text is not
                                // attached to this URL. continue then skips the plain append.
                                pop()
                                continue
                            }
                            append(part)
                        }
                    }
                    // Uses the same preview-or-theme typography choice as arrowButton.
                    val typography = if (LocalInspectionMode.current) AppTypography(16.sp) else LocalAppTypography.current
                    ClickableText(
                        text = annotatedText,
                        style = typography.body.copy(color = Color(0xFF333333)),
                        onClick = { offset ->
                            annotatedText.getUrlAnnotations(offset, offset).firstOrNull()?.let {
                                onClickWebUrl(it.item.url)
                            }
                        },
                    )
                }
                // The 80dp spacer leaves room below the last content at the bottom of the scroll.
                Spacer(modifier = Modifier.height(80.dp))
            }
        }
    }
}
