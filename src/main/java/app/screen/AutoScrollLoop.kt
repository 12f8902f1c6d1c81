/*
 * Runs the carousel's auto scroll. A drag first clears the flag, and a cleared flag makes it
 * return at once; otherwise it advances the pager one page per interval until its coroutine is
 * cancelled.
 */
package app.screen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

import sc.stamp.appmaker.data.screen.layout.CarouselLayout

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun MutableState<Boolean>.AutoScrollLoop(
    layout: CarouselLayout,
    pagerState: PagerState,
    isDragged: Boolean,
) {
    // Dragging the pager switches auto scrolling off.
    if (isDragged) {
        value = false
    }
    if (!value) {
        return
    }
    while (true) {
        delay(layout.attributes.interval)
        // No wrap check is needed, because Carousel gives the pager Int.MAX_VALUE pages.
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }
}
