/*
 * A box that fills all the space it is given with the Material theme's background colour and draws
 * nothing else.
 */
package app.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * テーマの背景色だけの面。最初の読み込み中など、まだ何も表示するものがないときに使います。
 */
@Composable
fun ContentScope.ThemedBackground(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize().background(MaterialTheme.colors.background))
}
