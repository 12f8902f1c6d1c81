/*
 * Draws one row of the Others list from an OtherItem: an icon, the name filling the remaining
 * width, and an optional accent-coloured badge. The row gets a background only when it is
 * selected.
 */
package sc.stamp.appmaker.template.ui.others

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.util.getAccentColor
import coil.compose.AsyncImage
import sc.stamp.appmaker.data.OtherItem
import theme.AppTheme

/**
 * 「その他」画面の 1 行: アイコン、名前、バッジ (未読数など)。選ばれている行は背景を付けます。
 */
object OthersState {

    @Composable
    fun Item(item: OtherItem, selected: Boolean, modifier: Modifier = Modifier) {
        // The background is applied before the padding, so the highlight covers the padded area
        // too.
        Row(
            modifier = modifier
                .background(if (selected) AppTheme.colors.background else Color.Transparent)
                .padding(horizontal = 20.dp, vertical = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val iconModifier = Modifier.size(24.dp)
            val iconResId = item.iconResId
            // A bundled icon resource takes priority; only when there is none is the icon loaded
            // from iconUrl by Coil. Both use the same 24dp size, so the names line up.
            if (iconResId != null) {
                Image(painter = painterResource(iconResId), contentDescription = null, modifier = iconModifier)
            } else {
                AsyncImage(model = item.iconUrl, contentDescription = null, modifier = iconModifier)
            }
            Spacer(Modifier.width(15.dp))
            // weight(1f) makes the name take the space left in the row, which pushes the badge to
            // the end.
            Text(
                text = item.name,
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.primary.copy(color = AppTheme.colors.text),
            )
            // The badge is drawn only when isShowBadge is set. Its text is badge.toString() in
            // white on an accent-coloured circle.
            if (item.isShowBadge) {
                Box(
                    modifier = Modifier
                        .background(Color(getAccentColor(LocalContext.current)), CircleShape)
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                ) {
                    Text(text = item.badge.toString(), color = Color.White, style = AppTheme.typography.caption)
                }
            }
        }
    }
}
