package app.template

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.ViewModelProvider

/**
 * Compose の画面で ViewModel を作る factory ([TemplateViewModelFactory])。画面の SavedStateRegistryOwner ごとに一つです。
 */
@Composable
fun rememberViewModelFactory(): ViewModelProvider.Factory {
    val context = LocalContext.current
    val owner = LocalSavedStateRegistryOwner.current
    return remember(owner) { TemplateViewModelFactory(context.applicationContext, owner, null) }
}
