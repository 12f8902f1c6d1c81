/*
 * Shows a screen built from sections that a view model loads, with pull-to-refresh and error
 * handling. Root collects the view model's screenState, calls loadScreen once while the state is
 * still InitState, and hands the state to UiStateContent. UiStateContent chooses between a themed
 * background, Content, or a full error screen. Content stacks each section in a scrolling column,
 * drawn according to its layout type, and overlays an alert dialog when error data is passed. Each
 * UiState carries an optional screen, so reloads and some errors can keep the last loaded screen
 * visible.
 */
package app.meltezo

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.common.getErrorMessage
import app.dialogs.AlertDialog
import app.dialogs.ContentScope
import app.dialogs.ErrorScreen
import app.dialogs.ThemedBackground
import app.screen.renderCarousel
import app.screen.renderDivider
import app.screen.renderHorizontalGrid
import app.screen.renderSpacer
import app.screen.renderVerticalGrid
import app.template.rememberTemplateViewModelFactory
import app.util.getAccentColor
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ErrorData
import sc.stamp.appmaker.data.screen.Screen
import sc.stamp.appmaker.data.screen.content.Destination
import sc.stamp.appmaker.data.screen.layout.CarouselLayout
import sc.stamp.appmaker.data.screen.layout.DividerLayout
import sc.stamp.appmaker.data.screen.layout.HorizontalGridLayout
import sc.stamp.appmaker.data.screen.layout.SpacerLayout
import sc.stamp.appmaker.data.screen.layout.VerticalGridLayout

/**
 * コンポーネント画面
 */
object MelteZo {

    /**
     * 画面UI状態
     */
    sealed class UiState {
        /** コンテンツの用意ができる前の状態 */
        data object InitState : UiState() {
            /**
             * InitState never has a screen, and its toString gives a fixed label instead of the
             * data object default.
             */
            override val screen: Screen? = null
            override fun toString(): String = "Init"
        }

        /** 再読み込み中の状態（画面があれば表示したまま） */
        class ReadyState(override val screen: Screen?) : UiState()

        /** 読み込まれた状態（内容をクリックすることが可能） */
        class LoadedState(override val screen: Screen) : UiState()

        /**
         * An error state needs at least one source. Passing null for both errData and th makes
         * require throw IllegalArgumentException, so any constructed ErrorState has errorData or
         * throwable set.
         */
        sealed class ErrorState(errData: ErrorData?, th: Throwable?) : UiState() {
            val errorData: ErrorData?
            val throwable: Throwable?

            init {
                require(!(errData == null && th == null)) { "errorData and throwable are null" }
                errorData = errData
                throwable = th
            }

            /**
             * Error data is chosen in a fixed order: the explicit errorData first, then the
             * errorData carried by an AppmakerApiException. Otherwise an ErrorData is built whose
             * second field comes from getErrorMessage. For example,
             * NetworkErrorState(IOException()) has no errorData and is not an
             * AppmakerApiException, so it falls through to the built ErrorData. Because init
             * guarantees a non-null throwable whenever errorData is null, that message is always
             * computed in the fallback.
             */
            fun resolveErrorData(context: Context): ErrorData {
                val errorData = this.errorData
                if (errorData != null) return errorData
                val errorDataFromException = (throwable as? AppmakerApiException)?.errorData
                if (errorDataFromException != null) return errorDataFromException
                return ErrorData(
                    null,
                    throwable?.let { getErrorMessage(context, it) },
                    null,
                    null
                )
            }
        }

        /** 画面を表示したままエラーダイアログを出す状態 */
        class ErrorWithScreenState(
            override val screen: Screen,
            throwable: Throwable,
        ) : ErrorState(null, throwable)

        /** エラーにより画面を表示できない状態 */
        class NetworkErrorState(throwable: Throwable? = null) : ErrorState(null, throwable) {
            /**
             * This getter always returns null, so a network error never shows a stale screen,
             * unlike ErrorWithScreenState.
             */
            override val screen: Screen? get() = null
        }

        /**
         * Each state supplies screen itself, and only LoadedState and ErrorWithScreenState
         * guarantee a non-null value.
         */
        abstract val screen: Screen?
    }

    /**
     * ルート
     *
     * @param shopCardId ショップカードID
     * @param screenId 画面ID
     * @param onNavigationRequested ナビゲーション要求時のコールバック（必須）
     * @param modifier ルートComposableに適用するModifier
     * @param viewModel このcomposableのscopeで稼働し続けるUIロジックを処理するViewModel(引数では指定しない)
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Root(
        shopCardId: String,
        screenId: String,
        onNavigationRequested: (Destination) -> Unit,
        modifier: Modifier = Modifier,
        viewModel: MelteZoViewModel = viewModel(
            factory = rememberTemplateViewModelFactory(),
        ),
    ) {
        // Delegating with by makes each emission of screenState recompose Root with the new state.
        val uiState by viewModel.screenState.collectAsState()

        // 初期読み込み
        LaunchedEffect(viewModel.screenState) {
            // The effect runs when it enters composition or when the screenState instance changes.
            // The InitState check keeps a view model that has already loaded or failed from
            // loading again.
            if (uiState is UiState.InitState) {
                viewModel.loadScreen(shopCardId, screenId)
            }
        }

        // innerPadding from the Scaffold is applied inside the pull-refresh Box, so the content
        // avoids the Scaffold's insets.
        Scaffold(modifier = modifier) { innerPadding ->
            val pullRefreshState = rememberPullRefreshState(
                refreshing = uiState is UiState.ReadyState,
                onRefresh = ComponentReloadAction(viewModel, shopCardId, screenId),
            )

            // pullRefresh is applied before padding, so the pull gesture is detected over the
            // whole Box. The refresh state's refreshing flag follows ReadyState, so the indicator
            // stays active until the view model leaves ReadyState.
            Box(modifier = Modifier.pullRefresh(pullRefreshState).padding(innerPadding)) {
                // The error dialog's dismiss goes to resetStateToLoaded. The error screen's retry
                // uses ComponentLoadAction, which is separate from the ComponentReloadAction given
                // to the pull gesture.
                UiStateContent(
                    uiState = uiState,
                    onNavigationRequested = onNavigationRequested,
                    onDismissErrorDialog = viewModel::resetStateToLoaded,
                    onRequestRefresh = ComponentLoadAction(viewModel, shopCardId, screenId),
                    modifier = Modifier.fillMaxSize(),
                )
                // This is the same condition given to rememberPullRefreshState, so the indicator
                // and the state agree on whether a reload is running.
                val isReloading = uiState is UiState.ReadyState
                val context = LocalContext.current
                // LocalInspectionMode is true in previews, where a fixed color is used and
                // getAccentColor is not called with the preview context.
                val isInspectionMode = LocalInspectionMode.current
                // プレビュー時は固定色、それ以外はアプリのアクセント色
                val indicatorColor =
                    if (isInspectionMode) Color(0xFFF44336) else Color(getAccentColor(context))
                // The indicator is drawn after the content in the same Box and aligned to the top
                // center, so it sits over the sections.
                PullRefreshIndicator(
                    refreshing = isReloading,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter),
                    contentColor = indicatorColor,
                )
            }
        }
    }

    // ------------------------------------------------------------------------
    // UI状態に応じたコンテンツ表示
    // ------------------------------------------------------------------------

    /** UI状態に応じたコンテンツ表示 */
    @Composable
    fun UiStateContent(
        uiState: UiState,
        onNavigationRequested: (Destination) -> Unit,
        onDismissErrorDialog: () -> Unit,
        onRequestRefresh: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        when (uiState) {
            UiState.InitState -> {
                ContentScope.ThemedBackground(modifier = modifier)
            }

            is UiState.ReadyState -> {
                // A ReadyState with no screen, for example a reload before anything was loaded,
                // shows only the background. With a screen, Content receives an empty navigation
                // callback and no error, so taps do nothing during a reload.
                val screen = uiState.screen
                if (screen == null) {
                    ContentScope.ThemedBackground(modifier = modifier)
                } else {
                    Content(screen, {}, errorData = null, onDismissErrorDialog = {}, modifier = modifier)
                }
            }

            is UiState.LoadedState -> {
                // Only a loaded state, or an error that keeps its screen, forwards the real
                // navigation callback.
                Content(
                    uiState.screen,
                    onNavigationRequested,
                    errorData = null,
                    onDismissErrorDialog = {},
                    modifier = modifier
                )
            }

            is UiState.NetworkErrorState -> {
                // resolveErrorData is evaluated twice with the same context, once for isAuth and
                // once for the message. isAuth is passed to ErrorScreen as isLoading. A null
                // detail falls back to the appmaker_error_network string.
                val isAuth = uiState.resolveErrorData(LocalContext.current).isAuth()
                ErrorScreen.Root(
                    modifier = modifier,
                    isLoading = isAuth,
                    errorMessage = uiState.resolveErrorData(LocalContext.current).detail ?: stringResource(R.string.appmaker_error_network),
                    onRequestRefresh = onRequestRefresh,
                )
            }

            is UiState.ErrorWithScreenState -> {
                // The screen stays visible and navigable while the resolved error is shown as a
                // dialog. Dismissing it calls the callback that Root binds to resetStateToLoaded.
                Content(
                    screen = uiState.screen,
                    onNavigationRequested = onNavigationRequested,
                    errorData = uiState.resolveErrorData(LocalContext.current),
                    onDismissErrorDialog = onDismissErrorDialog,
                    modifier = modifier,
                )
            }

            else -> {}
        }
    }

    // ------------------------------------------------------------------------
    // コンテンツ表示
    // ------------------------------------------------------------------------

    /** 画面コンテンツ */
    @Composable
    fun Content(
        screen: Screen,
        onNavigationRequested: (Destination) -> Unit,
        errorData: ErrorData?,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // rememberScrollState keeps the scroll position across recompositions. The caller's
        // modifier gets verticalScroll added for the column.
        Column(
            modifier = modifier.verticalScroll(rememberScrollState())
        ) {
            // Sections render top to bottom in list order. Each renderer also receives the
            // caller's modifier, not the scrolled one.
            screen.sections.forEach { section ->
                with(EmptyScreenHolder) {
                    // Only the five handled layout types draw anything. Any other layout renders
                    // nothing, and the remaining sections still render.
                    when (val layout = section.layout) {
                        is VerticalGridLayout -> renderVerticalGrid(
                            layout = layout,
                            components = section.components,
                            onNavigationRequested = onNavigationRequested,
                            modifier = modifier,
                        )

                        is HorizontalGridLayout -> renderHorizontalGrid(
                            layout = layout,
                            components = section.components,
                            onNavigationRequested = onNavigationRequested,
                            modifier = modifier,
                        )

                        is CarouselLayout -> renderCarousel(
                            layout = layout,
                            components = section.components,
                            onNavigationRequested = onNavigationRequested,
                            modifier = modifier,
                        )

                        is SpacerLayout -> renderSpacer(layout, modifier)
                        is DividerLayout -> renderDivider(layout, modifier)
                        else -> {}
                    }
                }
            }
        }
        // The dialog is emitted after the column, so it appears above the content. Both outside
        // dismissal and the OK button call the same onDismissErrorDialog.
        if (errorData != null) {
            ContentScope.AlertDialog(
                onDismissRequest = onDismissErrorDialog,
                confirmButtonText = stringResource(R.string.button_ok),
                onConfirmClicked = onDismissErrorDialog,
                title = errorData.title,
                text = errorData.detail,
            )
        }
    }

    // ------------------------------------------------------------------------
    // スコープ
    // ------------------------------------------------------------------------

    object EmptyLayoutHolder

    /** セクション描画関数のレシーバ */
    object EmptyScreenHolder

}
