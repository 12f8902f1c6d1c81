/*
 * Hosts the shop list and the shop map as two ViewPager2 pages with matching tabs. A shop picked
 * on either page turns into navigation to the detail screen. The child fragments reach this host
 * through ShopOpenListener and ShopSelectListener, and both paths end in openShop with the
 * arguments' trackingScreen.
 */
package sc.stamp.appmaker.template.ui.shops

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.TabPagerBinding
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.Shop
import shop.ui.ActionShopPagerToShop
import shop.ui.ShopPagerFragmentArgs

/**
 * The shops: two tabs, the list of branches and their map; the map comes first when the
 * arguments ask for it. A shop chosen on either opens its detail.
 */
class ShopPagerFragment() : Fragment(), ShopListFragment.ShopOpenListener, ShopMapFragment.ShopSelectListener {

    private val args by navArgs<ShopPagerFragmentArgs>()

    private lateinit var binding: TabPagerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is assigned here and read in onViewCreated, so it must not be touched before the
        // view exists.
        binding = DataBindingUtil.inflate(inflater, R.layout.shop_pager_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // FragmentStateAdapter(this) makes the pages child fragments of this fragment; position
        // LIST gives the list and any other position gives the map.
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment =
                if (position == LIST) ShopListFragment() else ShopMapFragment()
        }
        // The tab titles use the same position rule as createFragment, and attach links tabs and
        // pages once the adapter is set.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.setText(if (position == LIST) R.string.tab_shop_list else R.string.tab_shop_map)
        }.attach()
        // Jumps to the map only on first creation, so a page restored from saved state is not
        // overridden; false skips the scroll animation.
        if (savedInstanceState == null && args.needsOpenMapFirst) {
            binding.pager.setCurrentItem(MAP, false)
        }
    }

    override fun onShopOpened(shopListFragment: ShopListFragment, shop: Shop) = openShop(shop)

    override fun onShopSelected(shopMapFragment: ShopMapFragment, shop: Shop) = openShop(shop)

    private fun openShop(shop: Shop) {
        findNavController().navigate(ActionShopPagerToShop(shop, args.trackingScreen))
    }

    /**
     * Page and tab indices shared by the adapter and the mediator.
     */
    private companion object {
        const val LIST = 0
        const val MAP = 1
    }
}
