/*
 * The footer row of the point transaction list hands the whole LazyPagingItems to RetryScreen.
 */
package app.ui.singletons

import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.dialogs.ContentScope
import app.dialogs.RetryScreen
import sc.stamp.appmaker.data.PointTransaction

/**
 * 次のページの読み込みに失敗したときの一覧の最後の行: 読み直すボタン。
 */
@Composable
internal fun LoadingFooterContent(items: LazyPagingItems<PointTransaction>) {
    ContentScope.RetryScreen(items)
}
