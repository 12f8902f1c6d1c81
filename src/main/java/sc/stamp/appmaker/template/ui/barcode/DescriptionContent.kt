/*
 * Shows the description from the fragment's navigation arguments with clickable links, and hands
 * each tapped link to the fragment's openUrl.
 */
package sc.stamp.appmaker.template.ui.barcode

import androidx.compose.runtime.Composable
import app.template.LinkifiedDescription

@Composable
fun DescriptionContent(fragment: PrireLioDescriptionFragment) {
    LinkifiedDescription.Content(
        description = fragment.viewModel.prireLioDescription.run { description },
        onLinkClick = fragment::openUrl
    )
}
