/*
 * Centres the shop map camera on the location tracker's current latitude and longitude. newLatLng
 * keeps the current zoom, and nothing happens until the fragment has a map.
 */
package shop.ui

import app.core2.Appmaker
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import sc.stamp.appmaker.template.ui.shops.ShopMapFragment

internal class ShopMapCameraMover(
  private val fragment: ShopMapFragment,
) : Function1<Unit, Unit> {
  public override fun invoke(unit: Unit) {
    if (fragment.googleMap != null) {
      val latLng = LatLng(Appmaker.getLocationTracker().latitude, Appmaker.getLocationTracker().longitude)
      val cameraUpdate = CameraUpdateFactory.newLatLng(latLng)
      fragment.googleMap?.moveCamera(cameraUpdate)
    }
  }
}
