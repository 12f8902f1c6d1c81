/*
 * AuthScaffold is stateless: every choice comes in as a parameter, and each tap only calls the
 * matching callback, so the host decides where it leads. The screen is one scrolling column in
 * AppTheme and a Scaffold, with a fixed 20dp gap between items. The two buttons come first, then
 * the links, which all share the private AuthLink helper, so a link's look is changed in one
 * place.
 */
package app.shopify.webview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dialogs.ContentScope
import app.dialogs.PrimaryButton
import app.dialogs.StyledButton
import app.dialogs.UnderlinedText
import jp.co.amiyakitei_group.amiyakitei.R
import theme.AppTheme
import theme.LocalTypography

/**
 * The auth entry: a new account or login, then the terms and the privacy policy, and STORES's
 * privacy policy when the STORES shop is on. Each tap goes to its callback.
 */
object AuthScreen {
    /**
     * [onReload] is kept for hosts that reload the entry; the screen itself has nothing to reload.
     */
    @Composable
    fun AuthScaffold(
        isStoreEnabled: Boolean,
        onCreate: () -> Unit,
        onLogin: () -> Unit,
        onTerms: () -> Unit,
        onPrivacyPolicy: () -> Unit,
        onStorePrivacyPolicy: () -> Unit,
        onReload: () -> Unit,
    ) {
        AppTheme {
            // The Scaffold's padding comes first, then a 20dp inset, then verticalScroll, so the
            // content scrolls inside the padded area. This keeps the buttons and links reachable
            // on small screens or with large fonts.
            Scaffold { padding ->
                Column(
                    modifier = Modifier.padding(padding).padding(20.dp).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The lead message spans the full width, so its centered text lines up over
                    // the buttons.
                    Text(
                        text = stringResource(R.string.message_auth_top),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = LocalTypography.current.primary,
                    )
                    // Creating an account is the primary button. Both buttons are full width and
                    // 50dp high, so they match.
                    ContentScope.PrimaryButton(
                        text = stringResource(R.string.button_create_account),
                        onClick = onCreate,
                        modifier = Modifier.fillMaxWidth().height(50.dp),
                    )
                    // Login uses StyledButton, so it is visibly second to the create button.
                    ContentScope.StyledButton(
                        text = stringResource(R.string.button_sign_in),
                        onClick = onLogin,
                        modifier = Modifier.fillMaxWidth().height(50.dp),
                    )
                    AuthLink(stringResource(R.string.title_terms), onTerms)
                    AuthLink(stringResource(R.string.title_privacy_policy), onPrivacyPolicy)
                    // Without isStoreEnabled the STORES link is not shown, so onStorePrivacyPolicy
                    // is never called from this screen.
                    if (isStoreEnabled) {
                        AuthLink(stringResource(R.string.title_stores_privacy_policy), onStorePrivacyPolicy)
                    }
                }
            }
        }
    }

    /**
     * The whole underlined text is the tap target, through clickable. All links share the
     * secondary style and a 1dp underline.
     */
    @Composable
    private fun AuthLink(text: String, onClick: () -> Unit) {
        ContentScope.UnderlinedText(
            text = text,
            modifier = Modifier.clickable(onClick = onClick),
            style = LocalTypography.current.secondary,
            dividerThickness = 1.dp,
        )
    }
}
