/*
 * Lays out the others page beneath a pull-to-refresh gesture. Item, license, sign-in and retry
 * callbacks are built from the fragment and its view model and passed into OthersPage.Content.
 * Both the refresh flag and the indicator follow whether the state is LoadingItemsState. The
 * spinner therefore shows for any load, including one started by the retry callback, not only one
 * started by pulling.
 */
package sc.stamp.appmaker.template.ui.others

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.util.getAccentColor
import sc.stamp.appmaker.template.ui.others.OthersPage.OthersUiState
import sc.stamp.appmaker.template.ui.others.OthersPage.OthersUiState.LoadingItemsState

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OthersScreenContent(
    fragment: OthersFragment,
    state: State<OthersUiState>,
    innerPadding: PaddingValues
) {
    val isLoading = state.value is LoadingItemsState
    // A pull invokes RetryAppItemsAction, which asks the view model to load the template app items
    // again.
    val pullRefreshState = rememberPullRefreshState(isLoading, RetryAppItemsAction(fragment.viewModel))

    // pullRefresh sits before padding in the chain, so the gesture covers the whole box, including
    // the Scaffold's inner padding.
    Box(
        modifier = Modifier
            .pullRefresh(pullRefreshState)
            .padding(innerPadding)
    ) {
        OthersPage.Content(
            uiState = state.value,
            onItemClick = OpenItemFunction(fragment),
            onLicensesClick = OpenLicensesAction(fragment),
            onModalAuthClick = OpenModalAuthAction(fragment),
            onRetryAppItems = ReloadAppItemsAction(fragment.viewModel),
            modifier = Modifier.fillMaxSize()
        )

        val isRefreshing = state.value is LoadingItemsState
        val context = LocalContext.current
        // In inspection mode the indicator uses a fixed preview color instead of calling
        // getAccentColor on the context.
        val isPreview = LocalInspectionMode.current

        PullRefreshIndicator(
            isRefreshing,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
            contentColor = if (isPreview) Color(0xFFF44336) else Color(getAccentColor(context))
        )
    }
}
