/*
 * Runs when a bottom navigation item is picked. It publishes the nav controller of that item's
 * host fragment, or null if none is found, and records the item's menu id in the view model and
 * the app meta repository.
 */
package sc.stamp.appmaker.template.ui

import app.core2.Appmaker

import app.nav.FragmentLookup

import app.util.BottomNavItem

internal class BottomMenuSelectLambda(private val activity: TemplateActivity) : (BottomNavItem) -> Unit {
	override fun invoke(item: BottomNavItem) {
		activity.navControllerLiveData.setValue(
			  FragmentLookup.findNavHostFragment(activity.supportFragmentManager, item.fragmentTag)?.navController)
		
		// The back callback is active only when an item other than the first is chosen. With an
		// empty navItems list it is disabled.
		activity.backPressedCallback.isEnabled =
			activity.navItems.getOrNull(0) != null &&
			item != activity.navItems.getOrNull(0)
		
		activity.viewModel.menuItemId.setValue(item.menuItemId)
		
		Appmaker.getTemplateAppMetaRepository().selectedBottomNavigationViewMenuId = item.menuItemId
	}
}
