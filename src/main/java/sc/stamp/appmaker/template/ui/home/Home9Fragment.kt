/*
 * A home screen fragment that inflates a header-plus-list layout, shows a 12-span grid with
 * swipe-to-refresh and sends navigation requests to the navigation graph. onCreateView builds and
 * stores the binding. onViewCreated reads that binding, so it relies on Android calling
 * onCreateView first. The two navigate methods override hooks of HomeBaseFragment.
 */
package sc.stamp.appmaker.template.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.util.getViewModelFactory
import app.util.setupSwipeRefreshLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ListHeaderBinding
import app.home.ActionHomeToAuth
import app.home.ActionHomeToShops
import app.home.GroupieGridSpacingDecoration
import app.home.HomeBaseFragment
import app.home.HomeViewModel
import app.home.ItemNode
import app.items.EcProductItem
import jp.co.amiyakitei_group.amiyakitei.R
import kotlin.math.roundToInt
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class Home9Fragment : HomeBaseFragment() {

override val viewModel: HomeViewModel by viewModels { getViewModelFactory() }

/**
 * Reading this before onCreateView has run throws UninitializedPropertyAccessException.
 */
lateinit var binding: ListHeaderBinding

override fun onCreateView(
inflater: LayoutInflater,
container: ViewGroup?,
savedInstanceState: Bundle?): View {
// Inflates with the fragment's own layout inflater
val binding = ListHeaderBinding.inflate(layoutInflater, container, false)
binding.setListener(viewModel)
// Tying the binding to the view lifecycle keeps its LiveData bindings updating only while the view
// exists.
binding.setLifecycleOwner(viewLifecycleOwner)
this.binding = binding
return binding.root
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
setupSwipeRefreshLayout(binding.refreshLayout)

// Adapter laid out on a 12-span grid
val adapter = GroupAdapter<GroupieViewHolder>().apply {
// With 12 spans, an item whose span size is 6 fills half a row and one whose size is 4 fills a
// third.
this.spanCount = 12
}
binding.recyclerView.run {
this.adapter = adapter
// The grid takes its span count from adapter.spanCount, so it follows the 12 set above. The decoration's
// spanCount is a separate literal and must be changed with it.
this.layoutManager = GridLayoutManager(context, adapter.spanCount).apply {
// Without the adapter's lookup, GridLayoutManager gives every item one span, so twelve items would
// share each row.
this.spanSizeLookup = adapter.spanSizeLookup
}
// The spacing is 16dp converted to pixels and rounded; at density 2.625 that is 42px.
this.addItemDecoration(
GroupieGridSpacingDecoration(
arrayOf<ItemNode>(
EcProductItem
),
size = (16f * context.resources.displayMetrics.density).roundToInt(),
spanCount = 12
)
)
}

bindObservers()
}

override fun navigateToAuth() {
val action = ActionHomeToAuth()
findNavController().navigate(action)
}

override fun navigateToShop() {
val title = getString(R.string.title_shop)
// The shop title comes from a string resource and is passed as the action's argument.
val action = ActionHomeToShops(title)
findNavController().navigate(action)
}
}
