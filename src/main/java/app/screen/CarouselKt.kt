/*
 * Renders a component's contents as an endlessly looping horizontal pager with optional auto
 * scrolling and dot indicators. Carousel gives the pager Int.MAX_VALUE pages, starts near the
 * middle on item 0, and maps each page to an item by page modulo the item count. A remembered
 * Boolean flag gates auto scrolling, and a LaunchedEffect feeds every drag change into
 * AutoScrollLoop, which clears that flag. CarouselIndicator reads the same PagerState to light the
 * dot of the current item, drawn over or below the pager as the layout's indicator position says.
 */
package app.screen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp

import app.card.ui.BannerBlock as Banner
import app.card.ui.ClickableCard as Card
import app.card.ui.ListItemRow as ListItem
import app.card.ui.SearchBarComponent as SearchBar
import app.card.ui.TextComponent as Text

import kotlinx.coroutines.flow.collectLatest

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
import sc.stamp.appmaker.data.screen.layout.CarouselLayout

import app.meltezo.MelteZo

import app.util.getAccentColor as themeAccentColor
import app.util.getAccentInActiveColor as themeSecondaryColor
import app.util.getPrimaryColor as themePrimaryColor

import app.modifier.background as optionalBackground

@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun MelteZo.EmptyLayoutHolder.Carousel(
    layout: CarouselLayout,
    component: Component,
    onNavigationRequested: (Destination) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is the number of items and must be positive, because with zero items the division below
    // throws ArithmeticException.
    val pageSize = component.contents.size

    // Start in the middle of the virtual page range, on the first item.
    val startPage = Int.MAX_VALUE / 2 / pageSize * pageSize

    // An interval of zero or less starts with auto scrolling off, so AutoScrollLoop returns at
    // once.
    val includeAutoscroll = layout.attributes.interval > 0

    // The pager itself never wraps, because every page maps back to an item by modulo.
    val pagerState = rememberPagerState(
        initialPage = startPage,
        pageCount = { Int.MAX_VALUE },
    )
    // It is remembered so a switch-off survives recomposition, and this MutableState is the
    // receiver that AutoScrollLoop writes false into.
    var autoScroll = remember { mutableStateOf(includeAutoscroll) }

    val isDragged = pagerState.interactionSource.collectIsDraggedAsState()

    // The effect is keyed on the State object, not its value, so it is not relaunched per drag.
    // snapshotFlow emits each change, and collectLatest cancels the running loop first. For
    // example, false starts the loop, a drag sends true, which cancels it and clears the flag, and
    // the release sends false, which finds the flag off, so the first drag ends auto scrolling.
    LaunchedEffect(isDragged) {
        snapshotFlow { isDragged.value }
            .collectLatest { dragged ->
                autoScroll.AutoScrollLoop(layout, pagerState, dragged)
            }
    }

    // A color set in the layout wins, and only when it is null are the composition locals read;
    // this works because run is inline within this composable.
    val indicatorActiveColor = layout.attributes.indicatorActiveColor?.toColor() ?: run {
        val ctx = LocalContext.current
        val isInspectionMode = LocalInspectionMode.current
        // Fixed colors in inspection mode, theme colors otherwise.
        if (!isInspectionMode) themePrimaryColor(ctx)
        // The block yields this accent: the fixed literal when previewed and the theme accent
        // otherwise.
        val accent = if (isInspectionMode) {
            Color(0xFFF44336)
        } else Color(themeAccentColor(ctx))
        if (!isInspectionMode) themeSecondaryColor(ctx)
        accent
    }
    val indicatorInactiveColor = layout.attributes.indicatorInactiveColor?.toColor() ?: run {
        val ctx = LocalContext.current
        val isInspectionMode = LocalInspectionMode.current
        if (!isInspectionMode) themePrimaryColor(ctx)
        if (!isInspectionMode) themeAccentColor(ctx)
        if (!isInspectionMode) themeSecondaryColor(ctx)
        // In either mode, the inactive fallback is this fixed literal.
        Color(0xFFF2F2F2)
    }

    // Vertical padding comes from the top and bottom spacers, while left and right padding become
    // the pager's content padding, so neighbouring pages can show at the edges.
    Column(
        modifier = modifier.optionalBackground(
            layout.attributes.backgroundColor?.toColor(),
            RectangleShape,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(layout.attributes.padding.top.dp))
        Box(
            contentAlignment = Alignment.Center,
        ) {
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(
                    start = layout.attributes.padding.left.dp,
                    end = layout.attributes.padding.right.dp,
                ),
                pageSpacing = layout.attributes.itemGap,
            ) { page ->
                // Translate the local 'page' to an index in the range of the list.
                val index = page % pageSize
                // The index always lies in 0 until pageSize, so this returns early only when the
                // stored entry itself is null.
                component.contents.getOrNull(index) ?: return@HorizontalPager
                val itemScope = MelteZo.EmptyScreenHolder
                // Each entry is cast to the content class of the component's type, so a mismatched
                // entry throws ClassCastException on its page. A Null component leaves every page
                // empty.
                when (component) {
                    is SearchBar -> {
                        itemScope.SearchBar(
                            component.attributes,
                            component.contents[index] as SearchBarContent,
                            onNavigationRequested,
                            Modifier.fillMaxWidth(),
                        )
                    }

                    is Banner -> {
                        itemScope.Banner(
                            component.attributes,
                            component.contents[index] as BannerContent,
                            onNavigationRequested,
                            Modifier.fillMaxWidth(),
                        )
                    }

                    is Text -> itemScope.Text(
                        component.attributes,
                        component.contents[index] as TextContent,
                        onNavigationRequested,
                        Modifier.fillMaxWidth(),
                    )

                    is Card -> itemScope.Card(
                        component.attributes,
                        component.contents[index] as CardContent,
                        onNavigationRequested,
                        Modifier.fillMaxWidth(),
                    )

                    is ListItem -> itemScope.ListItem(
                        component.attributes,
                        component.contents[index] as ListItemContent,
                        onNavigationRequested,
                        Modifier.fillMaxWidth(),
                    )

                    is Null -> {}
                }
            }
            // With BOTTOM_INSIDE, the dots and an 8 dp spacer share the pager's Box, so they
            // overlay the pages and add no height.
            if (layout.attributes.indicatorPosition == CarouselLayout.Attributes.IndicatorPosition.BOTTOM_INSIDE) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CarouselIndicator(
                        pagerState = pagerState,
                        activeColor = indicatorActiveColor,
                        inactiveColor = indicatorInactiveColor,
                        count = pageSize,
                    )
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
        // BOTTOM_OUTSIDE puts the dots below the Box after an 8 dp gap, and any other position
        // shows no indicator.
        if (layout.attributes.indicatorPosition == CarouselLayout.Attributes.IndicatorPosition.BOTTOM_OUTSIDE) {
            Spacer(Modifier.height(8.dp))
            CarouselIndicator(
                pagerState = pagerState,
                activeColor = indicatorActiveColor,
                inactiveColor = indicatorInactiveColor,
                count = pageSize,
            )
        }
        Spacer(Modifier.height(layout.attributes.padding.bottom.dp))
    }
}


/**
 * Draws one 8 dp dot per item, spaced 8 dp apart, and lights the dot at currentPage % count; for
 * example, page 1073741822 with four items lights dot 2, the third. With count 0 the loop is
 * empty, so the modulo never runs.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun MelteZo.EmptyLayoutHolder.CarouselIndicator(
    pagerState: PagerState,
    count: Int,
    activeColor: Color,
    inactiveColor: Color,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier,
    ) {
        for (i in 0 until count) {
            val color = if (pagerState.currentPage % count == i) activeColor else inactiveColor
            // Clipping comes before the fill, so the background is drawn inside the circle rather
            // than as a square.
            Box(
                Modifier
                    .clip(CircleShape)
                    .optionalBackground(color, RectangleShape)
                    .size(8.dp)
            )
        }
    }
}
