/*
 * Reacts to each observed bottom-menu selection either by handing the item to a callback or by
 * switching the visible tab fragment. Email items go only to onTextItemClick, and web items whose
 * links are not Shopify or STORES EC URLs may be claimed by uriInterceptor. Every other item shows
 * its nav host fragment, hides the other tabs in the same transaction and then reports the item
 * through onItemSelected.
 */
package app.template

import android.net.Uri
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.util.BottomNavItem
import app.util.isShopifyUrl
import app.util.isStoresEcUrl
import app.nav.FragmentLookup
import sc.stamp.appmaker.data.type.AppItemType

class BottomMenuNavigator(
    private val fragmentManager: FragmentManager,
    private val bottomMenuItems: List<BottomNavItem>,
) : Observer<BottomNavItem?> {
    var onTextItemClick: ((String?) -> Boolean)? = null
    var uriInterceptor: ((Uri, String?) -> Boolean)? = null
    var onItemSelected: ((BottomNavItem) -> Unit)? = null

    override fun onChanged(item: BottomNavItem?) {
        val navItem = item ?: return
        val type = navItem.type
        val text = navItem.title
        // The callback's Boolean result is not used, and email items never change the visible
        // fragment.
        if (type == AppItemType.EMAIL) {
            onTextItemClick?.invoke(text)
            return
        }
        if (type == AppItemType.WEB) {
            navItem.link?.let(Uri::parse)?.let { uri ->
                when {
                    // These links skip the interceptor and open in the tab's own fragment.
                    uri.isShopifyUrl() || uri.isStoresEcUrl() -> Unit
                    else -> {
                        if (uriInterceptor?.invoke(uri, text) == true) {
                            return
                        }
                    }
                }
            }
        }

        // If no fragment matches the tag, nothing changes and onItemSelected is not called.
        val selectedFragment = FragmentLookup.findNavHostFragment(fragmentManager, navItem.fragmentTag) ?: return
        val fragmentTransaction =
            fragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                )
                attach(selectedFragment)
                show(selectedFragment)
                setPrimaryNavigationFragment(selectedFragment)
            }
        // Tabs are hidden rather than removed, so each keeps its state; for example, selecting B
        // among A, B and C hides A and C if they are added.
        for (menuItem in bottomMenuItems) {
            val fragment = FragmentLookup.findNavHostFragment(fragmentManager, menuItem.fragmentTag)
            if (fragment != selectedFragment && fragment != null && fragment.isAdded) {
                fragmentTransaction.hide(fragment)
            }
        }
        fragmentTransaction
            .setReorderingAllowed(true)
            .commit()
        onItemSelected?.invoke(navItem)
    }
}
