/*
 * Hosts the others page in a Scaffold and collects the view model's uiStateLazy as Compose state.
 * Each new state value relaunches an effect that reports it to fragment.onUiStateChanged,
 * including the first value.
 */
package sc.stamp.appmaker.template.ui.others

import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState

@Composable
fun OthersScreen(fragment: OthersFragment) {
    val viewModel = fragment.viewModel
    val state = viewModel.uiStateLazy.collectAsState()
    val scaffoldState = rememberScaffoldState()

    LaunchedEffect(state.value) {
        fragment.onUiStateChanged(state.value)
    }

    Scaffold(scaffoldState = scaffoldState) { innerPadding ->
        OthersScreenContent(fragment, state, innerPadding)
    }
}
