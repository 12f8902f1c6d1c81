package sc.stamp.appmaker.model.shopify

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the Shopify web view is opened for: signing in, signing up, or shopping. Passed as a
 * navigation argument.
 */
@Parcelize
enum class WebViewMode : Parcelable {
    LOGIN,
    REGISTRATION,
    SHOPPING,
}
