package sc.stamp.appmaker.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Whether this app version may still be used. When it may not, detail holds the dialog to show;
 * a forced update leaves no cancel button.
 */
@Parcelize
data class ApplicationVersionRequirement(
    val available: Boolean,
    val detail: Detail?,
) : Parcelable {

    fun isAvailable(): Boolean = available

    @Parcelize
    data class Detail(
        val title: String,
        val message: String,
        val okButtonText: String?,
        val cancelButtonText: String?,
        val force: Boolean,
    ) : Parcelable
}
