package sc.stamp.appmaker.template.ui.barcode

import android.content.Intent
import androidx.compose.runtime.Composable
import app.prirelio.PointCardScreen
import app.util.ActivityLauncherUtil
import sc.stamp.appmaker.model.PrireLioDescription

/**
 * Both handlers (the rank and the point rows) open the same modal with the title and text to show.
 */
class PrireLioContentLambda(private val fragment: PrireLioFragment) {

    @Composable
    operator fun invoke() {
        PointCardScreen.Root(
            openHistory = { fragment.OpenPointTransactionAction() },
            onClickRank = {
                    title, description ->
                fragment.activity?.let{
                    // Runs only while the fragment has an activity; once detached, a tap
                    // does nothing.
                    val description = PrireLioDescription(
                        title = title,
                        description = description
                    )
                    val intent = Intent(it, PrireLioModalActivity::class.java)
                    // The description goes into the Intent as an extra, so it must be Parcelable
                    // or Serializable.
                    intent.putExtra("sc.stamp.appmaker.template.barcode_card_description", description)
                    ActivityLauncherUtil.startActivity(it, intent)
                }
            },
            onClickPoint = { title, description ->
                fragment.activity?.let{
                    val description = PrireLioDescription(
                        title = title,
                        description = description
                    )
                    val intent = Intent(it, PrireLioModalActivity::class.java)
                    intent.putExtra("sc.stamp.appmaker.template.barcode_card_description", description)
                    ActivityLauncherUtil.startActivity(it, intent)
                }
            },
        )
    }
}
