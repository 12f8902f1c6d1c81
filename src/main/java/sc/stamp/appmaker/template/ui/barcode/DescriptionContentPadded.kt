/*
 * Renders the description with a typography built from a 16 sp base size, supplied through
 * LocalTypography so that it overrides any outer typography value for the text inside.
 */
package sc.stamp.appmaker.template.ui.barcode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.sp
import theme.AppTypography as AppmakerTypography
import theme.LocalTypography

@Composable
internal fun DescriptionContentPadded(fragment: PrireLioDescriptionFragment) {
    CompositionLocalProvider(
        LocalTypography provides AppmakerTypography(
            baseSize = 16.sp
        )
    ) {
        DescriptionContent(fragment = fragment)
    }
}
