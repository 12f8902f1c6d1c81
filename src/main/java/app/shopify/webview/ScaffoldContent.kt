/*
 * Unwraps the auth state and hands it, with the registering flag and every button callback, to
 * AuthContent, adding the system padding on top of the given modifier.
 */
package app.shopify.webview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

@Composable
fun ScaffoldContent(
    systemPadding: PaddingValues,
    mIsRegistering: Boolean,
    onLogin: () -> Unit,
    onRegister: () -> Unit,
    onForgotPassword: () -> Unit,
    onTerms: () -> Unit,
    onReload: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier,
    mState: State<AuthState>,
) {
    // Reading mState.value here makes this composable recompose whenever the state changes.
    AuthContent(
        mState.value,
        mIsRegistering,
        onLogin,
        onRegister,
        onForgotPassword,
        onTerms,
        onReload,
        onBack,
        modifier = modifier.padding(systemPadding),
    )
}
