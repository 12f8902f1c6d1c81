/*
 * Runs the app's main screen: a bottom navigation, a toolbar whose menu is built from navigation
 * items, and a cart badge on that menu. onCreate inflates the binding, creates the notification
 * channel, and checks notification and location permissions. It then hands each view-model
 * LiveData to a handler class that gets this activity, and starts loading the template when
 * loadState is Initial. The bottom navigation's NavController is published through
 * navControllerLiveData, and each destination change updates view-model flags. Toolbar items are
 * rebuilt in onPrepareOptionsMenu from navigationItems and cartBadgeCount, and the message badge
 * is refreshed from EventBus events received between onStart and onStop.
 */
package sc.stamp.appmaker.template.ui

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewOutlineProvider
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import app.util.ActivityLauncherUtil
import app.util.BottomNavItem
import app.util.TransitionType
import app.util.getAccentInActiveColor
import app.util.getAttrColor
import app.util.getViewModelFactory
import app.util.observeEvent
import app.core2.Appmaker
import app.databinding.MainScreenBinding
import messaging.NotificationReceivedEvent
import icons.MenuIconTarget
import jp.co.amiyakitei_group.amiyakitei.R
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import logging.ErrorLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import dev.shreyaspatil.permissionFlow.contract.RequestPermissionsContract
import sc.stamp.appmaker.data.CartBadge
import sc.stamp.appmaker.data.NotificationMessageData
import sc.stamp.appmaker.data.UniversalNavigationItem
import sc.stamp.appmaker.data.type.AppItemType
import sc.stamp.appmaker.template.ui.messages.MessagesFragment
import sc.stamp.appmaker.template.ui.web.AppWebFragment
import sc.stamp.appmaker.template.ui.web.WebActivity
import app.template.AuthLauncher
import app.template.BottomNavVisibilityHandler
import app.template.CartMenuUpdater
import app.template.CheckinHandler
import app.template.CodeReaderLauncher
import app.template.ErrorDialogHandler
import app.template.ErrorHandler
import app.template.MenuRefresher
import app.template.MigrationLauncher
import app.template.NavigationItemClickListener
import app.template.OptionsMenuInvalidator
import app.template.CheckInResultCallback
import app.template.ShowPrimaryFragmentOnTrue
import app.template.ShowSecondaryFragmentOnTrue
import app.template.TemplateBottomNavInitializer
import app.template.VersionRequirementAction
import app.template.WebFragment2
import support.AppLink
import sc.stamp.appmaker.data.Checkin
import app.support.KeyboardVisibilityListener
import app.support.LayoutListenerCallbacks

/**
 * Besides being the screen, the activity is the destination listener of the navigation controller,
 * receives message counts from MessagesFragment and web page titles from AppWebFragment.
 */
class TemplateActivity :
	AppCompatActivity(),
	NavController.OnDestinationChangedListener,
	MessagesFragment.ItemSelectListener,
	AppWebFragment.Host
{
	// Created through getViewModelFactory and scoped to the activity; work launched in its
	// viewModelScope keeps running across a recreation of the activity and is cancelled only when
	// the view model is cleared.
	internal val viewModel by viewModels<TemplateViewModel> { getViewModelFactory() }

	/**
	 * Contains a reference to the bottom navigation fragment's NavController.
	 */
	val navControllerLiveData = MutableLiveData<NavController?>()

	/**
	 * The app bar's original outline provider, removed on the shop pager screen.
	 */
	var outlineProvider: ViewOutlineProvider? = null
	// Assigned in onCreate right after setContentView; reading it earlier, for example from the
	// back-press callback or refreshBadge, throws.
	lateinit var binding: MainScreenBinding

	// True until the first onResume, which uses it to choose between starting the requirements
	// watcher and refreshing the message badge.
	var firstResume = true

	/**
	 * The bottom navigation items.
	 */
	val navItems = mutableListOf<BottomNavItem>()

	// Holds the bottom navigation item last chosen in onBottomNavItemSelected, whatever its type;
	// onDestinationChanged compares its screenId with each new destination.
	val selectedMessagesItem = MutableLiveData<BottomNavItem?>(null)

	/**
	 * Returns to the first bottom navigation tab.
	 */
	val backPressedCallback = object : OnBackPressedCallback(false) {
		// The callback is created disabled, so it runs only once something enables it; setting
		// selectedItemId selects the first tab as if the user had tapped it.
		override fun handleOnBackPressed() {
			// With no navigation items yet, the back press is consumed and nothing changes.
			val bottomNavItem = navItems.getOrNull(INITIAL_TAB_INDEX) ?: return
			binding.bottomNav.selectedItemId = bottomNavItem.menuItemId
		}
	}

	// The result is ignored; this launcher only starts activities.
	val activityResultLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

	val permissionLauncher =
		registerForActivityResult(ActivityResultContracts.RequestPermission(), CheckInResultCallback(this))

	// The granted flag is not read; location monitoring is simply tried again after the dialog
	// closes.
	val locationPermissionLauncher =
		registerForActivityResult(ActivityResultContracts.RequestPermission()) { Appmaker.getLocationTracker().startLocationMonitoring() }

	// The contract takes an array of permissions (see onCreate) and is registered on this
	// activity's own activityResultRegistry; the result is ignored.
	val notificationPermissionLauncher =
		registerForActivityResult(RequestPermissionsContract(), activityResultRegistry) { }

	/**
	 * Opens the code reader; a check-in that it made comes back under "intent_checkin" and is shown.
	 */
	val codeReaderLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			if (result.resultCode == RESULT_OK) {
				// The CheckinHandler instance is applied as a function to the Checkin; a missing
				// result intent or extra skips it.
				result.data?.getParcelableExtra<Checkin>("sc.stamp.appmaker.template.intent_checkin")?.let(CheckinHandler(this))
			}
		}

	/**
	 * Badge shown on the cart menu item of the toolbar.
	 */
	val badgeDrawable: BadgeDrawable by lazy {
		// Created once on first use and reused, so every menu rebuild reattaches the same
		// drawable.
		BadgeDrawable.create(this)
	}

	override fun onSupportNavigateUp(): Boolean {
		// See if we should navigate backwards on the web page instead.
		val currentTabFragment: Fragment? = currentNavFragment()
		val currentTabWebFragment = currentTabFragment as? WebFragment2
		// Web history is used only for a tab fragment that has arguments and has already resumed
		// once; otherwise up goes to the navigation controller.
		if (currentTabWebFragment?.arguments != null &&
			!currentTabWebFragment.firstResume) {
			currentTabWebFragment.getWebView()?.let { webView ->
				if (webView.canGoBack()) {
					webView.goBack()
					// Returning false reports that no navigation happened; the page went back in
					// its own history instead.
					return false
				}
			}
		}
		// With no controller published yet this returns false.
		return navControllerLiveData.value?.navigateUp() == true
	}

	fun handleDeepLink(intent: Intent) {
		// Deep links are ignored until the nav host has published a NavController.
		navControllerLiveData.value ?: return
		if (intent.data?.scheme == Appmaker.requireAppmaker().config.deepLinkScheme &&
			// We must be logged in to use deep links.
			Appmaker.getAuthRepository().isLoggedIn()) {
			intent.dataString?.let {
				// The whole URI, not only its path, is handed to checkIn; a URI with any other
				// scheme never reaches here.
				viewModel.viewModelScope.launch {
					viewModel.checkIn(Uri.parse(it))
				}
			}
		}
	}

	/**
	 * [NavHostFragment] doesn't provide a convenient way to get the current primary fragment.
	 */
	fun currentNavFragment() =
		(supportFragmentManager.findFragmentById(
			R.id.nav_host_container
		) as? NavHostFragment)?.childFragmentManager?.fragments?.getOrNull(INITIAL_TAB_INDEX)

	fun getViewModel() = viewModel

	/**
	 * Opens the URL of a notification message in a [WebActivity].
	 */
	fun openNotificationUrl(intent: Intent) {
		// The notification fields are read from the intent extras; intents without a URL, such as
		// a plain launcher start, return at the next check.
		val messageData = NotificationMessageData.from(intent)
		if (messageData.isEmptyUrl()) {
			return
		}
		val url = messageData.url
		val newIntent = Intent(this@TemplateActivity, WebActivity::class.java)
		newIntent.putExtra("sc.stamp.appmaker.template.intent_url", url)
		// The null is cast to String so that the String overload of putExtra is chosen; both
		// extras are present but null.
		newIntent.putExtra("sc.stamp.appmaker.template.intent_title", null as String?)
		newIntent.putExtra("sc.stamp.appmaker.template.intent_tracking_screen", null as String?)
		this@TemplateActivity.startActivity(newIntent)
	}

	/**
	 * Refresh the Message tab badge count.
	 */
	fun refreshMessageBadge() {
		// The unread count is loaded only when logged in and one of the tabs is of type MESSAGES.
		val inLoggedInState = Appmaker.getAuthRepository().isLoggedIn()
		val isMessagingAvailable = navItems.find { it.type == AppItemType.MESSAGES } != null
		if (inLoggedInState && isMessagingAvailable) {
			viewModel.viewModelScope.launch {
				viewModel.loadUnreadMessages()
			}
		}
	}

	/**
	 * Fills the toolbar menu with the navigation items and shows the cart badge
	 * on the cart web item.
	 */
	fun updateNavigationMenu(
		menuNullable: Menu?,
		menuItems: List<UniversalNavigationItem>,
		cartBadge: CartBadge?
	) {
		// A null menu leaves everything unchanged.
		val menu = menuNullable ?: return

		// Existing items are reused by position and missing ones added with id and order equal to
		// the index; for example, a menu of 2 items and 3 navigation items reuses items 0 and 1
		// and adds item id 2 without a title.
		menuItems.forEachIndexed { index, universalNavigationItem ->
			val item = (if (index < menu.size()) menu.getItem(index) else null) ?: menu.add(
				Menu.NONE,
				index,
				index,
				null
			)
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
			item.setOnMenuItemClickListener(
				NavigationItemClickListener(universalNavigationItem, this)
			)

			/**
			 * Construct a Glide request based on whether the menu item has a predefined icon resource
			 * id of a custom icon URL
			 */
			val request = when {
				// An icon URL wins when both are set; an item with neither throws here and aborts
				// the rest of the menu update.
				universalNavigationItem.iconUrl != null ->
					Glide.with(this)
						.load(universalNavigationItem.iconUrl)
				universalNavigationItem.iconResourceId != null ->
					Glide.with(this)
						.load(universalNavigationItem.iconResourceId)
				else -> throw RuntimeException("No resource found for menu item")
			}

			// Every icon is tinted with the same inactive accent color, applied by MenuIconTarget.
			val color = getAccentInActiveColor(this)

			// Load the icon into the menu item.
			request.into(MenuIconTarget(color, item))

			// Only a WebView item whose link is internal and on a cart path gets the badge; a null
			// link is parsed as an empty string.
			if (universalNavigationItem.type == UniversalNavigationItem.Type.WebView) {
				val link = AppLink(universalNavigationItem.link ?: "")
				if (link.isInternal && AppLink.isCartPath(link.path)) {
					// Hidden first, so a null badge or a count of zero or less leaves it hidden.
					badgeDrawable.setVisible(false)
					cartBadge?.let { badge ->
						val number = badge.number
						badgeDrawable.maxCharacterCount = 3
						if (number > 0) {
							badgeDrawable.setVisible(true)
							when (badge.badgeType) {
								CartBadge.BadgeType.DOT -> {
									badgeDrawable.clearNumber()
									badgeDrawable.horizontalOffset = 0
								}
								CartBadge.BadgeType.NUMBER -> {
									// The offset is 6 sp per digit after the first, capped at
									// three digits: 5 gives 0 sp, 42 gives 6 sp, and 1234 gives 12
									// sp, converted to pixels with this context's density and
									// rounded.
									badgeDrawable.number = number
									// Shift the badge further for each extra digit.
									val offset = ((number.toString().length.coerceIn(1, 3) - 1) * 6.0f).sp
									badgeDrawable.horizontalOffset =
										with(Density(this)) { offset.toPx() }.roundToInt()
								}
								else -> Unit
							}
						} else {
							badgeDrawable.setVisible(false)
						}
					} ?: run { badgeDrawable.setVisible(false) }
					badgeDrawable.badgeGravity = BadgeDrawable.TOP_END
					badgeDrawable.backgroundColor = getAttrColor(this, R.attr.colorBadge)
					// Anchored to the toolbar view that has the menu item's id; done on every
					// rebuild of the menu.
					BadgeUtils.attachBadgeDrawable(badgeDrawable, binding.toolbar, item.itemId)
				}
			}
		}

		// Remove the menu items beyond the navigation items.
		while (menu.size() > menuItems.size) {
			// Each pass removes the current last item; for example, 5 items and 3 navigation items
			// remove the items at positions 4 and then 3.
			if (menu.size() > 0) {
				menu.getItem(menu.size() - 1)?.let { item ->
					menu.removeItem(item.itemId)
				} ?: throw IndexOutOfBoundsException()
			}
		}
	}

	/**
	 * Refresh the Message tab badge count.
	 * @param count the number shown on the badge, hidden when not positive
	 */
	fun refreshBadge(count: Int) {
		// Without a MESSAGES tab there is no badge to update.
		val messageItem = navItems.find {
			it.type == AppItemType.MESSAGES
		} ?: return

		// The badge is created on first use; a count of zero or less hides it but is still stored
		// as its number.
		binding.bottomNav.getOrCreateBadge(messageItem.menuItemId).apply {
			isVisible = count > 0
			number = count
			backgroundColor = getAttrColor(this@TemplateActivity, R.attr.colorBadge)
		}
	}

	// For example, a query of "" or null takes the page title, while "Shop" stays.
	override fun onWebTitle(fragment: AppWebFragment, title: String) {
		// A title already set is kept; the web page title only fills an empty title.
		viewModel.mutableSearchQuery.value = viewModel.mutableSearchQuery.value?.ifEmpty { null }
			?: title
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		installSplashScreen()
		// Forces the light theme whatever the system setting is.
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

		val binding = MainScreenBinding.inflate(layoutInflater)
		binding.setViewModel(viewModel)
		// Lets the layout's data-binding expressions follow the view model's LiveData for this
		// activity's lifecycle.
		binding.lifecycleOwner = this
		setContentView(binding.root)
		this.binding = binding

		val nm = ContextCompat.getSystemService(this, NotificationManager::class.java)
		val notificationChannel = NotificationChannel(
			getString(R.string.channel_notification),
			getString(R.string.notification_name),
			NotificationManager.IMPORTANCE_DEFAULT
		)

		notificationChannel.enableLights(true)
		notificationChannel.lightColor = -0x1
		notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

		// When the service can't be obtained, no channel is created.
		nm?.createNotificationChannel(notificationChannel)

		if (Appmaker.getAuthRepository().isLoggedIn()) {
			// Below Android 13 the push token is sent as needed; from Android 13 on, arrivals are
			// watched and the runtime notification permission is requested when notifications are
			// disabled.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
				viewModel.viewModelScope.launch {
					viewModel.dispatchFcmTokenIfNeeded()
				}
			} else {
				viewModel.viewModelScope.launch {
					viewModel.watchForNotificationArrival()
				}

				if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
					notificationPermissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
				}
			}
		}

		setSupportActionBar(binding.toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(false)

		// Kept so that onDestinationChanged can restore the elevation after leaving the shop pager
		// screen.
		outlineProvider = binding.appBar.outlineProvider

		onBackPressedDispatcher.addCallback(backPressedCallback)

		// Listen for keyboard visibility on the root view to toggle the bottom navigation.
		val bottomNavVisibility = BottomNavVisibilityHandler(this)
		// The listener is attached to the root view's tree observer; if any step of the chain is
		// null, no listener is made and no lifecycle callbacks are registered.
		val keyboardListener = findViewById<View>(android.R.id.content)?.rootView?.viewTreeObserver?.let { observer ->
			KeyboardVisibilityListener(this, bottomNavVisibility).also {
				observer.addOnGlobalLayoutListener(it)
			}
		}
		if (keyboardListener != null) {
			application.registerActivityLifecycleCallbacks(
				LayoutListenerCallbacks(this, keyboardListener)
			)
		}

		// The same items come again when the screen returns from the background; only new ones rebuild the tabs.
		viewModel.appItems.distinctUntilChanged().observe(this, TemplateBottomNavInitializer(this))
		// Each value of tabIndex is passed to refreshBadge as the message count.
		viewModel.tabIndex.observe(this, ::refreshBadge)
		viewModel.requirements.observeEvent(this, VersionRequirementAction(this))
		viewModel.error.observeEvent(this, ErrorHandler(this))
		viewModel.userStateFlow.observeEvent(this, ErrorDialogHandler(this))
		viewModel.checkin.observeEvent(this, CheckinHandler(this))
		viewModel.requireLoginEvent.observeEvent(this, AuthLauncher(this))
		viewModel.showQrEvent.observeEvent(this, CodeReaderLauncher(this))
		viewModel.navigationItems.observe(this, MenuRefresher(this))
		viewModel.isWebScreen.observe(this, OptionsMenuInvalidator(this))
		viewModel.ecMigrationNecessary.observeEvent(this, MigrationLauncher(this))
		viewModel.shopifyEnabled.observe(this, ShowPrimaryFragmentOnTrue(this))
		viewModel.storesEcEnabled.observe(this, ShowSecondaryFragmentOnTrue(this))
		viewModel.cartBadgeCount.observe(this, CartMenuUpdater(this))

		// The location is tracked once the permission is held. Else it is requested, only when Play
		// services are available; otherwise Play services shows its own error dialog.
		if (!Appmaker.getLocationTracker().startLocationMonitoring()) {
			// Reached only when startLocationMonitoring returns false.
			val availability = GoogleApiAvailability.getInstance()
			val resultCode = availability.isGooglePlayServicesAvailable(
				this
			)
			if (resultCode == ConnectionResult.SUCCESS) {
				ErrorLogger.d("Request location permission")
				locationPermissionLauncher.launch(
					Manifest.permission.ACCESS_FINE_LOCATION
				)
			} else {
				// 22200 is passed as the request code; getErrorDialog can return null, and then
				// nothing is shown.
				val errorDialog = availability.getErrorDialog(
					this,
					resultCode,
					22200,
					null
				)
				errorDialog?.show()
			}
		}

		// The Shopify migration token is purged on every creation of the activity.
		Appmaker.getTemplateAppMetaRepository().purgeShopifyMigrationToken()

		// Opening on a given tab shows no transition.
		if (intent.extras?.keySet()?.contains("sc.stamp.appmaker.template.intent_default_bottom_nav_index") == true) {
			// Both the open and the close transition are set to R.anim.none.
			ActivityLauncherUtil.overrideTransition(this, TransitionType.OPEN, R.anim.none, R.anim.none)
			ActivityLauncherUtil.overrideTransition(this, TransitionType.CLOSE, R.anim.none, R.anim.none)
		}

		// Only on a fresh start, so recreating the activity does not open the same URL again;
		// later intents arrive through onNewIntent.
		if (savedInstanceState == null) {
			openNotificationUrl(intent)
		}

		lifecycleScope.launch {
			viewModel.loadState.collect {
				when (it) {
					TemplateLoadState.Initial -> {
						// Moving to Loading before launching the load means only a new Initial
						// value runs this branch again, so one state change starts one
						// loadTemplate.
						viewModel.mutableLoadState.value = TemplateLoadState.Loading
						viewModel.viewModelScope.launch {
							viewModel.loadTemplate()
						}

						val loggedIn = Appmaker.getAuthRepository().isLoggedIn()
						val shopifyEnabled = Appmaker.getTemplateAppMetaRepository().isShopifyEnabled
						// The legacy product and order migration runs only when logged in and
						// Shopify is enabled.
						if (loggedIn && shopifyEnabled) {
							viewModel.viewModelScope.launch {
								viewModel.migrateEcLegacyProductsAndOrders()
							}
						}
					}
					else -> {
						// Do nothing
					}
				}
			}
		}
	}

	// Delivered on the main thread and only while registered between onStart and onStop; a resume
	// after the first one also refreshes the badge, covering events missed while stopped.
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onMessagingEvent(event: NotificationReceivedEvent) {
		refreshMessageBadge()
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)

		// The deep link is handled before any notification URL is opened.
		handleDeepLink(intent)
		openNotificationUrl(intent)
	}

	override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
		// Missing navigation items count as an empty list, which removes every toolbar item.
		updateNavigationMenu(
			menuNullable = menu,
			menuItems = viewModel.navigationItems.value ?: emptyList(),
			cartBadge = viewModel.cartBadgeCount.value
		)
		return true
	}

	override fun onResume() {
		super.onResume()

		// The first resume starts the requirements watcher; each later one refreshes the message
		// badge.
		if (firstResume) {
			firstResume = false
			viewModel.viewModelScope.launch {
				viewModel.requirementsLoadedResumeWatcher()
			}
		} else {
			refreshMessageBadge()
		}
	}

	override fun onStart() {
		super.onStart()
		// Paired with the unregister in onStop, so each start registers this activity once.
		EventBus.getDefault().register(this)
	}

	override fun onStop() {
		super.onStop()
		EventBus.getDefault().unregister(this)
	}

	override fun onDestinationChanged(
		controller: NavController,
		destination: NavDestination,
		arguments: Bundle?
	) {
		val selectedItem = selectedMessagesItem.value

		// False whenever no tab has been selected yet.
		viewModel.isTabRootScreen.value = selectedItem?.screenId == destination.id
		// Missing arguments or title give an empty query, which onWebTitle then fills with the
		// page title.
		viewModel.mutableSearchQuery.value = arguments?.getString("title", "").orEmpty()
		viewModel.isWebScreen.value = listOf(
			R.id.web_screen,
			R.id.web_top_screen,
			R.id.outside_web_screen,
			R.id.outside_web_top_screen
		).contains(destination.id)
		// The shop pager screen has no app bar elevation.
		binding.appBar.outlineProvider =
			if (destination.id != R.id.shop_pager_screen) outlineProvider else null
		arguments?.let {
			Appmaker.getAnalyticsTracker().handleArguments(it)
		}
		// Compared with the graph's start destination found through nested graphs.
		viewModel.isStartDestination.value = destination == controller.graph.findStartDestination()
	}

	/**
	 * A tab of the bottom navigation was chosen: its item goes to [selectedMessagesItem], which
	 * BottomMenuNavigator shows.
	 */
	fun onBottomNavItemSelected(menuItem: MenuItem): Boolean {
		// An unknown menu id returns false, so the bottom navigation does not select that item.
		val item = navItems.find { it.menuItemId == menuItem.itemId } ?: return false
		selectedMessagesItem.value = item
		return true
	}

	/**
	 * Update the message badge with the given count.
	 */
	override fun onItemSelected(fragment: MessagesFragment, count: Int) =
		refreshBadge(count)

	// Both entry points end in startWithIndex, which clears the current task.
	object NavigationLauncher {
		/**
		 * Starts the activity, on the last selected tab if [useSelectedTab] is true.
		 */
		fun startWithOptionalIndex(activity: FragmentActivity, useSelectedTab: Boolean) =
			startWithIndex(
				activity = activity,
				defaultBottomNavMenuId = if (useSelectedTab) Appmaker.getTemplateAppMetaRepository().selectedBottomNavigationViewMenuId
				else null
			)

		/**
		 * Starts the activity in a new task on the given bottom navigation menu item.
		 */
		fun startWithIndex(
			activity: Activity,
			defaultBottomNavMenuId: Int?
		) {
			// The new task replaces every activity of the caller's task.
			val intent = Intent(activity, TemplateActivity::class.java).apply {
				addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
				// The key is present even when the id is null, so onCreate's key check also
				// suppresses transitions for launches without a tab.
				putExtra("sc.stamp.appmaker.template.intent_default_bottom_nav_index", defaultBottomNavMenuId)
			}
			activity.startActivity(intent)
			// Zero for both animations means the switch shows no animation.
			ActivityLauncherUtil.overridePendingTransition(activity, 0, 0)
		}
	}

	companion object {
		/**
		 * Used both as the back-press target tab and as the position of the fragment read by
		 * currentNavFragment.
		 */
		const val INITIAL_TAB_INDEX = 0
	}
}
