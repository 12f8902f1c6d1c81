package app.ui.singletons

import androidx.compose.runtime.Composable
import components.TitleBar

object ComposableSingletons {
    val contentLambda: @Composable () -> Unit = {
        PointHistoryScreen.PointHistoryRoute()
    }

    /**
     * Created once with the object, so TitleBar always receives the same contentLambda instance.
     */
    val titleLambda: @Composable () -> Unit = {
        // All other parameters keep their defaults
        TitleBar(content = contentLambda)
    }
}
