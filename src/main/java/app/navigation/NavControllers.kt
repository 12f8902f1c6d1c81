package app.navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * The NavController of the activity's navigation host (the `nav_host_fragment` container of its
 * layout); the host is there once the layout is set.
 */
fun FragmentActivity.findNavController(): NavController =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
