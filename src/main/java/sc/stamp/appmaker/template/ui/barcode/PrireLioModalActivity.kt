/*
 * Hosts the barcode card navigation graph in a modal activity. onCreate reads a
 * PrireLioDescription from the intent and finishes at once if there is none. Otherwise it wires
 * the toolbar, starts the graph with the description as its argument, listens to destination
 * changes and sets the open and close animations. Every finish, including that early one, also
 * runs the finish transition.
 */
package sc.stamp.appmaker.template.ui.barcode

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.prirelio.NavigationCallback
import app.databinding.AppBarBinding
import app.template.GlobalActionGraph
import app.util.ActivityLauncherUtil
import app.util.TransitionType
import androidx.core.content.IntentCompat
import androidx.navigation.findNavController
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.PrireLioDescription

class PrireLioModalActivity : AppCompatActivity() {
    lateinit var binding: AppBarBinding
    private lateinit var navController: NavController

    override fun finish() {
        super.finish()
        ActivityLauncherUtil.finishWithTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppBarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val settings: PrireLioDescription? = IntentCompat.getParcelableExtra(intent, "sc.stamp.appmaker.template.barcode_card_description", PrireLioDescription::class.java)
        // This path leaves navController unassigned, so no later code may read it here.
        if (settings == null) {
            finish()
            return
        }
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Needs setContentView first, since the nav host view is looked up in the activity's
        // layout.
        navController = findNavController(R.id.nav_host)

        // apply launch arguments
        navController.setGraph(navController.navInflater
            .inflate(R.navigation.barcode_card_modal)
            .apply { GlobalActionGraph.GlobalActionRegistrar.registerGlobalActions(this@apply, navController.navInflater) },
            bundleOf("prireLioDescription" to settings))
        // Added after setGraph, so the callback also receives the start destination straight away.
        navController.addOnDestinationChangedListener(NavigationCallback(this@PrireLioModalActivity, settings))

        // activity transitions
        ActivityLauncherUtil.overrideTransition(this, TransitionType.OPEN, R.anim.slide_in_bottom, R.anim.none)
        ActivityLauncherUtil.overrideTransition(this, TransitionType.CLOSE, R.anim.none, R.anim.slide_out_bottom)
    }
}
