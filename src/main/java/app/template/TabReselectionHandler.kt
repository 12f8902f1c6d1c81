package app.template

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import sc.stamp.appmaker.template.ui.TemplateActivity

/**
 * Tapping the tab that is already open goes back to the tab's first screen.
 */
class TabReselectionHandler(private val activity: TemplateActivity) : NavigationBarView.OnItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
        val navController = activity.navControllerLiveData.value ?: return
        navController.popBackStack(navController.graph.startDestinationId, false)
    }
}
