/*
 * Hosts the profile registration flow in a toolbar-only layout. It inflates the profile_register
 * navigation graph, adds global actions to it, and starts it with a title, a tracking screen label
 * and the User parcelable taken from the launching intent. Two destination listeners then follow
 * each screen change, one for the toolbar and one for tracking. When the hosted fragment reports
 * completion through onRegistered, the activity returns RESULT_OK to its caller and closes.
 */
package sc.stamp.appmaker.template.ui.account

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.core.content.IntentCompat
import app.databinding.ToolbarOnlyBinding
import jp.co.amiyakitei_group.amiyakitei.R
import app.navigation.findNavController
import app.template.GlobalActionGraph.GlobalActionRegistrar
import app.shopify.webview.ProfileRegisterToolbarListener
import app.shopify.webview.ProfileRegisterTrackingListener
import sc.stamp.appmaker.data.User
import app.util.ActivityLauncherUtil
import app.util.TransitionType

class ProfileRegisterActivity : AppCompatActivity(),
    ProfileRegisterFragment.OnRegisterListener {
    lateinit var binding: ToolbarOnlyBinding
    private lateinit var navController: NavController
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarOnlyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navController = findNavController()
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.profile_register)
        val bundle = Bundle().apply{
            putString("title",getString(R.string.title_profile_register))
            putString("tracking_screen","\u30d7\u30ed\u30d5\u30a3\u30fc\u30eb\u7de8\u96c6")
            // If the intent has no extra under this key, IntentCompat returns null and "user" is
            // stored as null.
            putParcelable("user", IntentCompat.getParcelableExtra(intent, "sc.stamp.appmaker.template.intent_user", User::class.java))
        }
        // Global actions are added before setGraph, so the graph the controller receives already
        // contains them.
        GlobalActionRegistrar.registerGlobalActions(graph, navController.navInflater)
        // The bundle becomes the arguments of the graph's start destination.
        navController.setGraph(graph,bundle)
        // Both listeners also fire for the start destination as soon as they are added, because
        // the graph is already set.
        navController.addOnDestinationChangedListener(ProfileRegisterToolbarListener(this))
        navController.addOnDestinationChangedListener(ProfileRegisterTrackingListener())
        setSupportActionBar(binding.toolbar)
        // The toolbar's navigation icon goes through the back dispatcher, so it behaves like
        // system Back: it pops the graph's back stack or finishes the activity.
        binding.toolbar.setNavigationOnClickListener{
            onBackPressedDispatcher.onBackPressed()
        }
        // On opening, this screen slides up from the bottom while the previous one stays still.
        ActivityLauncherUtil.overrideTransition(
            this,
            TransitionType.OPEN,
            enterAnim = R.anim.slide_in_bottom,
            exitAnim = R.anim.none
        )
        // On closing, the reverse happens: this screen slides back down.
        ActivityLauncherUtil.overrideTransition(
            this,
            TransitionType.CLOSE,
            enterAnim = R.anim.none,
            exitAnim = R.anim.slide_out_bottom
        )
    }
    override fun onRegistered() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
