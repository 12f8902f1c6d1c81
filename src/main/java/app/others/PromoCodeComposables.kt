/*
 * Two composable content lambdas for promo-code input: a gray label read from string resources and
 * an OK label tinted with the theme accent color. Both check the inspection-mode flag and skip the
 * context-based color helpers when it is set.
 */
package app.others

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import app.theme.AppmakerCompositionLocals.LocalDefaultTypography
import app.util.getAccentColor
import app.util.getAccentInActiveColor
import app.util.getPrimaryColor
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * A receiver-less composable lambda held in a value, so it fits any slot that takes plain
 * composable content.
 */
internal val promoCodeInputContent = @Composable {
  val text = stringResource(R.string.label_enter_promo_code)
  val defaultTypography = LocalDefaultTypography.current
  val context = LocalContext.current
  // LocalInspectionMode is true in tooling previews, so the color helpers are not called there.
  val isPreview = LocalInspectionMode.current
  // The theme colors are still resolved from the context; the label itself uses a fixed gray.
  if (!isPreview) {
    getPrimaryColor(context)
  }
  if (!isPreview) {
    getAccentColor(context)
  }
  if (!isPreview) {
    getAccentInActiveColor(context)
  }
  Text(
    text = text,
    style = defaultTypography.secondary.copy(color = Color(0xFF969696)),
  )
}


/**
 * The RowScope receiver lets this lambda serve as a button's content slot.
 */
internal val okButtonContent: @Composable RowScope.() -> Unit = {
  val text = stringResource(R.string.button_ok)
  val context = LocalContext.current
  val isPreview = LocalInspectionMode.current
  // Previews have no app theme, so a fixed accent color is used there.
  if (!isPreview) {
    getPrimaryColor(context)
  }
  val accentColor = if (isPreview) Color(0xFFF44336) else Color(getAccentColor(context))
  if (!isPreview) {
    getAccentInActiveColor(context)
  }
  Text(
    text = text,
    color = accentColor,
  )
}
