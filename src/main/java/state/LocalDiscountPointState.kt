package state

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * ポイント値引きが有効か (テンプレート設定の enablePointDiscount)。クーポン詳細画面が提供し、
 * 有効な間は EC クーポンの「EC で使う」ボタンを出しません。
 */
val LocalDiscountPointState = staticCompositionLocalOf { false }
