/*
 * Hosts the login and account-creation flows in a modal activity whose navigation graph is picked
 * at startup from the AuthMethod extra and the store backend flags. onCreate binds the toolbar
 * layout to TemplateAppMetaViewModel, inflates one graph, lets GlobalActionRegistrar work on it
 * and sets it with a start-argument bundle holding the title, a tracking screen name and, for
 * Shopify, the web view mode. Launcher.launch writes the extra that onCreate reads, and the
 * arguments of each destination reached are handed to the analytics tracker.
 */
package sc.stamp.appmaker.template.ui.account

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.core2.Appmaker
import app.databinding.NavigationTitleBinding
import app.navigation.findNavController
import app.shopify.webview.AuthMethod
import app.shopify.webview.AuthToolbarListener
import app.shopify.webview.TemplateAppMetaViewModel
import app.template.GlobalActionGraph
import app.util.ActivityLauncherUtil
import app.util.TransitionType
import app.util.getViewModelFactory
import java.io.Serializable
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.shopify.WebViewMode

class AuthActivity: AppCompatActivity(), NavController.OnDestinationChangedListener {
    val viewModel: TemplateAppMetaViewModel by viewModels { getViewModelFactory() }
    lateinit var binding: NavigationTitleBinding
    /**
     * The superclass finishes first, then ActivityLauncherUtil handles the transition; the toolbar
     * navigation click below also goes through this override.
     */
    override fun finish() {
        super.finish()
        ActivityLauncherUtil.finishWithTransition(this)
    }
    lateinit var navController: NavController
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        binding = NavigationTitleBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            it.setViewModel(viewModel)
            it.lifecycleOwner = this
        }
        setSupportActionBar(binding.toolbar)
        // The up arrow is hidden, yet a navigation click on the toolbar still closes the whole
        // activity rather than popping the graph.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.toolbar.setNavigationOnClickListener{
            finish()
        }
        navController = findNavController()
        val startDestination = Bundle()
        // A missing extra falls back to UNSPECIFIED; a Serializable extra of another type fails
        // the AuthMethod cast with ClassCastException.
        val startingGraph = when((intent.getSerializableExtra("sc.stamp.appmaker.template.intent_auth_method") as? Serializable as AuthMethod?)
            ?: AuthMethod.UNSPECIFIED){
            // UNSPECIFIED shows the generic auth graph with modalNavigateMode false, so
            // AuthFragment's open methods navigate inside this activity instead of launching
            // another AuthActivity; no title is passed here.
            AuthMethod.UNSPECIFIED -> {
                navController.navInflater.inflate(R.navigation.auth)
                    .also {
                        startDestination.putBoolean("modalNavigateMode", false)
                        startDestination.putString(
                            "tracking_screen",
                            "会員登録／ログイン"
                        )
                    }
            }
            AuthMethod.CREATE -> {
                // Shopify is checked before STORES EC, so when both flags are set the Shopify web
                // registration wins; only the Shopify branches add shopify_web_view_mode, stored
                // as a Parcelable.
                if(Appmaker.getTemplateAppMetaRepository().isShopifyEnabled){

                    navController.navInflater.inflate(R.navigation.shopify_web).also {
                        startDestination.putString(
                            "title",
                            getString(R.string.title_create_account)
                        )
                        startDestination.putParcelable("shopify_web_view_mode", WebViewMode.REGISTRATION)
                        startDestination.putString(
                            "tracking_screen",
                            "会員登録"
                        )
                    }
                } else if (Appmaker.getTemplateAppMetaRepository().isStoresEcEnabled) {
                    navController.navInflater.inflate(R.navigation.create_brarizo_account).also {
                        startDestination.putString(
                            "title",
                            getString(R.string.title_create_account)
                        )
                        startDestination.putString(
                            "tracking_screen",
                            "会員登録"
                        )
                    }
                } else {
                    navController.navInflater.inflate(R.navigation.create_account).also {
                        startDestination.putString(
                            "title",
                            getString(R.string.title_create_account)
                        )
                        startDestination.putString(
                            "tracking_screen",
                            "会員登録"
                        )
                    }
                }
            }
            // Mirrors CREATE with the login graphs, the login title and WebViewMode.LOGIN for
            // Shopify.
            AuthMethod.LOGIN ->{
                if(Appmaker.getTemplateAppMetaRepository().isShopifyEnabled){
                    navController.navInflater.inflate(R.navigation.shopify_web).also {
                        startDestination.putString(
                            "title",
                            getString(R.string.title_login)
                        )
                        startDestination.putParcelable("shopify_web_view_mode", WebViewMode.LOGIN)
                        startDestination.putString(
                            "tracking_screen",
                            "ログイン"
                        )
                    }
                }else if (Appmaker.getTemplateAppMetaRepository().isStoresEcEnabled) {
                    navController.navInflater.inflate(R.navigation.login_brarizo_account)
                        .also {
                            startDestination.putString(
                                "title",
                                getString(R.string.title_login)
                            )
                            startDestination.putString(
                                "tracking_screen",
                                "ログイン"
                            )
                        }
                }else{
                    navController.navInflater.inflate(R.navigation.login)
                        .also {
                            startDestination.putString(
                                "title",
                                getString(R.string.title_login)
                            )
                            startDestination.putString(
                                "tracking_screen",
                                "ログイン"
                            )
                        }
                }
            }
        }
        // GlobalActionRegistrar works on the inflated graph before setGraph, so whatever it adds
        // is already part of the graph when the start destination is created.
        GlobalActionGraph.GlobalActionRegistrar.registerGlobalActions(startingGraph,navController.navInflater)
        // The bundle becomes the start destination's arguments; with UNSPECIFIED it holds
        // modalNavigateMode=false and a tracking_screen entry.
        navController.setGraph(startingGraph, startDestination)
        navController.addOnDestinationChangedListener(AuthToolbarListener(this))
        // A listener added after setGraph is called at once for the current destination, so the
        // start destination's arguments reach the tracker too.
        navController.addOnDestinationChangedListener(this)
        // Opening slides the activity up from the bottom and closing slides it back down, with no
        // animation for the screen underneath.
        ActivityLauncherUtil.overrideTransition(this, TransitionType.OPEN, R.anim.slide_in_bottom, R.anim.none)
        ActivityLauncherUtil.overrideTransition(this, TransitionType.CLOSE, R.anim.none, R.anim.slide_out_bottom)
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // Destinations reached without arguments are not reported to the tracker.
        arguments ?: return
        Appmaker.getAnalyticsTracker().handleArguments(arguments)
    }

    companion object Launcher{
        /**
         * Enums are Serializable, so putExtra stores the AuthMethod under the same key onCreate
         * reads back; the start goes through ActivityLauncherUtil.
         */
        fun launch(activity: FragmentActivity, authMethod: AuthMethod){
            val intent = Intent(activity,AuthActivity::class.java).apply {
                putExtra("sc.stamp.appmaker.template.intent_auth_method",authMethod)
            }
            ActivityLauncherUtil.startActivity(activity, intent)
        }
    }

}
