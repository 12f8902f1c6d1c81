package app.template

import androidx.annotation.IdRes
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * Wraps the root [NavGraph] together with a [NavInflater] used to inflate another
 * navigation graph whose destinations or actions are copied into the root graph.
 *
 * The [graph] is lazily inflated when the `graph` property is being read.
 */
class GlobalActionGraph(
    private val navController: NavGraph,
    private val navInflater: NavInflater,
    @IdRes graphResId: Int,
) {
    /**
     * Inflated at most once per instance, on first use by either method below.
     */
    private val graph = lazy {
        navInflater.inflate(graphResId)
    }

    /**
     * Moves all destinations of [graph] into the root navigation graph.
     */
    private fun mergeGraph() {
        // The inflated graph's destinations are moved out of it, not shared with the root.
        navController.addAll(graph.value)
    }

    /**
     * Copies the action with the identifier [actionId] from [graph], if present, to the root
     * navigation graph.
     */
    private fun addGlobalAction(@IdRes actionId: Int) {
        val action = graph.value.getAction(actionId)
        // An action id missing from the inflated graph is skipped without error.
        action?.let {
            navController.putAction(actionId, it)
        }
    }

    /**
     * Merges the web navigation graphs into the root graph and registers the global actions
     * [R.id.action_global_web], [R.id.action_global_outside_web],
     * [R.id.action_global_shopify_web], [R.id.action_global_brarizo_web],
     * [R.id.action_global_shop_pager] and [R.id.action_global_component_screen].
     */
    object GlobalActionRegistrar {
        fun registerGlobalActions(
            navController: NavGraph,
            navInflater: NavInflater,
        ) {
            // Each web graph is merged before its action is copied, so its destinations are
            // already in the root graph.
            GlobalActionGraph(navController, navInflater, R.navigation.web).apply {
                mergeGraph()
                addGlobalAction(actionId = R.id.action_global_web)
            }
            GlobalActionGraph(navController, navInflater, R.navigation.outside_web).apply {
                mergeGraph()
                addGlobalAction(actionId = R.id.action_global_outside_web)
            }
            GlobalActionGraph(navController, navInflater, R.navigation.shopify_web).apply {
                mergeGraph()
                addGlobalAction(actionId = R.id.action_global_shopify_web)
            }
            GlobalActionGraph(navController, navInflater, R.navigation.brarizo_web).apply {
                mergeGraph()
                addGlobalAction(actionId = R.id.action_global_brarizo_web)
            }
            // These two graphs are not merged; only their global actions are copied to the root
            // graph.
            GlobalActionGraph(navController, navInflater, R.navigation.shop_pager).apply {
                addGlobalAction(actionId = R.id.action_global_shop_pager)
            }
            GlobalActionGraph(navController, navInflater, R.navigation.component_screen).apply {
                addGlobalAction(actionId = R.id.action_global_component_screen)
            }
        }
    }
}
