/*
 * Builds a plain-text share intent holding the promotion message and opens the system chooser. It
 * records the calling package and, when an Activity is found, the calling activity.
 */
package sc.stamp.appmaker.template.ui.user_promotion

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.UserPromotion
import app.util.getShareLink

class PromotionShareReference(
    private val fragment: UserPromotionFragment
): (UserPromotion) -> Unit {
    override fun invoke(userPromotion: UserPromotion) {
        fragment.context?.let { context ->
            val message = fragment.resources.getString(
                R.string.message_user_promotion_message,
                userPromotion.promoCode,
                getShareLink(context)
            )
            val intent = Intent().setAction(Intent.ACTION_SEND)

            // Walk up the context wrappers to find the hosting activity
            var current: Context? = context
            var activity: Activity? = null
            // Activity is itself a ContextWrapper, so it is tested inside the loop. The loop stops
            // at the first non-wrapper and leaves activity null.
            while (current is ContextWrapper) {
                if (current is Activity) {
                    activity = current
                    break
                }
                current = current.baseContext
            }
            val componentName = activity?.componentName
            // Each caller value is stored under both the androidx key and the older
            // support-library key, so a receiver reading either one finds it.
            intent.putExtra(
                "androidx.core.app.EXTRA_CALLING_PACKAGE",
                context.packageName
            )
            intent.putExtra(
                "android.support.v4.app.EXTRA_CALLING_PACKAGE",
                context.packageName
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            // Skipped when no Activity was found.
            componentName?.let {
                intent.putExtra(
                    "androidx.core.app.EXTRA_CALLING_ACTIVITY",
                    it
                )
                intent.putExtra(
                    "android.support.v4.app.EXTRA_CALLING_ACTIVITY",
                    it
                )
            }

            intent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, message as CharSequence).setAction(Intent.ACTION_SEND).removeExtra(Intent.EXTRA_STREAM)
            // Text-only share: neither clip data nor a read-URI grant reaches the target.
            intent.clipData = null; intent.flags = intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()

            context.startActivity(Intent.createChooser(intent, null))
        }
    }
}
