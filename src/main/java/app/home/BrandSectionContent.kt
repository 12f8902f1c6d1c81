package app.home

import androidx.compose.runtime.Composable
import b7.AppmakerDeprecatedTheme

class BrandSectionContent(
    private val brandGroup: HomeCommonBrandGroupItem,
) {
    @Composable
    operator fun invoke() {
        // Wraps the row in AppmakerDeprecatedTheme. The title style is read from
        // LocalDeprecatedTypography.
        AppmakerDeprecatedTheme {
            BrandRowContent(brandGroup)()
        }
    }
}
