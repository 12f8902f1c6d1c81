/*
 * Hosts profile registration in its own activity. It sets up the toolbar from the app's
 * navigation-title settings, inflates the navigation graph, registers global actions on it, and
 * starts the graph with arguments taken from the launching intent. When the hosted fragment
 * reports a saved profile through onProfileRegistered, the activity sets RESULT_OK and finishes,
 * so the caller learns the outcome through the activity result. It also sets slide-from-bottom
 * transitions for opening and closing.
 */
package sc.stamp.appmaker.template.ui.account

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import app.core2.Appmaker
import app.databinding.ToolbarBinding
import jp.co.amiyakitei_group.amiyakitei.R
import app.shopify.webview.NavTitleListener
import app.shopify.webview.SocialPlusTrackingListener
import app.template.GlobalActionGraph
import sc.stamp.appmaker.data.NavigationTitle
import app.util.ActivityLauncherUtil
import app.util.TransitionType
import app.navigation.findNavController

class SocialPlusProfileRegisterActivity :
    AppCompatActivity(),
    SocialPlusProfileRegisterFragment.OnProfileRegisteredListener {

    /**
     * Both lateinit fields are assigned in onCreate; reading them earlier throws.
     */
    lateinit var binding: ToolbarBinding
    lateinit var navController: NavController

    override fun onProfileRegistered() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val appConfig = Appmaker.getTemplateAppMetaRepository()
        binding.run {
            // The flag passed here is true only when the configured title type is Logo.
            setVisible(
                appConfig.navigationTitleType == NavigationTitle.Type.Logo
            )
            setTitle(appConfig.navigationTitleIconUrl)
        }

        navController = findNavController()

        val graph = navController.navInflater.inflate(R.navigation.social_plus_profile_register)

        // Pass arguments to the fragment
        val args = Bundle().apply {
            putString("title", getString(R.string.title_create_account))
            putString("tracking_screen", "ソーシャルプラスプロフィール編集")
            // Try to get arguments from intent
            putString("social_plus_identifier", intent.getStringExtra("sc.stamp.appmaker.template.social_plus_identifier") ?: "")
            // A missing extra is stored as an empty string rather than left out, so the start
            // destination always receives both keys.
            putString("social_plus_initial_email", intent.getStringExtra("sc.stamp.appmaker.template.social_plus_initial_email") ?: "")
        }

        // Global actions are added to the graph before setGraph, so they exist as soon as the
        // graph is active.
        GlobalActionGraph.GlobalActionRegistrar.registerGlobalActions(
            graph,
            navController.navInflater
        )

        // The bundle becomes the arguments of the graph's start destination.
        navController.setGraph(graph, args)
        // Listeners are added after setGraph, so NavController calls them at once with the start
        // destination and then on every change.
        navController.addOnDestinationChangedListener(NavTitleListener(this, 0))
        navController.addOnDestinationChangedListener(SocialPlusTrackingListener())

        setSupportActionBar(binding.toolbar)
        // The action bar title is shown only for the ContentTitle type.
        supportActionBar?.setDisplayShowTitleEnabled(
            appConfig.navigationTitleType == NavigationTitle.Type.ContentTitle
        )

        // The toolbar's navigation icon goes through the back dispatcher, so it behaves like
        // system back.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Animations
        ActivityLauncherUtil.overrideTransition(
            this,
            TransitionType.OPEN,
            R.anim.slide_in_bottom,
            R.anim.none
        )
        // On close, nothing animates in and this activity slides out to the bottom, mirroring the
        // open transition.
        ActivityLauncherUtil.overrideTransition(
            this,
            TransitionType.CLOSE,
            R.anim.none,
            R.anim.slide_out_bottom
        )
    }
}
