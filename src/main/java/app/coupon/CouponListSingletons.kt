/*
 * Holds two lazy-list item lambdas as singleton values. Because they are object properties, each
 * lambda is created once and shared by every list that adds it as an item.
 */
package app.coupon

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dialogs.ContentScope
import app.dialogs.ProgressIndicator

// 以下クーポン取得にまつわるコンポーネントのコンポーザブルをシングルトンとして保持

object CouponListSingletons {

    /**
     * Item content that shows ContentScope.ProgressIndicator, taking no data from the list.
     */
    val headerComposable: @Composable LazyItemScope.() -> Unit = {
        ContentScope.ProgressIndicator()
    }

    // スペースを挿入するためのコンポーザブル
    val spacerComposable: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(100.dp))
    }
}
