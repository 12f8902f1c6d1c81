/*
 * Shows a swipe-to-refresh list of shops bound to a ShopsViewModel and passes each shop emitted by
 * the view model's pageResultView to the parent fragment. onAttach takes the listener from the
 * parent, onCreateView binds the layout to the view model, and onViewCreated adds the divider,
 * adapter and observers.
 */
package sc.stamp.appmaker.template.ui.shops

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration

import app.core2.Appmaker
import app.databinding.EndlessListBinding2
import app.util.LiveDataObserverUtil
import app.util.getViewModelFactory
import app.util.setupSwipeRefreshLayout
import jp.co.amiyakitei_group.amiyakitei.R
import shop.ui.ShopListAdapter
import shop.ui.ShopsErrorHandler
import shop.ui.ShopsViewModel

import sc.stamp.appmaker.data.Shop

class ShopListFragment : Fragment() {

    /**
     * Created through the factory from getViewModelFactory and scoped to this fragment, so it
     * outlives view re-creation but not the fragment.
     */
    private val viewModel: ShopsViewModel by viewModels { getViewModelFactory() }
    lateinit var binding: EndlessListBinding2

    /**
     * Stays null when the parent fragment does not implement ShopOpenListener, and then shops
     * emitted at onShopOpened are silently dropped.
     */
    var listener: ShopOpenListener? = null

    interface ShopOpenListener {
        fun onShopOpened(shopListFragment: ShopListFragment, shop: Shop)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = parentFragment as? ShopOpenListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = EndlessListBinding2.inflate(inflater, container, false)
        binding.setListViewModel(viewModel)
        // Binding to the view lifecycle lets layout LiveData expressions update while the view
        // exists and stop when it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setupSwipeRefreshLayout(binding.refreshLayout)

        val dividerItemDecoration = DividerItemDecoration(binding.recyclerView.context, DividerItemDecoration.VERTICAL)
        val listDivider = ContextCompat.getDrawable(binding.recyclerView.context, R.drawable.divider_vertical_list)!!
        dividerItemDecoration.setDrawable(listDivider)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        // Location permission is read once per view creation, so a later grant reaches the adapter
        // only when the view is built again.
        binding.recyclerView.adapter = ShopListAdapter(
            viewModel,
            Appmaker.getLocationTracker().hasLocationPermission()
        )

        LiveDataObserverUtil.observeValue(
            viewModel.errorResult,
            viewLifecycleOwner,
            ShopsErrorHandler(this)
        )
        // Observers are tied to viewLifecycleOwner, so a re-created view does not add a second
        // observer on top of the old one.
        LiveDataObserverUtil.observeValue(
            viewModel.pageResultView,
            viewLifecycleOwner) {
            listener?.onShopOpened(this, it)
        }
    }
}
