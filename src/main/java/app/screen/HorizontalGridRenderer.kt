/*
 * Lays out a component's content items as a grid that scrolls horizontally, filling each column
 * top to bottom before moving to the next. The column count and a shared item width come from the
 * layout attributes and the screen width. A single Row then draws the left padding, the columns
 * with a gap and an optional divider between neighbours, and the right padding. Each filled slot
 * picks the card-UI composable that matches the component's subtype and passes the navigation
 * callback through unchanged.
 */
package app.screen

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import sc.stamp.appmaker.data.screen.component.Banner
import sc.stamp.appmaker.data.screen.component.BannerContent
import sc.stamp.appmaker.data.screen.component.Card
import sc.stamp.appmaker.data.screen.component.CardContent
import sc.stamp.appmaker.data.screen.component.Component
import sc.stamp.appmaker.data.screen.component.ListItem
import sc.stamp.appmaker.data.screen.component.ListItemContent
import sc.stamp.appmaker.data.screen.component.Null
import sc.stamp.appmaker.data.screen.component.SearchBar
import sc.stamp.appmaker.data.screen.component.SearchBarContent
import sc.stamp.appmaker.data.screen.component.Text
import sc.stamp.appmaker.data.screen.component.TextContent
import sc.stamp.appmaker.data.screen.content.Destination
import sc.stamp.appmaker.data.screen.layout.HorizontalGridLayout
import app.card.ui.BannerBlock
import app.card.ui.ClickableCard
import app.card.ui.TextComponent
import app.card.ui.ListItemRow
import app.card.ui.SearchBarComponent
import app.util.getAccentColor as errorColor
import app.util.getAccentInActiveColor as textColor
import app.util.getPrimaryColor as primaryColor
import app.meltezo.MelteZo
import app.modifier.background
import app.modifier.optionalPadding
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min

@Composable
fun MelteZo.EmptyLayoutHolder.renderHorizontalGrid(
    layout: HorizontalGridLayout,
    component: Component,
    onNavigationRequested: (Destination) -> Unit,
    modifier: Modifier = Modifier
) {
    // Every column holds this many slots, so items are placed in column-major order.
    val rows = layout.attributes.rowCount
    // Uses just enough columns to hold every item, capped by columnCount when one is set; for
    // example, 7 items in 3 rows give ceil(7/3)=3 columns, and a columnCount of 2 cuts that to 2,
    // so item 6 is never drawn. With no contents the result is 0, and only the two padding spacers
    // render.
    val columns = min(
        layout.attributes.columnCount ?: Int.MAX_VALUE,
        ceil(component.contents.size / rows.toFloat()).toInt()
    )
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val paddingLeft = layout.attributes.padding.left
    val paddingRight = layout.attributes.padding.right
    // Sizes items so that columnPerScreen columns fit the screen after the left padding and the
    // whole gaps visible on screen; for example, a 360 dp screen, 16 dp left padding, an 8 dp gap
    // and 2.5 per screen give (360-16-8*2)/2.5=131.2 dp. The fractional part leaves a partly
    // visible column, which hints that the row scrolls.
    val itemWidth = (
            screenWidthDp -
                    paddingLeft -
                    layout.attributes.columnGap *
                    floor(layout.attributes.columnPerScreen)
            ) / layout.attributes.columnPerScreen

    // IntrinsicSize.Min gives the row the height of its tallest column, and the dividers'
    // fillMaxHeight then matches that height. The scroll modifier lets columns run past the screen
    // edge.
    Row(
        modifier = modifier.height(IntrinsicSize.Min).background(
            color = layout.attributes.backgroundColor?.toColor(),
            shape = RectangleShape
        ).horizontalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.width(paddingLeft.dp))
        for (index in 0 until columns) {
            // Gaps and dividers appear only between columns, never before the first one.
            if (index > 0) {
                // The gap spacer and the divider are stacked in a Box rather than placed side by
                // side, so the divider sits at the start of the gap and widens the gap only when
                // it is wider than columnGap.
                Box {
                    Spacer(modifier = Modifier.width(layout.attributes.columnGap.dp))
                    // A divider width that is null, zero or negative draws no divider.
                    layout.attributes.dividerWidth?.takeIf { it > 0 }?.let { dividerWidth ->
                        Divider(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(dividerWidth.dp),
                            color = layout.attributes.dividerColor?.toColor()
                                ?: run {
                                    // Default palette divider color; the other palette entries come from the context outside inspection mode
                                    val context = LocalContext.current
                                    val inInspectionMode = LocalInspectionMode.current
                                    if (!inInspectionMode) {
                                        Color(primaryColor(context))
                                        Color(errorColor(context))
                                        Color(textColor(context))
                                    }
                                    // This value is the result of the block whenever dividerColor
                                    // is null, in or out of inspection mode.
                                    Color(0xFFF2F2F2)
                                }
                        )
                    }
                }
            }

            // rowGap spacing applies between every slot, including empty ones. Top and bottom
            // padding are applied to each column, not to the row.
            Column(
                verticalArrangement = Arrangement.spacedBy(layout.attributes.rowGap.dp),
                modifier = Modifier
                    .width(itemWidth.dp)
                    .optionalPadding(
                        top = layout.attributes.padding.top.dp,
                        bottom = layout.attributes.padding.bottom.dp
                    )
            ) {
                for (row in 0 until rows) {
                    // Column-major index: with 3 rows, column 1, row 2 reads item 1*3+2=5.
                    val itemIndex = index * rows + row
                    if (itemIndex < component.contents.size) {
                        val itemModifier = Modifier.fillMaxWidth()

                        // Each content item is cast to the content type of the component's
                        // subtype; a mismatched item throws ClassCastException. Null and unknown
                        // subtypes draw nothing but still use up their slot.
                        when (component) {
                            is Card -> MelteZo.EmptyScreenHolder.ClickableCard(
                                component.attributes,
                                component.contents[itemIndex] as CardContent,
                                onNavigationRequested,
                                itemModifier
                            )

                            is Text -> MelteZo.EmptyScreenHolder.TextComponent(
                                component.attributes,
                                component.contents[itemIndex] as TextContent,
                                onNavigationRequested,
                                itemModifier
                            )

                            is Banner -> MelteZo.EmptyScreenHolder.BannerBlock(
                                component.attributes,
                                component.contents[itemIndex] as BannerContent,
                                onNavigationRequested,
                                itemModifier
                            )

                            is ListItem -> MelteZo.EmptyScreenHolder.ListItemRow(
                                component.attributes,
                                component.contents[itemIndex] as ListItemContent,
                                onNavigationRequested,
                                itemModifier
                            )

                            is SearchBar -> MelteZo.EmptyScreenHolder.SearchBarComponent(
                                component.attributes,
                                component.contents[itemIndex] as SearchBarContent,
                                onNavigationRequested,
                                itemModifier
                            )

                            is Null -> {}

                            else -> {}
                        }
                    } else {
                        // Slots past the last item in the final column give up their share of the
                        // column's height, so the filled items keep their place at the top.
                        Spacer(modifier = Modifier.Companion.weight(1f))
                    }
                }
            }
        }
        // The right padding only pads the end of the scrolled content and plays no part in
        // itemWidth.
        Spacer(modifier = Modifier.width(paddingRight.dp))
    }

}
