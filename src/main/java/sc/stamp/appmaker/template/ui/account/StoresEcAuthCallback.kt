package sc.stamp.appmaker.template.ui.account

import android.app.Activity
import androidx.activity.result.ActivityResult

/**
 * The answer of the profile registration that a STORES login opens.
 */
class StoresEcAuthCallback private constructor() {
    companion object {
        /**
         * A callback only when the profile was saved (RESULT_OK), null when it was closed unsaved.
         */
        fun fromResult(result: ActivityResult): StoresEcAuthCallback? =
            if (result.resultCode == Activity.RESULT_OK) StoresEcAuthCallback() else null
    }
}
