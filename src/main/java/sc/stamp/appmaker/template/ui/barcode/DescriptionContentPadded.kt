package sc.stamp.appmaker.template.ui.barcode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.theme.AppmakerTypography
import app.theme.LocalTypography
import h1.c_2

@Composable
internal fun DescriptionContentPadded(fragment: PrireLioDescriptionFragment) {
    // The typography override applies only to the description below, not to the rest of the
    // screen.
    CompositionLocalProvider(
        LocalTypography provides AppmakerTypography(
            fontSize = c_2.l(16)
        )
    ) {
        DescriptionContent(fragment = fragment)
    }
}
