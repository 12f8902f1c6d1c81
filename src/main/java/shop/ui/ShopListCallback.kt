/*
 * Reacts to a new shop list by making sure a Google map is hosted in the fragment's map container.
 * If a live SupportMapFragment is already there and the map is ready, markers are drawn at once.
 * If the map is not ready, the map is requested asynchronously with the fragment as callback. If
 * no usable map fragment exists, a new one is added first.
 */
package shop.ui

import androidx.fragment.app.Fragment
import com.google.android.gms.maps.SupportMapFragment
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.ShopModel
import sc.stamp.appmaker.template.ui.shops.ShopMapFragment

internal class ShopListCallback(
  private val fragment: ShopMapFragment,
) : Function1<List<ShopModel>, Unit> {
  public override fun invoke(shops: List<ShopModel>) {
    var existsFragment: Fragment? =
        fragment.childFragmentManager.findFragmentById(R.id.google_map_fragment_container)
    if (existsFragment != null && !existsFragment.isRemoving() && existsFragment is SupportMapFragment) {
      // With no map yet, the shops passed in are not drawn by this call; the fragment only
      // receives the map through its callback.
      if (fragment.googleMap == null) {
        existsFragment = fragment.childFragmentManager
            .findFragmentById(R.id.google_map_fragment_container)
        val typedExistsFragment: SupportMapFragment? = existsFragment as? SupportMapFragment
        typedExistsFragment?.getMapAsync(fragment)
      } else {
        fragment.showMarkers(shops)
      }
    } else {
      val newFragment = SupportMapFragment()
      existsFragment =
          fragment.childFragmentManager.findFragmentById(R.id.google_map_fragment_container)
      // The container is checked again just before adding, so a usable map fragment found at this
      // point is not duplicated.
      if (existsFragment == null || existsFragment.isRemoving() || existsFragment !is
          SupportMapFragment) {
        fragment.childFragmentManager.beginTransaction()
            .add(R.id.google_map_fragment_container, newFragment).commit()
      }
      newFragment.getMapAsync(fragment)
    }
  }
}
