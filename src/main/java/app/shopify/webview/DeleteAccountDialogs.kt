/*
 * Holds composable content lambdas for the delete-account dialogs: a comment line, the title, the
 * message, the completion message and the OK and Cancel button labels. Each lambda reads its text
 * from string resources, so it can only run inside a composition. The button lambdas take a
 * RowScope receiver so they can be placed in a dialog's button row. Button labels use a fixed
 * colour when LocalInspectionMode is true and otherwise use the accent colour that getAccentColor
 * returns for the current context.
 */
package app.shopify.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import theme.LocalTypography as LocalDeprecatedTypography
import app.util.getAccentColor
import jp.co.amiyakitei_group.amiyakitei.R

object DeleteAccountDialogs {

    /**
     * Uses the tertiary title style from the aliased LocalDeprecatedTypography, with a fixed
     * literal colour rather than a theme colour.
     */
    val deleteAccountCommentContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.label_delete_account_comment),
            color = Color(0xFFA0A0A0),
            style = LocalDeprecatedTypography.current.titleTertiaryRegular,
        )
    }

    val okButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.button_ok),
            // Fixed accent colour in previews, the app's accent colour otherwise
            color = if (LocalInspectionMode.current) {
                Color(0xFFF44336)
            } else {
                // getAccentColor returns an Int, so Color(Int) reads it as a packed ARGB value.
                Color(getAccentColor(LocalContext.current))
            },
        )
    }

    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.button_cancel),
            color = if (LocalInspectionMode.current) {
                Color(0xFFF44336)
            } else {
                Color(getAccentColor(LocalContext.current))
            },
        )
    }

    val deleteAccountTitleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.dialog_title_delete_account),
        )
    }

    val deleteAccountMessageContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.dialog_message_delete_account),
        )
    }

    /**
     * Uses the same text and colour rule as okButtonContent.
     */
    val deleteAccountOkButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.button_ok),
            color = if (LocalInspectionMode.current) {
                Color(0xFFF44336)
            } else {
                Color(getAccentColor(LocalContext.current))
            },
        )
    }

    /**
     * Shown after the deletion finishes. It has no colour or style override, so it takes the
     * surrounding text defaults.
     */
    val deleteAccountCompleteContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.dialog_message_delete_account_complete),
        )
    }
}
