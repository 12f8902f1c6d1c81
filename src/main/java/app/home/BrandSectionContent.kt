package app.home

import androidx.compose.runtime.Composable
import theme.AppTheme

class BrandSectionContent(
    private val brandGroup: HomeCommonBrandGroupItem,
) {
    @Composable
    operator fun invoke() {
        // Wraps the row in AppTheme. The title style is read from LocalDeprecatedTypography.
        AppTheme {
            BrandRowContent(brandGroup)()
        }
    }
}
