/*
 * Shows shops as markers on a Google map beside a pager of shop cards, both driven by a
 * ShopMapViewModel. onMapReady keeps the map, registers this fragment for marker clicks and camera
 * idle, and draws markers when Play services report success. A marker click turns its tag back
 * into an index in viewModel.selectedPosition. Camera idle writes location and zoom into the view
 * model and sets mutableLoading when the camera target no longer matches the selected shop. Helper
 * observers such as ShopListCallback, ShopMapCameraMover and ShopMarkerUpdater receive this
 * fragment, whose googleMap and markers fields are public.
 */
package sc.stamp.appmaker.template.ui.shops

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import app.core2.Appmaker
import app.databinding.BaseMainBinding
import app.util.LiveDataObserverUtil
import app.util.getViewModelFactory
import jp.co.amiyakitei_group.amiyakitei.R
import shop.ui.ShopErrorHandler
import shop.ui.ShopListCallback
import shop.ui.ShopMapCameraMover
import shop.ui.ShopMapViewModel
import shop.ui.ShopMarkerUpdater
import shop.ui.ShopPagerAdapter

import sc.stamp.appmaker.data.Shop
import sc.stamp.appmaker.model.ShopModel

/**
 * Serves as callback and listener for the map received in onMapReady, which registers it there for clicks
 * and camera events.
 */
class ShopMapFragment : Fragment(), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener {

    companion object {
        /**
         * Index used by onCameraIdle when selectedPosition holds no value, meaning the first shop.
         */
        const val INITIAL_INDEX = 0
    }

    private val viewModel: ShopMapViewModel by viewModels { getViewModelFactory() }
    private lateinit var binding: BaseMainBinding
    var listener: ShopSelectListener? = null

    /**
     * Null until onMapReady delivers the map. Every map call below checks for null, so before then they do
     * nothing.
     */
    var googleMap: GoogleMap? = null
    /**
     * Holds only shop markers, in the order of the list given to showMarkers, so markers[i]
     * belongs to shops[i]; the centre marker is never added.
     */
    val markers = arrayListOf<Marker>()

    interface ShopSelectListener {
        fun onShopSelected(shopMapFragment: ShopMapFragment, shop: Shop)
    }

    override fun onAttach(context: Context) {
        // Null when the parent does not implement ShopSelectListener, in which case shopResult
        // values go nowhere.
        listener = parentFragment as? ShopSelectListener
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BaseMainBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val adapter = ShopPagerAdapter(
            viewModel,
            Appmaker.getLocationTracker().hasLocationPermission()
        )
        binding.pager.apply {
            this.adapter = adapter
            // Keeps three pages on each side of the current one alive.
            offscreenPageLimit = 3
            // negative margin pulls the neighbouring pages into view
            pageMargin = -(resources.getDimensionPixelSize(R.dimen.shop_map_item_spacing) * 1.5).toInt()
        }

        viewModel.shops.observe(
            viewLifecycleOwner,
            ShopListCallback(this)
        )

        LiveDataObserverUtil.observeValue(
            viewModel.errorResult,
            viewLifecycleOwner,
            ShopErrorHandler(this)
        )

        LiveDataObserverUtil.observeValue(
            viewModel.shopResult,
            viewLifecycleOwner) {
            // Each shop emitted by shopResult is handed to the parent together with this fragment.
            listener?.onShopSelected(this, it)
        }
        LiveDataObserverUtil.observeValue(
            viewModel.mapEvents,
            viewLifecycleOwner,
            ShopMapCameraMover(this)
        )
        LiveDataObserverUtil.observeValue(
            viewModel.selectedShop,
            viewLifecycleOwner,
            ShopMarkerUpdater(this)
        )

        binding.reloadBinding.reloadButton.setOnClickListener {
            // Reload runs the camera-idle logic again, but only after the map has arrived.
            googleMap?.let { onCameraIdle() }
        }
    }

    // receives the map, registers this fragment as its listener and shows the markers
    override fun onMapReady(googleMap: GoogleMap) {
        // Listeners are registered before the Play services check, so clicks and camera idle reach
        // this fragment even when no markers get drawn.
        googleMap.setOnMarkerClickListener(this)
        googleMap.setOnCameraIdleListener(this)
        this.googleMap = googleMap

        // Play services status: 0 available, 1 not installed, 2 update required
        val response = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        // A status other than these three matches no branch, so nothing is drawn and no message
        // appears.
        when (response) {
            ConnectionResult.SUCCESS -> {
                // Draws from whatever list viewModel.shops holds at the moment the map arrives.
                showMarkers(LiveDataObserverUtil.valueOrEmpty(viewModel.shops))
            }
            ConnectionResult.SERVICE_MISSING -> {
                Toast.makeText(requireContext(), R.string.play_service_error_not_installed, Toast.LENGTH_SHORT).show()
            }
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> {
                Toast.makeText(requireContext(), R.string.play_service_error_update_required, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // marker clicked: selects the shop whose id is stored in the marker's tag
    override fun onMarkerClick(marker: Marker): Boolean {
        val tag = marker.tag
        tag?.toString()?.let { markerId ->
            viewModel.shops.value?.indexOfFirst { it.id == markerId }?.let {
                if (it >= 0) {
                    viewModel.selectedPosition.value = it
                }
            }
        }
        // Returning false leaves the map's default click handling in place, which moves the camera
        // and opens the info window.
        return false
    }

    fun showMarkers(shops: List<ShopModel>) {
        // Clearing both first keeps repeated calls from stacking duplicate markers and keeps
        // markers aligned with the new list.
        googleMap?.clear()
        markers.clear()

        // centerMarker
        val opt = MarkerOptions()
        // Centre marker at the tracker's current position; it has no tag, so onMarkerClick ignores
        // it.
        opt.position(
            LatLng(
                Appmaker.getLocationTracker().latitude,
                Appmaker.getLocationTracker().longitude
            )
        )
        opt.icon(BitmapDescriptorFactory.fromResource(2131165382))
        googleMap?.addMarker(opt)

        shops.forEachIndexed { index, shop ->
            val marker = MarkerOptions()
            marker.position(LatLng(shop.attributes.latitude, shop.attributes.longitude))
            marker.icon(BitmapDescriptorFactory.fromResource(2131165376))
            marker.title(shop.attributes.name)
            marker.visible(true)
            googleMap?.addMarker(marker)?.let {
                // Stores shop.id as the tag, which onMarkerClick reads back.
                it.tag = shop.id
                markers.add(it)
                // Only the first shop's info window opens, matching the camera move to that same
                // shop below.
                if (index == 0) {
                    it.showInfoWindow()
                }
            }
        }

        shops.firstOrNull()?.let {
            val latLng = LatLng(it.attributes.latitude, it.attributes.longitude)
            // Bearing and tilt are reset to 0 and the stored zoom is kept; an empty list leaves
            // the camera where it is.
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition(latLng, viewModel.zoom, 0f, 0f))
            googleMap?.moveCamera(cameraUpdate)
        }
    }

    // camera stopped: stores position and zoom and flags whether the view has left the selected shop
    override fun onCameraIdle() {
        googleMap?.let {
            // Returns from onCameraIdle entirely when the map reports no camera position.
            val cameraPosition = it.cameraPosition ?: return
            val target = cameraPosition.target
            viewModel.location = target
            viewModel.zoom = cameraPosition.zoom
            viewModel.shops.value?.let { shops ->
                val index = LiveDataObserverUtil.valueOrElse(viewModel.selectedPosition, INITIAL_INDEX)
                // getOrNull leaves mutableLoading untouched when the index lies outside the
                // current list, for example after the list shrank.
                shops.getOrNull(index)?.let { shop ->
                    viewModel.mutableLoading.value = (
                        ShopMapViewModel.round3(target.latitude) != ShopMapViewModel.round3(shop.attributes.latitude) ||
                            ShopMapViewModel.round3(target.longitude) != ShopMapViewModel.round3(shop.attributes.longitude)
                    )
                }
            }
        }
    }
}
