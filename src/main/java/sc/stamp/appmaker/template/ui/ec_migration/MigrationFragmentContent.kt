/*
 * Hosts the migration screen in a Scaffold and ties it to ECMigrationViewModel by launching the
 * view model's collectors and loaders as effects, forwarding lifecycle callbacks, and routing
 * clicks to view-model handlers that receive the fragment.
 */
package sc.stamp.appmaker.template.ui.ec_migration

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.dialogs.LifecycleObserverEffect
import kotlinx.coroutines.launch
import sc.stamp.appmaker.template.ui.ec_migration.ECMigrationComposables.MigrationScreen

// region ContentComposables

@Composable
fun MigrationFragmentContent(viewModel: ECMigrationViewModel, fragment: ECMigrationFragment) {
    // The same state feeds Scaffold and copyBarcodeJob, so copy snackbars appear in this Scaffold.
    val scaffoldState = rememberScaffoldState()

    LaunchedEffect(key1 = Unit) {
        launch { viewModel.copyBarcodeJob(fragment, scaffoldState.snackbarHostState) }
    }

    // Keyed on uiStateHolder, so both loaders restart if the holder instance changes.
    LaunchedEffect(key1 = viewModel.uiStateHolder) {
        launch { viewModel.initialLoadLauncher() }
    }

    LaunchedEffect(key1 = viewModel.uiStateHolder) {
        launch { viewModel.initialRefreshLauncher() }
    }

    // Calls resumeEventListener from the lifecycle observer.
    LifecycleObserverEffect {
        viewModel.resumeEventListener()
    }

    LaunchedEffect(key1 = Unit) {
        launch { viewModel.errorCollector(fragment) }
    }

    Scaffold(
        scaffoldState = scaffoldState,
    ) {
        // padding(it) applies the Scaffold's inner padding to the screen.
        MigrationScreen(
            uiState = viewModel.uiState,
            onClickSignUp = { viewModel.onClickSignUp(fragment) },
            onClickSignIn = { viewModel.onClickSignIn(fragment) },
            onClickCopyButton = { viewModel.onClickCopyButton(it) },
            modifier = Modifier.padding(it),
        )
    }
}

// endregion
