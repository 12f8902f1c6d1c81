/*
 * Wraps one token string as a Parcelable so Android bundles and intents can carry it.
 */
package sc.stamp.appmaker.data.brarizo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MultipassToken(val token: String) : Parcelable
