/*
 * Provides the per-index row lambda for a lazy list of OtherItem: each call looks up the item,
 * builds a click handler bound to it, and draws it through OthersState.Item. The single selected
 * flag applies to every row this instance draws.
 */
package app.others

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import sc.stamp.appmaker.data.OtherItem
import sc.stamp.appmaker.template.ui.others.OthersState

// Draws one row of the others list, followed by a hairline divider.
internal class OtherItemsListContent(
    private val items: List<OtherItem>,
    private val onClick: (OtherItem) -> Unit,
    private val selected: Boolean
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside 0 until items.size throws IndexOutOfBoundsException.
        val item = items[index]
        // Remembered per onClick and item, so recomposition reuses the same handler unless either
        // changes.
        val onItemClick = remember(onClick, item) { { onClick(item) } }
        OthersState.Item(
            item = item,
            selected = selected,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onItemClick)
        )
        Divider(modifier = Modifier.fillMaxWidth(), thickness = 0.dp)
    }
}
