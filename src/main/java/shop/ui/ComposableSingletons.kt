/*
 * Holds one composable row slot that draws the zoom icon with 10 dp padding and no content
 * description. Because it is an object field, every caller shares the same lambda instance.
 */
package shop.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.amiyakitei_group.amiyakitei.R

internal object ComposableSingletons {
  val `lambda-1`: @Composable RowScope.() -> Unit = @Composable {
    Image(painter = painterResource(R.drawable.ic_zoom), contentDescription = null, modifier =
        Modifier.padding(10.dp))
  }
}
