/*
 * Keeps the action bar title set to the description's title on every destination the NavController
 * reaches.
 */
package app.prirelio

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import sc.stamp.appmaker.model.PrireLioDescription

/**
 * ポイント・ランクの説明のモーダルで、画面が変わるたびにツールバーの題名を説明の題名にします。
 */
class NavigationCallback(
    private val activity: AppCompatActivity,
    private val description: PrireLioDescription,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Nothing happens when the activity has no action bar.
        activity.supportActionBar?.title = description.title
    }
}
