package app.support

import androidx.compose.runtime.Immutable

/**
 * Compose に変わらないものとして渡すためのリスト ([app.dialogs.TextList] の行)。
 */
@Immutable
class ItemList<T>(val items: List<T>)
