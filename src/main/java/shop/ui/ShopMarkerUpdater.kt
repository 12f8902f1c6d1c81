/*
 * Highlights one shop on the map: the marker whose tag equals the shop's id shows its info window,
 * and every other marker hides its own. The camera then pans to the shop's coordinates, and
 * nothing happens before the map exists.
 */
package shop.ui

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import sc.stamp.appmaker.model.ShopModel
import sc.stamp.appmaker.template.ui.shops.ShopMapFragment

internal class ShopMarkerUpdater(
  private val fragment: ShopMapFragment,
) : Function1<ShopModel, Unit> {
  public override fun invoke(shop: ShopModel) {
    if (fragment.googleMap != null) {
      val markers = fragment.markers
      for (marker in markers) {
        if (marker.tag == shop.id) {
          marker.showInfoWindow()
        } else {
          marker.hideInfoWindow()
        }
      }
      val cameraUpdate = CameraUpdateFactory.newLatLng(LatLng(shop.attributes.latitude,
          shop.attributes.longitude))
      fragment.googleMap?.moveCamera(cameraUpdate)
    }
  }
}
