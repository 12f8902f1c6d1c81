/*
 * Compose renderers for server-driven screen sections. Each takes a layout and its component list,
 * drops null components and draws the rest in that layout's form. The carousel and horizontal grid
 * pass each component whole to the layout holder's renderers. The vertical grid flattens all
 * contents into one list of cells and draws each cell through renderContent, which chooses the
 * drawing by component type.
 */
package app.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.card.ui.BannerBlock
import app.card.ui.ClickableCard
import app.card.ui.ListItemRow
import app.card.ui.SearchBarComponent
import app.card.ui.TextComponent
import app.meltezo.MelteZo
import app.modifier.background
import app.modifier.padding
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
import sc.stamp.appmaker.data.screen.layout.DividerLayout
import sc.stamp.appmaker.data.screen.layout.HorizontalGridLayout
import sc.stamp.appmaker.data.screen.layout.VerticalGridLayout

/**
 * A carousel section: each component that has contents turns as one carousel (see Carousel); a
 * component that could not be read (null) draws nothing.
 */
@Composable
fun MelteZo.EmptyScreenHolder.renderCarousel(
    layout: CarouselLayout,
    components: List<Component?>,
    onNavigationRequested: (Destination) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Because of this filter, Carousel is never called with an empty content list.
    components.filterNotNull().filter { it.contents.isNotEmpty() }.forEach { component ->
        MelteZo.EmptyLayoutHolder.Carousel(layout, component, onNavigationRequested, modifier)
    }
}

/** A horizontal grid section: each component as its own sideways-scrolling grid. */
@Composable
fun MelteZo.EmptyScreenHolder.renderHorizontalGrid(
    layout: HorizontalGridLayout,
    components: List<Component?>,
    onNavigationRequested: (Destination) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Unlike the carousel, a component with no contents is still passed on here; only nulls are
    // dropped.
    components.filterNotNull().forEach { component ->
        MelteZo.EmptyLayoutHolder.renderHorizontalGrid(layout, component, onNavigationRequested, modifier)
    }
}

/**
 * A vertical grid section: the contents of its components in rows of columnCount, left to right,
 * each cell of equal width, columnGap between cells and rowGap between rows (dp); a last row that
 * is not full keeps its cells' width.
 */
@Composable
fun MelteZo.EmptyScreenHolder.renderVerticalGrid(
    layout: VerticalGridLayout,
    components: List<Component?>,
    onNavigationRequested: (Destination) -> Unit,
    modifier: Modifier = Modifier,
) {
    val attributes = layout.attributes
    // A column count of zero or less is treated as one, because chunked throws for a size below 1.
    val columns = attributes.columnCount.coerceAtLeast(1)
    // Each cell pairs a component with one content index, in component order; components A with 2
    // contents and B with 3 give five cells: A0, A1, B0, B1, B2.
    val cells = components.filterNotNull().flatMap { component -> component.contents.indices.map { component to it } }
    // The background comes before the padding, so the colour also fills the padded area.
    Column(
        modifier = modifier
            .background(attributes.backgroundColor?.toColor(), RectangleShape)
            .padding(attributes.padding),
        verticalArrangement = Arrangement.spacedBy(attributes.rowGap.dp),
    ) {
        // Example: five cells with 3 columns give one row of 3 and one row of 2.
        cells.chunked(columns).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(attributes.columnGap.dp)) {
                row.forEach { (component, index) ->
                    Box(Modifier.weight(1f)) {
                        // Each cell's content fills its weighted box, so every column gets the
                        // same width.
                        renderContent(component, index, onNavigationRequested, Modifier.fillMaxWidth())
                    }
                }
                // Weighted empty spacers take the missing columns; in that row of 2, one spacer
                // keeps each cell a third of the width, as in the full rows above it.
                repeat(columns - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/** A divider section: a line of the layout's colour and height (dp) inside its padding. */
@Composable
fun MelteZo.EmptyScreenHolder.renderDivider(
    layout: DividerLayout,
    modifier: Modifier = Modifier,
) {
    val attributes = layout.attributes
    // The background again comes before the padding, so the padded area is coloured and the line
    // sits inside it.
    Box(
        modifier = modifier
            .background(attributes.backgroundColor?.toColor(), RectangleShape)
            .padding(attributes.padding)
    ) {
        // Without a colour the line uses the fixed default given here; its thickness is the
        // layout's height in dp.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = attributes.color?.toColor() ?: Color(0xFFF2F2F2),
            thickness = attributes.height.dp,
        )
    }
}

/** One content of a component, drawn as its component type draws it. */
@Composable
private fun MelteZo.EmptyScreenHolder.renderContent(
    component: Component,
    index: Int,
    onNavigationRequested: (Destination) -> Unit,
    modifier: Modifier,
) {
    // Each branch expects the content at index to be of the type matching its component, and the
    // cast fails otherwise; a Null component draws nothing.
    when (component) {
        is Banner -> BannerBlock(component.attributes, component.contents[index] as BannerContent, onNavigationRequested, modifier)
        is Card -> ClickableCard(component.attributes, component.contents[index] as CardContent, onNavigationRequested, modifier)
        is ListItem -> ListItemRow(component.attributes, component.contents[index] as ListItemContent, onNavigationRequested, modifier)
        is SearchBar -> SearchBarComponent(component.attributes, component.contents[index] as SearchBarContent, onNavigationRequested, modifier)
        is Text -> TextComponent(component.attributes, component.contents[index] as TextContent, onNavigationRequested, modifier)
        is Null -> {}
    }
}
