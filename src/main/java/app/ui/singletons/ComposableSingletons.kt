package app.ui.singletons

import androidx.compose.runtime.Composable
import theme.AppTheme

object ComposableSingletons {
    val contentLambda: @Composable () -> Unit = {
        PointHistoryScreen.PointHistoryRoute()
    }

    /**
     * Created once with the object, so AppTheme always receives the same contentLambda instance.
     */
    val titleLambda: @Composable () -> Unit = {
        // All other parameters keep their defaults
        AppTheme(content = contentLambda)
    }
}
