package sc.stamp.appmaker.template.ui.shops

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.b0_2
import androidx.compose.ui.platform.t2_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException

import app.core2.Appmaker
import app.core2.AppmakerApplication
import app.databinding.BaseMainBinding
import app.util.LiveDataObserverUtil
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
 * Serves as callback and listener for the map received in e, which registers it there for clicks
 * and camera events.
 */
class ShopMapFragment : Fragment(), v8.e_2,
    v8.a_2.o_2, v8.a_2.b_2 {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Scoped to this fragment, so the pager, markers and camera all share one view model instance.
     */
    private val viewModel: ShopMapViewModel by viewModels { b0_2.e0(this) }
    private lateinit var binding: BaseMainBinding
    var listener: ShopSelectListener? = null

    /**
     * Null until e delivers the map. Every map call below checks for null, so before then they do
     * nothing.
     */
    private var googleMap: v8.a_2? = null
    /**
     * Holds only the per-shop markers, in list order. The centre marker is never added here.
     */
    private val markers = arrayListOf<x8.f_2>()

    interface ShopSelectListener {
        fun onShopSelected(shopMapFragment: ShopMapFragment, shop: Shop)
    }

    override fun onAttach(context: Context) {
        // Only a parent fragment implementing ShopSelectListener is used. Otherwise this stays
        // null and selections are dropped.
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
            AppmakerApplication.config().adapterSetting()
        )
        binding.pager.apply {
            this.adapter = adapter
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
            // Reload runs the camera-idle logic in k again, but only after the map has arrived.
            googleMap?.let { k() }
        }
    }

    // receives the map, registers this fragment as its listener and shows the markers
    override fun e(googleMap: v8.a_2) {
        // The listeners are registered before the map is stored, so no event arrives before the
        // map is known.
        googleMap.e(this)
        googleMap.d(this)
        this.googleMap = googleMap

        // Play services status: 0 available, 1 not installed, 2 update required
        val response = v7.c_2.d.b(requireContext(), v7.d_2.a)
        // Any other status shows no message and draws no markers.
        when (response) {
            0 -> {
                showMarkers(LiveDataObserverUtil.valueOrEmpty(viewModel.shops))
            }
            1 -> {
                Toast.makeText(requireContext(), R.string.play_service_error_not_installed, Toast.LENGTH_SHORT).show()
            }
            2 -> {
                Toast.makeText(requireContext(), R.string.play_service_error_update_required, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // marker clicked: selects the shop whose id is stored in the marker's tag
    override fun g(marker: x8.f_2): Boolean {
        // The remote call's checked RemoteException is rethrown unchecked.
        val tag = try {
            i8.d_2.v(marker.a.e())
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // The tag is compared as a string with shop ids. A marker without a tag, or with an
        // unknown id, changes nothing.
        tag?.toString()?.let { markerId ->
            viewModel.mutableShops.value?.indexOfFirst { it.id == markerId }?.let {
                if (it >= 0) {
                    viewModel.selectedPosition.j(it)
                }
            }
        }
        return false
    }

    fun showMarkers(shops: List<ShopModel>) {
        googleMap?.let {
            try {
                it.a.clear()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        // Cleared even when there is no map, so stale marker references never survive a redraw.
        markers.clear()

        // centerMarker
        val opt = MarkerOptions()
        opt.position(
            LatLng(
                Appmaker.getLocationTracker().latitude,
                Appmaker.getLocationTracker().longitude
            )
        )
        opt.icon(
            try {
                val factory = androidx.appcompat.widget.i_2.x
                z7.g_2.i(factory, "IBitmapDescriptorFactory is not initialized")
                x8.b_2(factory.N0(2131165382))
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        )
        googleMap?.a(opt)

        shops.forEachIndexed { index, shop ->
            val marker = MarkerOptions()
            marker.position(LatLng(shop.attributes.latitude, shop.attributes.longitude))
            marker.icon(
                try {
                    val factory = androidx.appcompat.widget.i_2.x
                    z7.g_2.i(factory, "IBitmapDescriptorFactory is not initialized")
                    x8.b_2(factory.N0(2131165376))
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            )
            marker.y = shop.attributes.name
            marker.c0 = true
            googleMap?.a(marker)?.let {
                // Stores shop.id as the tag, which g reads back on click.
                it.a(shop.id)
                markers.add(it)
                if (index == 0) {
                    it.b()
                }
            }
        }

        // Centres on the first shop at the view model's stored zoom, so a redraw keeps the user's
        // zoom. An empty list leaves the camera where it is.
        shops.firstOrNull()?.let {
            val latLng = LatLng(it.attributes.latitude, it.attributes.longitude)
            val cameraUpdate = t2_2.l(CameraPosition(latLng, viewModel.zoom, 0f, 0f))
            googleMap?.let { map ->
                try {
                    map.a.K0(cameraUpdate.a)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
        }
    }

    // camera stopped: stores position and zoom and flags whether the view has left the selected shop
    override fun k() {
        googleMap?.let {
            val cameraPosition = try {
                it.a.D0()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            } ?: return
            val target = cameraPosition.target
            viewModel.location = target
            viewModel.zoom = cameraPosition.zoom
            viewModel.mutableShops.value?.let { shops ->
                val index = LiveDataObserverUtil.valueOrElse(viewModel.selectedPosition, INITIAL_INDEX)
                shops.getOrNull(index)?.let { shop ->
                    viewModel.mutableLoading.j(
                        ShopMapViewModel.round3(target.latitude) != ShopMapViewModel.round3(shop.attributes.latitude) &&
                            ShopMapViewModel.round3(target.longitude) != ShopMapViewModel.round3(shop.attributes.longitude)
                    )
                }
            }
        }
    }
}
