/*
 * Colors the pull-to-refresh spinner with the theme's accent color.
 */
package app.util

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** 引っ張って更新するときのくるくるをアプリのアクセント色にします */
fun setupSwipeRefreshLayout(layout: SwipeRefreshLayout) {
    layout.setColorSchemeColors(getAccentColor(layout.context))
}
