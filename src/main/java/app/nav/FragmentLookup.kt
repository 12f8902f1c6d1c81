package app.nav

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * Finds the navigation parts of an activity's layout.
 */
object FragmentLookup {
    /**
     * The NavController of the activity's nav_host_container; throws when the layout has none.
     */
    fun findNavController(activity: FragmentActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController

    /**
     * The NavHostFragment added under [tag] (a bottom navigation tab's), or null when there is none.
     */
    fun findNavHostFragment(fragmentManager: FragmentManager, tag: String): NavHostFragment? =
        fragmentManager.findFragmentByTag(tag) as? NavHostFragment
}
