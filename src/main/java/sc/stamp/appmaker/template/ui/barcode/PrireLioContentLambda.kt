package sc.stamp.appmaker.template.ui.barcode

import android.content.Intent
import androidx.compose.runtime.Composable
import app.prirelio.PointCardScreen
import app.util.ActivityLauncherUtil
import sc.stamp.appmaker.model.PrireLioDescription

/**
 * Both long-press handlers open the same modal with the pressed card's id and number.
 */
class PrireLioContentLambda(private val fragment: PrireLioFragment) {

    @Composable
    operator fun invoke() {
        PointCardScreen.Root(
            openPointTransactionAction = fragment::openHistory,
            onLongClickCode39 = {
                    prireLioId, prireLioNo ->
                fragment.activity?.let{
                    // Runs only while the fragment has an activity; once detached, a long press
                    // does nothing.
                    val description = PrireLioDescription(
                        prireLioId = prireLioId,
                        prireLioNo = prireLioNo
                    )
                    val intent = Intent(it, PrireLioModalActivity::class.java)
                    // The description goes into the Intent as an extra, so it must be Parcelable
                    // or Serializable.
                    intent.putExtra("sc.stamp.appmaker.template.barcode_card_description", description)
                    ActivityLauncherUtil.startActivity(it, intent)
                }
            },
            onLongClickCode128 = { prireLioId, prireLioNo ->
                fragment.activity?.let{
                    val description = PrireLioDescription(
                        prireLioId = prireLioId,
                        prireLioNo = prireLioNo
                    )
                    val intent = Intent(it, PrireLioModalActivity::class.java)
                    intent.putExtra("sc.stamp.appmaker.template.barcode_card_description", description)
                    ActivityLauncherUtil.startActivity(it, intent)
                }
            },
        )
    }
}
