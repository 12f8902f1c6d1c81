package app.template

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.ViewModelProvider

/**
 * The app's ViewModel factory for a composable's viewModel(), over the saved state of the screen
 * that hosts the composition.
 */
@Composable
fun rememberTemplateViewModelFactory(): ViewModelProvider.Factory {
    val context = LocalContext.current.applicationContext
    val owner = LocalSavedStateRegistryOwner.current
    return remember(owner) { TemplateViewModelFactory(context, owner, null) }
}
