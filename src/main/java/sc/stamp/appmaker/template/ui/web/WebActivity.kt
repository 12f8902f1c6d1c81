/*
 * Hosts web screens under a toolbar, choosing the navigation graph at creation from the URL passed
 * in the launching intent. createIntent packs the URL, title and tracking screen into extras.
 * onCreate reads them back to pick and inflate a graph, registers global actions and starts the
 * graph with url and title arguments. Fragments report page titles back through onWebTitle. The
 * screen-view event is sent on every resume.
 */
package sc.stamp.appmaker.template.ui.web

import app.nav.FragmentLookup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

import jp.co.amiyakitei_group.amiyakitei.R

import app.databinding.ToolbarTitleBinding

import app.web.WebDestinationListener

import app.core2.Appmaker

import app.util.ActivityLauncherUtil
import app.util.TransitionType
import app.util.isShopifyUrl
import app.util.isStampsHostUrl
import app.util.isStoresEcUrl

import app.template.GlobalActionGraph

class WebActivity : AppCompatActivity(), AppWebFragment.Host {
    lateinit var binding: ToolbarTitleBinding

    private lateinit var navController: NavController

    companion object WebActivityIntents {
        fun start(activity: FragmentActivity, title: String?, url: String, trackingScreen: String?) {
            ActivityLauncherUtil.startActivity(activity, createIntent(activity, title, url, trackingScreen))
        }

        /**
         * The extra keys written here must match those read in onCreate and onResume. url is
         * non-null, while a null title or tracking screen is stored as a null extra.
         */
        fun createIntent(context: Context, title: String?, url: String, trackingScreen: String?): Intent {
            val destination = Intent(context, WebActivity::class.java)
            destination.putExtra("sc.stamp.appmaker.template.intent_url", url)
            destination.putExtra("sc.stamp.appmaker.template.intent_title", title)
            destination.putExtra("sc.stamp.appmaker.template.intent_tracking_screen", trackingScreen)
            return destination
        }
    }

    /**
     * Calls super first, then applies the close transition helper, so the slide-out runs for every
     * exit path, including the toolbar's navigation button.
     */
    override fun finish() {
        super.finish()
        ActivityLauncherUtil.finishWithTransition(this)
    }

    /**
     * Titles from the web page are used only on the web_screen destination, and only when the
     * toolbar title is still null or empty. A title already shown, for example one set earlier, is
     * kept.
     */
    override fun onWebTitle(fragment: AppWebFragment, title: String) {
        val currentDestination = navController.currentDestination
        if (currentDestination?.id != R.id.web_screen) {
            return
        }
        val currentTitle = binding.titleView.text
        if (currentTitle.isNullOrEmpty()) {
            binding.titleView.text = title
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // NavController
        navController = FragmentLookup.findNavController(this)

        // navigation graph
        val url = this.intent.getStringExtra("sc.stamp.appmaker.template.intent_url")!!
        // The !! on the url extra throws if the activity is started without it. Intents built by
        // createIntent always carry it.
        val uri = Uri.parse(url)
        // The checks run in this order, so a URL that matches more than one predicate gets the
        // first graph. Any URL matching none falls through to outside_web_top.
        val graphResId = when {
            uri.isStampsHostUrl() -> {
                R.navigation.web_top
            }
            uri.isShopifyUrl() -> {
                R.navigation.shopify_web
            }
            uri.isStoresEcUrl() -> {
                R.navigation.brarizo_web
            }
            else -> {
                R.navigation.outside_web_top
            }
        }
        val graph = navController.navInflater.inflate(graphResId)
        // Global actions are added to the inflated graph before setGraph, so they exist from the
        // first destination onward.
        GlobalActionGraph.GlobalActionRegistrar.registerGlobalActions(graph, navController.navInflater)
        val startDestinationArgs = Bundle()
        // The start destination's navArgs read these keys, url and the optional title. The title
        // is added only when the extra is non-null, so a missing title leaves that argument
        // absent.
        startDestinationArgs.putString("url", this.intent.getStringExtra("sc.stamp.appmaker.template.intent_url")!!)
        intent.getStringExtra("sc.stamp.appmaker.template.intent_title")?.let { startDestinationArgs.putString("title", it) }

        navController.setGraph(graph, startDestinationArgs)

        // Added after setGraph, so the listener observes the start destination and every later
        // change.
        navController.addOnDestinationChangedListener(WebDestinationListener(this))

        // Transition
        ActivityLauncherUtil.overrideTransition(this, TransitionType.OPEN, R.anim.slide_in_bottom, R.anim.none)
        // Opening slides the activity in from the bottom, and closing slides it out to the bottom.
        // The other window is held still by the none animation.
        ActivityLauncherUtil.overrideTransition(this, TransitionType.CLOSE, R.anim.none, R.anim.slide_out_bottom)
    }

    override fun onResume() {
        super.onResume()

        val trackingScreen = intent.getStringExtra("sc.stamp.appmaker.template.intent_tracking_screen")
        // Skips a null or empty tracking screen. Because this runs in onResume, returning to this
        // activity from another screen sends the view again.
        if (trackingScreen?.isNotEmpty() == true) {
            Appmaker.getAnalyticsTracker().sendScreenView(trackingScreen);
        }
    }
}
