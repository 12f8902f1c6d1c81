/*
 * Builds the activity's bottom navigation from a list of app items. Items are split into direct
 * tabs and one collected "other" tab, and each tab becomes a BottomNavItem holding its graph,
 * start screen and start arguments, with login-gated items falling back to the auth graph while
 * nobody is logged in. For every tab with a graph it creates or reuses a NavHostFragment, sets the
 * graph and leaves the fragment detached, then rebuilds the menu and loads its icons with Glide.
 * It then wires the selection, back stack and nav controller observers on the activity and picks
 * the first tab to show, from a deep link, an intent extra, the view model or the first tab.
 * activity.navItems is the shared state: it is cleared and refilled on each call and read by the
 * navigator and the selection logic.
 */
package app.template

import android.os.Bundle
import androidx.core.net.toUri
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import app.core2.Appmaker
import app.deeplink.DeepLinkParser
import app.nav.FragmentLookup
import app.util.BottomNavItem
import app.util.MenuIconLoader
import app.util.MenuIconTarget
import app.util.getAttrResourceId
import app.util.isInternalUrl
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.AppItem
import sc.stamp.appmaker.data.OtherItem
import sc.stamp.appmaker.data.base.Data
import sc.stamp.appmaker.data.toOtherItems
import sc.stamp.appmaker.data.type.AppItemType
import sc.stamp.appmaker.model.UriType
import sc.stamp.appmaker.model.getUriType
import sc.stamp.appmaker.template.ui.BottomMenuSelectLambda
import sc.stamp.appmaker.template.ui.TemplateActivity

/**
 * Used as a function value; each call clears and rebuilds the tab list and the menu from the given
 * items.
 */
class TemplateBottomNavInitializer(
    private val activity: TemplateActivity
) : (List<Data<AppItem>>) -> Unit {

    override fun invoke(data: List<Data<AppItem>>) {
        // タブ生成対象 / 「その他」タブへ格納するもので分ける
        val firstGroup: MutableList<Data<AppItem>> = mutableListOf()
        val secondGroup: MutableList<Data<AppItem>> = mutableListOf()
        // Each item is classified by its position and content through UnderFourFilter; both lists
        // keep the input order, so tab order and the order inside the other tab follow the order
        // of data.
        data.forEachIndexed { index, item ->
            if (UnderFourFilter.UNDER_FOUR_FILTER(index, item)) {
                firstGroup.add(item)
            } else {
                secondGroup.add(item)
            }
        }

        // Read once per call and reused for every COMPONENT_SCREEN tab; authRepository is used
        // only by the navId block below.
        val shopCardId = Appmaker.getTemplateAppMetaRepository().shopCardId
        val authRepository = Appmaker.getAuthRepository()

        // 表示するタブ項目情報の作成
        val navItems = activity.navItems.apply {
            // The list belongs to the activity and is read later by BottomMenuNavigator and by the
            // selection code, so it is emptied and refilled in place rather than replaced.
            clear()
        }
        // index is the position within firstGroup, not within data, so tabs are numbered 0 to n-1
        // with no gaps, and an empty link is stored as null. navId, screenId and bundle are chosen
        // by three parallel when blocks over the same type and login state and must stay in step:
        // for example, a logged-out ORDER item gets auth_top, auth_top_screen and the auth bundle
        // together.
        navItems += firstGroup.mapIndexed { index, data ->
            BottomNavItem(
                index = index,
                type = data.attributes.type,
                title = data.attributes.name,
                link = data.link.takeIf(String::isNotEmpty),
                iconUrl = data.attributes.iconUrl,
                navId = when (data.attributes.type) {
                    AppItemType.HOME_1 -> R.navigation.home_1
                    AppItemType.HOME_2 -> R.navigation.home_2
                    AppItemType.HOME_3 -> R.navigation.home_3
                    AppItemType.HOME_4 -> R.navigation.home_4
                    AppItemType.HOME_5 -> R.navigation.home_5
                    AppItemType.HOME_6 -> R.navigation.home_6
                    AppItemType.HOME_7 -> R.navigation.home_7
                    AppItemType.HOME_8 -> R.navigation.home_8
                    AppItemType.HOME_9 -> R.navigation.home_9
                    AppItemType.HOME_10 -> R.navigation.home_10
                    AppItemType.COMPONENT_SCREEN -> R.navigation.component_screen
                    AppItemType.SHOP_PAGER -> R.navigation.shop_pager
                    // While nobody is logged in, login-gated types resolve to the auth graph, so
                    // the tab opens the login flow instead of the feature.
                    AppItemType.ORDER -> {
                        if (authRepository.isLoggedIn()) R.navigation.order else R.navigation.auth_top
                    }
                    AppItemType.MESSAGES -> {
                        if (authRepository.isLoggedIn()) R.navigation.messages else R.navigation.auth_top
                    }
                    AppItemType.BARCODE_CARD -> {
                        if (authRepository.isLoggedIn()) R.navigation.barcode_card else R.navigation.auth_top
                    }
                    AppItemType.POINT_TRANSACTION -> {
                        if (authRepository.isLoggedIn()) R.navigation.point_transaction else R.navigation.auth_top
                    }
                    AppItemType.COUPON_LIST -> {
                        if (authRepository.isLoggedIn()) R.navigation.coupon_list else R.navigation.auth_top
                    }
                    AppItemType.COUPON_HISTORY -> {
                        if (authRepository.isLoggedIn()) R.navigation.coupon_history else R.navigation.auth_top
                    }
                    AppItemType.USER_PROMOTION -> {
                        if (authRepository.isLoggedIn()) R.navigation.user_promotion else R.navigation.auth_top
                    }
                    // Link-like types are resolved by the UriType of the link rather than by the
                    // item type.
                    AppItemType.LINK, AppItemType.WEB_VIEW, AppItemType.EXTERNAL_BROWSER, AppItemType.EC_SITE -> {
                        val uri = data.link.toUri()
                        when (uri.getUriType()) {
                            UriType.STAMPS -> {
                                // Only an internal STAMPS URL needs a login; an external STAMPS
                                // URL opens web_top even when logged out.
                                if (uri.isInternalUrl() && !authRepository.isLoggedIn()) R.navigation.auth_top
                                else R.navigation.web_top
                            }
                            UriType.SHOPIFY -> R.navigation.shopify_web
                            UriType.BRARIZO -> R.navigation.brarizo_web
                            // 0 means the tab has no graph: it gets no NavHostFragment below, and
                            // its screenId and bundle are null as well.
                            UriType.HTTP,
                            UriType.INTENT_SCHEME,
                            UriType.CUSTOM_SCHEME,
                            UriType.PDF,
                            UriType.OPENABLE_INSIDE_BROWSER,
                            UriType.OPENABLE_OUTSIDE_BROWSER -> 0
                            UriType.UNKNOWN -> R.navigation.outside_web_top
                        }
                    }
                    else -> {
                        // Any type not listed here throws IllegalStateException, so a new tab type
                        // must be added to the navId, screenId and bundle blocks alike, or
                        // building the tabs fails.
                        error(
                            "AppItemType(${
                                data.attributes.type.value
                            }) can not be generated"
                        )
                    }
                },
                screenId = when (data.attributes.type) {
                    // Start screen ids mirror the navId choices one for one; the login check is
                    // repeated here through a fresh repository call.
                    AppItemType.HOME_1 -> R.id.home_1_screen
                    AppItemType.HOME_2 -> R.id.home_2_screen
                    AppItemType.HOME_3 -> R.id.home_3_screen
                    AppItemType.HOME_4 -> R.id.home_4_screen
                    AppItemType.HOME_5 -> R.id.home_5_screen
                    AppItemType.HOME_6 -> R.id.home_6_screen
                    AppItemType.HOME_7 -> R.id.home_7_screen
                    AppItemType.HOME_8 -> R.id.home_8_screen
                    AppItemType.HOME_9 -> R.id.home_9_screen
                    AppItemType.HOME_10 -> R.id.home_10_screen
                    AppItemType.COMPONENT_SCREEN -> R.id.component_screen
                    AppItemType.SHOP_PAGER -> R.id.shop_pager_screen
                    AppItemType.ORDER -> {
                        if (Appmaker.getAuthRepository().isLoggedIn()) R.id.order_list_screen else R.id.auth_top_screen
                    }
                    AppItemType.MESSAGES -> {
                        if (Appmaker.getAuthRepository().isLoggedIn()) R.id.messages_screen else R.id.auth_top_screen
                    }
                    AppItemType.BARCODE_CARD -> {
                        if (Appmaker.getAuthRepository().isLoggedIn()) R.id.barcode_card_screen else R.id.auth_top_screen
                    }
                    AppItemType.POINT_TRANSACTION -> {
                        if (Appmaker.getAuthRepository().isLoggedIn()) R.id.point_transaction_screen else R.id.auth_top_screen
                    }
                    AppItemType.COUPON_LIST -> {
                        if (Appmaker.getAuthRepository().isLoggedIn()) R.id.coupon_list_screen else R.id.auth_top_screen
                    }
                    AppItemType.COUPON_HISTORY -> {
                        if (Appmaker.getAuthRepository().isLoggedIn()) R.id.coupon_history_screen else R.id.auth_top_screen
                    }
                    AppItemType.USER_PROMOTION -> {
                        if (Appmaker.getAuthRepository().isLoggedIn()) R.id.user_promotion_screen else R.id.auth_top_screen
                    }
                    AppItemType.LINK, AppItemType.WEB_VIEW, AppItemType.EXTERNAL_BROWSER, AppItemType.EC_SITE -> {
                        val uri = data.link.toUri()
                        when (uri.getUriType()) {
                            UriType.STAMPS -> {
                                if (uri.isInternalUrl() && !Appmaker.getAuthRepository().isLoggedIn()) R.id.auth_top_screen
                                else R.id.web_top_screen
                            }
                            UriType.SHOPIFY -> R.id.shopify_web_screen
                            UriType.BRARIZO -> R.id.brarizo_web_screen
                            // Link-only tabs get no start screen, matching navId 0.
                            UriType.HTTP,
                            UriType.INTENT_SCHEME,
                            UriType.CUSTOM_SCHEME,
                            UriType.PDF,
                            UriType.OPENABLE_INSIDE_BROWSER,
                            UriType.OPENABLE_OUTSIDE_BROWSER -> null
                            UriType.UNKNOWN -> R.id.outside_web_top_screen
                        }
                    }
                    else -> {
                        error(
                            "AppItemType(${
                                data.attributes.type.value
                            }) can not be generated"
                        )
                    }
                },
                bundle = Bundle().apply {
                    // Every bundle starts with the item name as both title and tracking name; the
                    // branches below add to it, keep it, or swap it for another bundle.
                    putString("title", data.attributes.name)
                    putString("tracking_screen", data.attributes.name)
                }.let { bundle ->
                    when (data.attributes.type) {
                        AppItemType.HOME_1,
                        AppItemType.HOME_2,
                        AppItemType.HOME_3,
                        AppItemType.HOME_4,
                        AppItemType.HOME_5,
                        AppItemType.HOME_6,
                        AppItemType.HOME_7,
                        AppItemType.HOME_8,
                        AppItemType.HOME_9,
                        AppItemType.HOME_10,
                        AppItemType.SHOP_PAGER -> bundle
                        // screen_id stays null when the link is null or does not convert to a
                        // MelteZo deep link.
                        AppItemType.COMPONENT_SCREEN -> {
                            // Example: if the parser returns a DeepLinkPath whose uri path is
                            // /screens/abc, screen_id becomes "abc", the last path segment. The
                            // shop card id is added in every case, even when it is null.
                            val screenId =
                                (data.link?.let { DeepLinkParser.parse(it) }
                                        as? DeepLink.DeepLinkPath)
                                    ?.let { it.uri.pathSegments.lastOrNull() }
                            bundle.apply {
                                putString("shop_card_id", shopCardId)
                                putString("screen_id", screenId)
                            }
                        }
                        AppItemType.ORDER,
                        AppItemType.MESSAGES,
                        AppItemType.BARCODE_CARD,
                        AppItemType.POINT_TRANSACTION,
                        AppItemType.COUPON_LIST,
                        AppItemType.COUPON_HISTORY,
                        AppItemType.USER_PROMOTION -> {
                            // When logged out, the title bundle built above is dropped and the
                            // auth start arguments are used instead, matching the auth_top graph
                            // chosen for navId.
                            if (Appmaker.getAuthRepository().isLoggedIn()) {
                                bundle
                            } else {
                                BottomNavItem.authTopBundle(data.attributes.name)
                            }
                        }
                        AppItemType.LINK, AppItemType.WEB_VIEW, AppItemType.EXTERNAL_BROWSER, AppItemType.EC_SITE -> {
                            val uri = data.link.toUri()
                            when (uri.getUriType()) {
                                UriType.STAMPS -> {
                                    // The url argument is withheld only for an internal STAMPS
                                    // link while logged out; an external STAMPS link always
                                    // carries it.
                                    if (uri.isInternalUrl()) {
                                        if (Appmaker.getAuthRepository().isLoggedIn()) {
                                            bundle.apply { putString("url", data.link) }
                                        } else {
                                            BottomNavItem.authTopBundle(data.attributes.name)
                                        }
                                    } else {
                                        bundle.apply { putString("url", data.link) }
                                    }
                                }
                                UriType.SHOPIFY -> {
                                    bundle.apply { putString("url", data.link) }
                                }
                                UriType.BRARIZO -> {
                                    bundle.apply { putString("url", data.link) }
                                }
                                // Link-only tabs carry no bundle, consistent with their navId 0
                                // and null screenId.
                                UriType.HTTP,
                                UriType.INTENT_SCHEME,
                                UriType.CUSTOM_SCHEME,
                                UriType.PDF,
                                UriType.OPENABLE_INSIDE_BROWSER,
                                UriType.OPENABLE_OUTSIDE_BROWSER -> null
                                UriType.UNKNOWN -> {
                                    bundle.apply { putString("url", data.link) }
                                }
                            }
                        }
                        else -> {
                            error(
                                "AppItemType(${
                                    data.attributes.type.value
                                }) can not be generated"
                            )
                        }
                    }
                },
            )
        }
        // The other tab exists only when at least one item went to secondGroup.
        if (secondGroup.isNotEmpty()) {
            // Its index follows the direct tabs, e.g. three direct tabs give index 3, keeping
            // indexes contiguous across the whole list.
            val otherTabIndex = navItems.size
            navItems += BottomNavItem(
                index = otherTabIndex,
                type = AppItemType.OTHER,
                title = activity.getString(R.string.title_other),
                iconRes = activity.getAttrResourceId(R.attr.otherIcon),
                navId = R.navigation.others,
                screenId = R.id.others_screen,
                bundle = Bundle().apply {
                    putString("title", activity.getString(R.string.title_other))
                    // The tracking name is a fixed literal while the title is read from resources,
                    // so the tracking name does not change with the device language.
                    putString("tracking_screen", "その他")
                    // Each second-group item is converted with OtherItem.from in list order and
                    // stored as a parcelable list for the other screen.
                    putParcelableArrayList(
                        "items",
                        secondGroup
                            .map { OtherItem.from(it) }
                            .toOtherItems()
                    )
                },
            )
        }

        // 表示されるタブ項目を構築
        val fragmentManager = activity.supportFragmentManager
        // An existing NavHostFragment with the tab's tag is reused, for example one restored by
        // the FragmentManager, so only missing tabs get a new fragment. A tab that only opens a link
        // (navId 0) has no graph and gets none.
        navItems.forEach { item ->
            if (item.navId == 0) return@forEach
            // Looked up by the tab's fragment tag, the same tag used when adding it below, so each
            // tab has at most one host fragment.
            var fragment = FragmentLookup.findNavHostFragment(
                fragmentManager,
                item.fragmentTag
            )

            val bundle = item.bundle
            if (fragment == null) {
                // グラフは後から設定するため、開始先の引数のみを渡す
                fragment = NavHostFragment.create(
                    0,
                    bundle
                )
                // commitNow runs the add synchronously, so the fragment has been created before
                // its navController is read just below; NavHostFragment provides no controller
                // before onCreate.
                fragmentManager
                    .beginTransaction()
                    .add(
                        R.id.nav_host_container,
                        fragment,
                        item.fragmentTag
                    )
                    .commitNow()
            }

            val baseNavController = fragment.navController
            val navInflater = baseNavController.navInflater
            // Global actions are registered on the inflated graph before setGraph, so they are
            // part of the graph the controller receives.
            val baseGraph = navInflater.inflate(item.navId)
            GlobalActionGraph.GlobalActionRegistrar.registerGlobalActions(
                baseGraph,
                navInflater,
            )
            // The tab's bundle becomes the start destination's arguments, e.g. the auth bundle for
            // a logged-out gated tab.
            baseNavController.setGraph(
                baseGraph,
                bundle,
            )
            // Every host fragment ends detached, whether new or reused, so none is attached when
            // the loop finishes.
            fragmentManager
                .beginTransaction()
                .detach(fragment)
                .commitNow()
        }

        // ボトムナビゲーションの描画
        val binding = activity.binding
        val bottomNavigationView = binding.bottomNav
        // All ids are mapped into a list first and removed afterwards, so removing items does not
        // shift the positions still being read.
        bottomNavigationView.menu
            .let { menu ->
                (0 until menu.size())
                    .map { MenuItemIdMapper.ID_MAPPER(menu.getItem(it)) }
                    .forEach {
                        menu.removeItem(it)
                    }
            }
        // Using the application context ties Glide's requests to the application rather than to
        // this activity.
        val context = activity.applicationContext
        // The menu order equals the navItems position, so the menu shows the tabs in list order.
        navItems.forEachIndexed { index, item ->
            val menuItem = bottomNavigationView.menu.add(
                0,
                item.menuItemId,
                index,
                item.title
            )
            // A remote icon URL wins over a resource icon, and an item with neither gets no icon.
            // Loads finish asynchronously into targets that hold the menu item.
            if (item.iconUrl != null) {
                Glide.with(context)
                    .asBitmap()
                    .load(item.iconUrl)
                    .into(
                        MenuIconLoader(
                            context = context,
                            menuItem = menuItem
                        )
                    )
            } else {
                item.iconRes?.let { iconRes ->
                    Glide.with(context)
                        .asBitmap()
                        .load(iconRes)
                        .into(
                            MenuIconTarget(
                                context = context,
                                menuItem = menuItem
                            )
                        )
                }
            }
        }

        // 画面内で発生したアクションの処理
        activity.selectedMessagesItem.distinctUntilChanged()
            .observe(activity, BottomMenuNavigator(
                activity.supportFragmentManager,
                navItems,
            ).apply {
                // A null text is answered with false, without calling the mail handler.
                onTextItemClick = { text -> text != null && FeedbackMailHandler(activity)(text) }
                // A null text is passed to the handler as an empty string.
                uriInterceptor = { uri, text -> UriClickHandler(activity)(uri, text.orEmpty()) }
                onItemSelected = BottomMenuSelectLambda(activity)
            })
        // Registered before the initial selection below, so setting selectedItemId there goes
        // through onBottomNavItemSelected just like a user tap.
        binding.bottomNav.setOnItemSelectedListener {
            activity.onBottomNavItemSelected(it)
        }
        activity.supportFragmentManager.addOnBackStackChangedListener(
            BackStackNavigationSync(
                activity
            )
        )
        activity.navControllerLiveData
            .observe(
                activity,
                NavControllerHandler(activity)::invoke
            )

        // 表示するタブの決定
        val deepLinkedItem = navItems.find { item ->
            val baseFragment = FragmentLookup.findNavHostFragment(
                activity.supportFragmentManager,
                item.fragmentTag
            )
            // Only tabs with a host fragment are asked, so link-only tabs answer false. find stops
            // at the first controller that accepts the intent, so at most one tab handles it here.
            if (baseFragment != null) {
                baseFragment.navController.handleDeepLink(activity.intent)
            } else {
                false
            }
        }

        binding.bottomNav.apply {
            // Candidates are taken in priority order: the deep-linked tab, the intent extra read
            // as an Int, the view model's saved id, then the first tab. Example: with no deep
            // link, no extra and a saved id of 7, id 7 is chosen. All four are evaluated up front,
            // so navItems must not be empty.
            arrayOf(
                deepLinkedItem?.menuItemId,
                activity.intent.extras?.get("sc.stamp.appmaker.template.intent_default_bottom_nav_index") as? Int,
                activity.viewModel.menuItemId.value,
                navItems[0].menuItemId,
            ).first { it != null }.let {
                // An id that is not in the rebuilt menu, such as a stale saved id, leaves the
                // selection as it is rather than falling back to the next candidate.
                if (menu.findItem(it!!) != null) {
                    selectedItemId = it
                }
            }
        }

        binding.bottomNav.setOnItemReselectedListener(
            TabReselectionHandler(activity)
        )
        // Runs after the menu and the initial selection are set up; the activity's handling of the
        // intent's deep link follows as the last step.
        activity.refreshMessageBadge()

        // ディープリンクの処理
        activity.handleDeepLink(activity.intent)
    }
}
