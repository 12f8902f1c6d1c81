/*
 * Renders the migration screen: MigrationScreen picks between a centred progress spinner and the
 * scrollable migration page according to the view model's UiState. MigrationContent stacks two
 * headed sections top to bottom: first an explanation with sign-in and sign-up buttons and a
 * notice, then a point card built from data.attributes and a multi-line description. Click
 * callbacks come from the caller, and MigrationScreen passes them through only in the Success
 * state. When Loading with data, or in Error, it passes empty lambdas, so the page shows but its
 * buttons do nothing. In inspection mode, fixed literal colours replace the ones resolved from the
 * context.
 */
package sc.stamp.appmaker.template.ui.ec_migration

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dialogs.ContentScope
import app.dialogs.PointCardView
import app.dialogs.StyledButton
import app.dialogs.StyledText
import app.dialogs.TextButton
import app.theme.AppmakerCompositionLocals.LocalDeprecatedTypography
import app.util.getAccentColor
import app.util.getAccentInActiveColor
import app.util.getPrimaryColor
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.PointCard
import sc.stamp.appmaker.data.base.Data

/**
 * Groups the screen's composables so callers can import them by name, as MigrationFragmentContent
 * does with MigrationScreen.
 */
object ECMigrationComposables {

    @Composable
    fun MigrationContent(
        data: Data<PointCard>,
        onClickSignUp: () -> Unit,
        onClickSignIn: () -> Unit,
        onClickCopyButton: (String) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The PointCard held by the data wrapper; it is handed to PointCardView further down.
        val attributes = data.attributes
        val typography = LocalDeprecatedTypography.current
        val context = LocalContext.current
        // True when rendered by preview or inspection tooling, where the context-based colour
        // lookups below are replaced by fixed colours.
        val isInspection = LocalInspectionMode.current
        // The theme colour is resolved from the context, but its value is not used here
        if (!isInspection) {
            Color(getPrimaryColor(context))
        }
        // Body text colour is a fixed dark grey in both preview and the running app, unlike the
        // theme-derived colours.
        val appMainTextColor = Color(0xFF333333)
        val titleTextColor = if (isInspection) Color(0xFFF44336) else Color(getAccentColor(context))
        val captionTextColor = if (isInspection) Color(0xFF333333) else Color(getAccentInActiveColor(context))

        // fillMaxSize plus verticalScroll lets the page scroll once its content outgrows the
        // viewport; the Spacers alone add 27+16+20+15+30+30+20+20+60 = 238dp.
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(27.dp))
            Text(
                text = stringResource(R.string.title_new_point_program),
                modifier = Modifier.fillMaxWidth(),
                style = typography.heroBold,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.message_new_point_program_description_1),
                modifier = Modifier
                    .padding(horizontal = 30.dp),
                color = appMainTextColor,
                style = typography.bodyTertiaryRegular,
            )
            Spacer(Modifier.height(20.dp))
            // Primary action. defaultMinSize gives a 60dp floor but lets the button grow taller
            // when its label wraps.
            ContentScope.StyledButton(
                text = stringResource(R.string.button_login_online_store_to_integrate_account),
                onClick = onClickSignIn,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp)
                    .defaultMinSize(minHeight = 60.dp),
            )
            Spacer(Modifier.height(15.dp))
            // Secondary action with the same width, inset and 60dp minimum, so both buttons line
            // up.
            ContentScope.TextButton(
                text = stringResource(R.string.button_join_new_point_program),
                onClick = onClickSignUp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp)
                    .defaultMinSize(minHeight = 60.dp),
            )
            Spacer(Modifier.height(30.dp))

            // The "※" string is passed as the bullet for this notice.
            ContentScope.StyledText(
                text = stringResource(R.string.message_do_not_uninstall_app_without_migration),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp),
                bullet = "※",
            )
            Spacer(Modifier.height(30.dp))

            Text(
                text = stringResource(R.string.title_for_users_in_a_hurry),
                modifier = Modifier.fillMaxWidth(),
                style = typography.heroBold,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(20.dp))
            // The card gets a wider 50dp inset than the surrounding 30dp blocks; any string it
            // reports through the copy callback goes unchanged to onClickCopyButton.
            ContentScope.PointCardView(
                pointCard = attributes,
                onClickCopyButton = onClickCopyButton,
                modifier = Modifier.padding(horizontal = 50.dp),
            )
            Spacer(Modifier.height(20.dp))
            Column(
                modifier = Modifier.padding(horizontal = 30.dp),
            ) {
                val description = stringResource(R.string.message_new_point_program_description_2)
                // Each newline-separated line becomes its own StyledText row: a resource "A\nB"
                // yields two rows, and an empty resource yields one empty row.
                description.split("\n").forEach {
                    ContentScope.StyledText(
                        text = it,
                    )
                }
            }

            // Extra bottom space so the last description line can scroll clear of the screen edge.
            Spacer(Modifier.height(60.dp))
        }
    }

    /**
     * Full-size box with a centred spinner, used before any data exists.
     */
    @Composable
    fun LoadingContent(modifier: Modifier = Modifier) {
        val context = LocalContext.current
        val isInspection = LocalInspectionMode.current
        // The theme colour is resolved from the context, but its value is not used here
        if (!isInspection) {
            Color(getPrimaryColor(context))
        }
        // The spinner takes the accent colour, or fixed red in preview.
        val titleTextColor = if (isInspection) Color(0xFFF44336) else Color(getAccentColor(context))
        val captionTextColor = if (isInspection) Color(0xFF333333) else Color(getAccentInActiveColor(context))
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(
                color = titleTextColor
            )
        }
    }

    @Composable
    fun MigrationScreen(
        uiState: ECMigrationViewModel.UiState,
        onClickSignUp: () -> Unit,
        onClickSignIn: () -> Unit,
        onClickCopyButton: (String) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Data that is already loaded stays visible while refreshing and on error, but only
        // Success wires the real click handlers.
        when (uiState) {
            is ECMigrationViewModel.UiState.Init -> {
                LoadingContent(modifier)
            }
            is ECMigrationViewModel.UiState.Loading -> {
                val data = uiState.data
                // With no data yet, Loading looks the same as Init.
                if (data == null) {
                    LoadingContent(modifier)
                } else {
                    // Shows the existing page with no-op callbacks, so taps made during a reload
                    // are ignored.
                    MigrationContent(data = data, onClickSignUp = {}, onClickSignIn = {}, onClickCopyButton = {}, modifier = modifier)
                }
            }
            is ECMigrationViewModel.UiState.Success -> {
                val data = uiState.data
                MigrationContent(data, onClickSignUp, onClickSignIn, onClickCopyButton, modifier)
            }
            is ECMigrationViewModel.UiState.Error -> {
                val data = uiState.data
                // Error still shows the data it carries, with buttons and copy disabled through
                // empty lambdas.
                MigrationContent(data, {}, {}, {}, modifier)
            }
        }
    }
}
