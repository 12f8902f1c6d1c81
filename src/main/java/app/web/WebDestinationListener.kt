package app.web

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.core2.Appmaker
import sc.stamp.appmaker.template.ui.web.WebActivity

/**
 * Each screen of the web modal shows its "title" argument in the toolbar (empty without one, so
 * that the page's own title fills it) and is tracked by its "tracking_screen".
 */
class WebDestinationListener(private val activity: WebActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        activity.binding.titleView.text = arguments?.getString("title").orEmpty()
        arguments?.let { Appmaker.getAnalyticsTracker().handleArguments(it) }
    }
}
