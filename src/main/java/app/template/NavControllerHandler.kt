package app.template

import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import sc.stamp.appmaker.template.ui.TemplateActivity

class NavControllerHandler(private val activity: TemplateActivity) : (NavController?) -> Unit {
    override fun invoke(navController: NavController?) {
        val controller = navController ?: return
        val appBarConfig = AppBarConfiguration(controller.graph)
        activity.setupActionBarWithNavController(controller, appBarConfig)
        controller.removeOnDestinationChangedListener(activity)
        controller.addOnDestinationChangedListener(activity)
    }
}
