/*
 * Compose root of the migration screen. It starts separate effects that collect copy events,
 * trigger the first load and the first refresh, refresh on each resume and show token errors. It
 * then draws the screen inside a scaffold with pull-to-refresh. Effects keyed on Unit run once
 * each time this enters the composition and are cancelled when it leaves.
 */
package sc.stamp.appmaker.template.ui.ec_migration

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleEventObserver
import app.util.getAccentColor

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun MigrationFragmentContent(viewModel: ECMigrationViewModel, fragment: ECMigrationFragment) {
    // The copy-barcode job receives this same scaffold state, so its snackbars appear in this
    // scaffold.
    val scaffoldState = rememberScaffoldState()

    // Each collector gets its own LaunchedEffect because collect suspends for the life of the flow
    // and would block anything after it in the same coroutine.
    LaunchedEffect(Unit) { CollectCopyBarcodeJob(viewModel, scaffoldState, fragment).run() }

    LaunchedEffect(Unit) { InitialLoadLauncher(viewModel).run() }

    LaunchedEffect(Unit) { InitialRefreshLauncher(viewModel).run() }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner: if the owner changes, the old observer is removed and a new
    // one is added.
    DisposableEffect(lifecycleOwner) {
        val listener = ResumeEventListener(viewModel)
        val observer = LifecycleEventObserver { _, event -> listener(event) }
        // If the owner is already resumed when the observer is added, the lifecycle replays
        // ON_RESUME, so refresh can run here as well as from InitialRefreshLauncher.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    LaunchedEffect(Unit) { CollectErrorsJob(viewModel, fragment).run() }

    Scaffold(scaffoldState = scaffoldState) { padding ->
        val pullRefreshState =
            rememberPullRefreshState(viewModel.uiState.isRefreshing, RetryAction(viewModel))
        Box(Modifier.pullRefresh(pullRefreshState).padding(padding)) {
            ECMigrationComposables.MigrationScreen(
                viewModel.uiState,
                OpenSignUpAction(fragment),
                OpenSignInAction(fragment),
                CopyToClipboardAction(viewModel),
            )
            val refreshing = viewModel.uiState.isRefreshing
            val context = LocalContext.current
            // In previews the theme colors from resources are unavailable.
            val contentColor = if (LocalInspectionMode.current) {
                Color(0xFFF44336)
            } else {
                Color(getAccentColor(context))
            }
            // It is placed after the screen in the Box, so it is drawn on top of it at the top
            // center.
            PullRefreshIndicator(
                refreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter),
                contentColor = contentColor,
            )
        }
    }
}
