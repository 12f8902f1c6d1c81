package sc.stamp.appmaker.template.ui.others

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.clickable
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dialogs.ContentScope
import app.dialogs.TextButton
import app.dialogs.StyledButton
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.OtherItem
import theme.AppTheme

/**
 * 「その他」画面: ログインしていなければログインのボタン、下のタブに入らなかった項目、オープンソースライセンス。
 */
object OthersPage {

    sealed class OthersUiState {
        abstract val items: List<OtherItem>
        abstract val isLoggedIn: Boolean

        /** 項目を読み直している (引っ張って更新) */
        data class LoadingItemsState(override val items: List<OtherItem>, override val isLoggedIn: Boolean) : OthersUiState()

        data class LoadedState(override val items: List<OtherItem>, override val isLoggedIn: Boolean) : OthersUiState()

        /** 読み直しに失敗した。前の項目は出したまま */
        data class ErrorState(
            override val items: List<OtherItem>,
            override val isLoggedIn: Boolean,
            val throwable: Throwable,
        ) : OthersUiState()
    }

    @Composable
    fun Content(
        uiState: OthersUiState,
        onItemClick: (OtherItem) -> Unit,
        onLicensesClick: () -> Unit,
        onModalAuthClick: () -> Unit,
        onRetryAppItems: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        LazyColumn(modifier = modifier) {
            if (!uiState.isLoggedIn) {
                item {
                    Column(Modifier.padding(20.dp)) {
                        Text(
                            text = stringResource(R.string.message_others_login),
                            modifier = Modifier.fillMaxWidth(),
                            style = AppTheme.typography.secondary.copy(color = AppTheme.colors.text),
                            textAlign = TextAlign.Center,
                        )
                        ContentScope.TextButton(
                            text = stringResource(R.string.button_login),
                            onClick = onModalAuthClick,
                            modifier = Modifier.fillMaxWidth().padding(top = 10.dp).heightIn(min = 45.dp),
                        )
                    }
                    Divider()
                }
            }
            if (uiState is OthersUiState.ErrorState) {
                item {
                    Column(Modifier.padding(20.dp)) {
                        Text(
                            text = (uiState.throwable as? AppmakerApiException)?.errorData?.detail
                                ?: stringResource(R.string.appmaker_error_network),
                            modifier = Modifier.fillMaxWidth(),
                            style = AppTheme.typography.secondary.copy(color = AppTheme.colors.text),
                            textAlign = TextAlign.Center,
                        )
                        ContentScope.StyledButton(
                            text = stringResource(R.string.button_reload),
                            onClick = onRetryAppItems,
                            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                        )
                    }
                }
            }
            items(uiState.items) { item ->
                OthersState.Item(
                    item = item,
                    selected = false,
                    modifier = Modifier.fillMaxWidth().clickable(onClick = ItemClickAction(onItemClick, item)),
                )
                Divider(modifier = Modifier.fillMaxWidth(), thickness = 0.dp)
            }
            item {
                Text(
                    text = stringResource(R.string.title_license),
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onLicensesClick).padding(20.dp),
                    style = AppTheme.typography.primary.copy(color = AppTheme.colors.text),
                )
            }
        }
    }
}
