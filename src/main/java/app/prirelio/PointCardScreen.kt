package app.prirelio

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.common.AppHelpers
import app.dialogs.AlertDialog
import app.dialogs.ContentScope
import app.dialogs.ErrorScreen
import app.dialogs.PointCardView
import app.dialogs.StyledButton
import app.theme.AppmakerCompositionLocals as AppThemeLocals
import app.util.formatDate
import app.util.formatNumber
import app.util.getAccentColor
import app.template.rememberViewModelFactory
import coil.compose.AsyncImage
import coil.request.ImageRequest
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ErrorData
import sc.stamp.appmaker.data.PointCard
import sc.stamp.appmaker.data.base.Data

object PointCardScreen {

    /**
     * The base type allows null data. RefreshingState and ErrorWithDataState narrow it to
     * non-null, so those states can always render the card content. EmptyState and
     * ErrorWithoutDataState never carry data.
     */
    sealed class PointCardUiState {
        abstract val data: Data<PointCard>?

        class EmptyState : PointCardUiState() {
            override val data: Data<PointCard>? = null
        }

        class RefreshingState(
            override val data: Data<PointCard>,
        ) : PointCardUiState()

        abstract class ErrorState(
            val errorData: ErrorData?,
            val throwable: Throwable?
        ) : PointCardUiState() {
            init {
                // ErrorWithoutDataState always passes null for errorData, so it must be given a
                // non-null throwable. The no-argument form fails this check and throws
                // IllegalArgumentException as soon as it is constructed.
                require(errorData != null || throwable != null) {
                    "errorData and throwable are null"
                }
            }

            /**
             * The error is resolved in this order: the explicit errorData, then the errorData
             * carried by an AppmakerApiException, then a message-only ErrorData. The init check
             * guarantees that a throwable exists whenever errorData is null, so the last branch
             * always has a throwable to build its message from.
             */
            fun resolveErrorData(context: Context): ErrorData {
                return errorData
                    ?: (throwable as? AppmakerApiException)?.errorData
                    // API以外のエラーはメッセージだけのErrorDataにする
                    ?: ErrorData(null, throwable?.let { AppHelpers.getErrorMessage(context, it) }, null, null)
            }
        }

        /**
         * Carries no card data, so this state is rendered as a full-screen error rather than a
         * dialog over the card.
         */
        class ErrorWithoutDataState(
            throwable: Throwable? = null
        ) : ErrorState(null, throwable) {
            override val data: Data<PointCard>? = null
        }

        /**
         * Keeps the last card data so the card stays visible while the error is shown in a dialog.
         */
        class ErrorWithDataState(
            override val data: Data<PointCard>,
            throwable: Throwable?
        ) : ErrorState(null, throwable)

        class LoadedState(
            override val data: Data<PointCard>?,
        ) : PointCardUiState()
    }

        /**
         * 情報アイコン
         */
        @Composable
        private fun ShowInfoIcon(
            modifier: Modifier = Modifier,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_info),
                contentDescription = null,
                modifier = modifier.size(14.dp),
                tint = colorResource(R.color.icon_information)
            )
        }

        /**
         * 行詳細情報のレイアウト
         */
        @Composable
        private fun DetailRow(
            label: String,
            value: String,
            unit: String,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = label,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Right
                )
                // The weighted spacer pushes the value and unit to the right edge. The value's
                // fixed 50dp width keeps numbers right-aligned in one column across all
                // DetailRows. Values wider than that width do not get extra room.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = value,
                    modifier = Modifier.width(50.dp),
                    textAlign = TextAlign.Right,
                    style = AppThemeLocals.LocalTypography.current.detailValue
                )
                Spacer(modifier = Modifier.size(5.dp))
                // The minimum width keeps short or empty units from shifting the value column.
                Text(
                    text = unit,
                    modifier = Modifier.widthIn(min = 10.dp),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

    @Composable
    fun PointCardContent(
        data: Data<PointCard>,
        errorData: ErrorData?,
        onClickCopyButton: (String) -> Unit,
        onClickConfirmPointHistoryButton: () -> Unit,
        onClickRank: (Data<PointCard>) -> Unit,
        onClickPoint: (Data<PointCard>) -> Unit,
        onDismissErrorDialog: () -> Unit,
        modifier: Modifier = Modifier
    ) {
            // All displayed fields come from the attributes. The wrapping Data is kept only so it
            // can be passed back through the rank and point click callbacks.
            val pointCard = data.attributes
            // The Column scrolls vertically so that a long rank detail card still fits on short
            // screens and can receive pull-to-refresh drags.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            ) {
                Spacer(
                    modifier = Modifier.size(24.dp)
                )
                ContentScope.PointCardView(
                    pointCard = pointCard,
                    onClickCopyButton = onClickCopyButton,
                    modifier = Modifier.padding(
                        horizontal = 40.dp,
                    )
                )
                Spacer(
                    modifier = Modifier.padding(top = 27.dp)
                )
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    // The rank card and its trailing spacer appear only when isRankVisible is
                    // true. The rank detail card further down depends only on rank being non-null.
                    if (pointCard.isRankVisible) {
                        CardFrame(
                            modifier = Modifier.clickable { onClickRank(data) },
                        ) {
                            // ランク
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 15.dp, vertical = 16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(R.string.label_current_rank),
                                    style = AppThemeLocals.LocalTypography.current.label
                                )
                                Spacer(modifier = Modifier.size(5.dp))
                                ShowInfoIcon()
                                Spacer(modifier = Modifier.weight(1f))
                                // The icon URL may be null when there is no rank. The 18dp slot is
                                // still reserved, so the name stays in place.
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(pointCard.rank?.iconUrl)
                                        .build(),
                                    contentDescription = null,
                                    modifier = Modifier.size(18.dp)
                                )
                                Spacer(modifier = Modifier.size(4.dp))
                                // With no rank, the name is an empty string, so the row still lays
                                // out with the label and icon.
                                val rankName = pointCard.rank?.name ?: ""
                                // 色指定が無い、または解釈できない場合は黒
                                val rankColor = pointCard.rank?.color?.let { color ->
                                    try {
                                        android.graphics.Color.parseColor(color)
                                    } catch (e: IllegalArgumentException) {
                                        null
                                    }
                                }?.let { Color(it) } ?: Color.Black
                                Text(
                                    text = rankName,
                                    color = rankColor,
                                    style = AppThemeLocals.LocalTypography.current.rankName
                                )
                            }
                        }
                        Spacer(modifier = Modifier.size(15.dp))
                    }
                    CardFrame(
                        modifier = Modifier.clickable { onClickPoint(data) },
                    ) {
                        // 所持ポイント
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 15.dp, vertical = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.label_point), //タイトル
                                style = AppThemeLocals.LocalTypography.current.label
                            )
                            Spacer(modifier = Modifier.size(5.dp))
                            ShowInfoIcon()
                            Spacer(modifier = Modifier.weight(1f))
                            Text(
                                text = pointCard.point.toString(), //値
                                style = AppThemeLocals.LocalTypography.current.point
                            )
                            Text(
                                text = stringResource(R.string.point_suffix), //単位
                                modifier = Modifier.padding(start = 5.dp),
                                style = AppThemeLocals.LocalTypography.current.pointUnit
                            )
                        }
                    }
                    Spacer(modifier = Modifier.size(15.dp))
                    // ランク詳細情報
                    pointCard.rank?.let { rank ->
                        CardFrame {
                            Column(
                                modifier = Modifier
                                    .padding(horizontal = 15.dp, vertical = 16.dp)
                            ) {
                                // ランクアップ予定
                                if (rank.rankupExpiresAt != null && rank.newRank != null) {
                                    Row {
                                        Text(
                                            text = stringResource(
                                                R.string.label_next_rank_suffix,
                                                formatDate("yyyy.MM.dd", rank.rankupExpiresAt)
                                            ),
                                            style = AppThemeLocals.LocalTypography.current.label
                                        )
                                        Spacer(modifier = Modifier.weight(1f))
                                        Text(
                                            text = rank.newRank,
                                            style = AppThemeLocals.LocalTypography.current.label
                                        )
                                    }
                                }
                                // ランクアップまで
                                if (!rank.isReachToTopRank) {
                                    Spacer(Modifier.size(10.dp))
                                    Row {
                                        Text(
                                            text = stringResource(R.string.label_next_rank),
                                            style = AppThemeLocals.LocalTypography.current.label
                                        )
                                        Spacer(modifier = Modifier.weight(1f))
                                        Text(
                                            text = rank.newNextRank ?: "-",
                                            style = AppThemeLocals.LocalTypography.current.nextRankName
                                        )
                                    }
                                    Spacer(Modifier.size(10.dp))
                                    // ポイント
                                    if (rank.isDisplayNecessaryPointsToRankup) {
                                        DetailRow(
                                            label = stringResource(R.string.label_necessary_points_to_rankup),
                                            value = rank.necessaryPointsToRankup?.let { formatNumber(it) }
                                                ?: "-",
                                            unit = stringResource(R.string.label_necessary_points_to_rankup_unit),
                                        )
                                    }
                                    // 購入金額
                                    if (rank.isDisplayNecessaryPurchasedAmountToRankup) {
                                        DetailRow(
                                            label = stringResource(R.string.label_necessary_purchase_amount_to_rankup),
                                            value = rank.necessaryPurchasedAmountToRankup?.let { formatNumber(it) } ?: "-",
                                            unit = stringResource(R.string.label_necessary_purchase_amount_to_rankup_unit),
                                        )
                                    }
                                    // 来店回数
                                    if (rank.isDisplayNecessaryVisitedCountToRankup) {
                                        DetailRow(
                                            label = stringResource(R.string.label_necessary_visited_count_to_rankup),
                                            value = rank.necessaryVisitedCountToRankup?.let { formatNumber(it) }
                                                ?: "-",
                                            unit = stringResource(R.string.label_necessary_visited_count_to_rankup_unit),
                                        )
                                    }
                                    // 購入回数
                                    if (rank.isDisplayNecessaryPurchasedCountToRankup) {
                                        DetailRow(
                                            label = stringResource(R.string.label_necessary_purchased_count_to_rankup),
                                            value = rank.necessaryPurchasedCountToRankup?.let { formatNumber(it) }
                                                ?: "-",
                                            unit = stringResource(R.string.label_necessary_purchased_count_to_rankup_unit),
                                        )
                                    }
                                }
                            }
                        }
                        Spacer(modifier = Modifier.size(15.dp))
                    }
                    // 有効期限
                    pointCard.expiresAt?.let {
                        Text(
                            text = stringResource(R.string.label_card_point_expired_at) + formatDate("yyyy.MM.dd", it),
                            modifier = Modifier.fillMaxWidth(),
                            color = Color(0xFF4D4D4D),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(modifier = Modifier.size(15.dp))
                    ContentScope.StyledButton(
                        text = stringResource(R.string.button_point_card_history),
                        onClick = { onClickConfirmPointHistoryButton() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 42.dp),
                    )
                    // The trailing gap keeps the history button clear of the bottom edge when the
                    // content is scrolled to the end.
                    Spacer(modifier = Modifier.size(width = 0.dp, height = 30.dp))
                }
            }
        // The dialog is emitted after the Column, so it sits over the card content. Dismissing it
        // and pressing OK both call the same callback, so either action clears the error.
        if (errorData != null) {
            ContentScope.AlertDialog(
                onDismissRequest = onDismissErrorDialog,
                confirmButtonText = stringResource(R.string.button_ok),
                onConfirmClicked = onDismissErrorDialog,
                title = errorData.title,
                text = errorData.detail
            )
        }

    }

        @Composable
        fun LoadingIndicator(
            modifier: Modifier = Modifier,
        ) {
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // プレビュー中は固定色を使う
                val color = if (LocalInspectionMode.current) {
                    Color(0xFFF44336)
                } else {
                    Color(getAccentColor(LocalContext.current))
                }
                CircularProgressIndicator(color = color)
            }
        }

        @Composable
        fun StateContent(
            uiState: PointCardUiState,
            onClickCopyButton: (String) -> Unit,
            onClickConfirmPointHistoryButton: () -> Unit,
            onClickRank: (Data<PointCard>) -> Unit,
            onClickPoint: (Data<PointCard>) -> Unit,
            onDismissErrorDialog: () -> Unit,
            onRequestRefresh: () -> Unit,
            modifier: Modifier = Modifier
        ) {
            // Each state maps to one screen. EmptyState, and a LoadedState whose data is null,
            // show the spinner. A state with data shows the card. ErrorWithoutDataState shows the
            // full error screen with a retry button. ErrorWithDataState keeps the card and adds a
            // dialog over it. For the error screen, a null detail falls back to the network error
            // message, and isAuth is passed on as the logout flag.
            when (uiState) {
                is PointCardUiState.EmptyState ->
                    LoadingIndicator(
                        modifier = modifier
                    )
                is PointCardUiState.LoadedState ->
                    uiState.data?.let { data ->
                        PointCardContent(
                            data = data,
                            errorData = null,
                            onClickCopyButton = {},
                            onClickConfirmPointHistoryButton = {},
                            onClickRank = onClickRank,
                            onClickPoint = onClickPoint,
                            onDismissErrorDialog = {},
                            modifier = modifier
                        )
                    } ?: LoadingIndicator(
                        modifier = modifier
                    )
                is PointCardUiState.RefreshingState -> {
                    val data = uiState.data
                    PointCardContent(
                        data = data,
                        errorData = null,
                        onClickCopyButton = onClickCopyButton,
                        onClickConfirmPointHistoryButton = { onClickConfirmPointHistoryButton() },
                        onClickRank = onClickRank,
                        onClickPoint = onClickPoint,
                        onDismissErrorDialog = {},
                        modifier = modifier
                    )
                }
                is PointCardUiState.ErrorWithoutDataState ->
                    ErrorScreen.Root(
                        modifier = modifier,
                        isLoading = uiState.resolveErrorData(LocalContext.current)
                            .isAuth(),
                        errorMessage = uiState.resolveErrorData(LocalContext.current).detail
                            ?: stringResource(R.string.appmaker_error_network),
                        onRequestRefresh = onRequestRefresh
                    )
                is PointCardUiState.ErrorWithDataState ->
                    PointCardContent(
                        data = uiState.data,
                        errorData = uiState.resolveErrorData(LocalContext.current),
                        onClickCopyButton = {},
                        onClickConfirmPointHistoryButton = {},
                        onClickRank = onClickRank,
                        onClickPoint = onClickPoint,
                        onDismissErrorDialog = onDismissErrorDialog,
                        modifier = modifier
                    )
                else -> Unit
            }
        }
        /**
         * Every card on this screen shares a 1dp border with 5dp rounded corners. Callers add
         * click handling through the modifier, which the border is chained onto.
         */
        @Composable
        fun CardFrame(
            modifier: Modifier = Modifier,
            content: @Composable () -> Unit,
        ) {
            Card(
                modifier = modifier
                    .border(
                        width = 1.dp,
                        color = colorResource(R.color.card_border),
                        shape = RoundedCornerShape(5.dp),
                    ),
                content = content,
            )
        }

        /**
         * The pull-refresh APIs in Material are experimental and need this opt-in.
         */
        @OptIn(ExperimentalMaterialApi::class)
        @Composable
        fun Root(
            viewModel: PrireLioViewModel = viewModel(factory = rememberViewModelFactory()),
            openHistory: () -> Unit,
            onClickRank: (String, String) -> Unit,
            onClickPoint: (String, String) -> Unit,
        ) {
            val uiState = viewModel.state
                .collectAsState()
            val context = LocalContext.current
            val scaffoldState = rememberScaffoldState()
            // Keyed on Unit, so the collection lives as long as this composition. Only a true
            // event shows the snackbar. Strings come from context.getString because stringResource
            // cannot be called inside a coroutine.
            LaunchedEffect(Unit) {
                viewModel.copyEvents
                    .collect { copied ->
                        if (copied) {
                            scaffoldState.snackbarHostState.showSnackbar(
                                context.getString(R.string.message_copy_barcode),
                                context.getString(R.string.button_ok)
                            )
                        }
                    }
            }
            // The key is the state flow object, not its value. This effect therefore runs once for
            // each flow instance and does not rerun on every state change. It starts a load only
            // if the state is still EmptyState when it runs.
            LaunchedEffect(viewModel.state) {
                // 初回ロード
                if (uiState.value is PointCardUiState.EmptyState) {
                    viewModel.loadCard()
                }
            }
            Scaffold(
                scaffoldState = scaffoldState,
            ) { padding ->
                val pullRefreshState = rememberPullRefreshState(
                    refreshing = uiState.value is PointCardUiState.LoadedState,
                    onRefresh = LoadPrireLioFunction(viewModel)
                )
                Box(
                    modifier = Modifier
                        .pullRefresh(pullRefreshState)
                        .padding(padding),
                ) {
                    StateContent(
                        uiState = uiState.value,
                        onClickCopyButton = CopyCodeToClipboardLambda(viewModel),
                        onClickConfirmPointHistoryButton = openHistory,
                        onClickRank = RankDescriptionLambda(context, onClickRank),
                        onClickPoint = PointDescriptionLambda(context, onClickPoint),
                        onDismissErrorDialog = RefreshPrireLioStateFunction(viewModel),
                        onRequestRefresh = RetryLoadPrireLioFunction(viewModel),
                        modifier = Modifier.fillMaxSize()
                    )
                    PullRefreshIndicator(
                        refreshing = uiState.value is PointCardUiState.LoadedState,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter),
                        // プレビュー中は固定色を使う
                        contentColor = if (LocalInspectionMode.current) {
                            Color(0xFFF44336)
                        } else {
                            Color(getAccentColor(LocalContext.current))
                        }
                    )
                }
            }
        }
    }
