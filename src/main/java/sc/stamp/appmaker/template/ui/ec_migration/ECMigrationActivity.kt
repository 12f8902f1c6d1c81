/*
 * Activity that hosts the migration screens. It inflates a toolbar layout, attaches the
 * ec_migration graph with global actions added to the navigation host, and keeps the toolbar title
 * in step with the current destination.
 */
package sc.stamp.appmaker.template.ui.ec_migration

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.databinding.ToolbarBinding2
import jp.co.amiyakitei_group.amiyakitei.R
import app.template.GlobalActionGraph

class ECMigrationActivity : AppCompatActivity() {

    lateinit var binding: ToolbarBinding2

    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is built in a local first and then stored in the lateinit field, so the
        // field is set before anything below reads it.
        val binding = ToolbarBinding2.inflate(layoutInflater).also { setContentView(it.root) }
        this.binding = binding
        setSupportActionBar(binding.toolbar)
        // The up button goes through the back dispatcher, so fragment back callbacks still run.
        this.binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Global actions are registered on the inflated graph before setGraph, so they already
        // exist when the start destination is shown.
        val graph = findNavController(R.id.nav_host_fragment).also { navController = it }
            .navInflater.inflate(R.navigation.ec_migration)
        GlobalActionGraph.GlobalActionRegistrar.registerGlobalActions(graph, navController.navInflater)
        navController.setGraph(graph, null)
        // A destination without a label clears the title.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            supportActionBar?.title = destination.label
        }
    }
}
