/*
 * Composes the point transaction screen by calling the shared composable lambda titleLambda held
 * in ComposableSingletons.
 */
package sc.stamp.appmaker.template.ui.point_transaction

import androidx.compose.runtime.Composable
import app.ui.singletons.ComposableSingletons

/**
 * ポイント履歴の画面: アプリのテーマでポイント履歴 (PointHistoryScreen.PointHistoryRoute) を表示します。
 */
@Composable
fun PointTransactionScreen() {
    ComposableSingletons.titleLambda()
}
