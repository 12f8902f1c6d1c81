/*
 * Shows the barcode screen and manages window brightness around it. onViewCreated saves the
 * window's brightness before onResume runs. onResume then forces full brightness for a logged-in
 * user, and onPause restores the saved value, so the boost lasts only while the screen is in
 * front. A logged-out user is sent to the template activity instead.
 */
package sc.stamp.appmaker.template.ui.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.core2.Appmaker
import app.util.ActivityLauncherUtil
import theme.AppTheme
import sc.stamp.appmaker.template.ui.TemplateActivity

class PrireLioFragment : Fragment() {
    private var originalBrightness: Float = 1.0f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(context = requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The helper returns a composable lambda, which is invoked here.
                AppTheme { PrireLioContentLambda(this@PrireLioFragment)() }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.let { activity ->
            ActivityLauncherUtil.setScreenBrightness(activity, originalBrightness)
        }
    }

    override fun onResume() {
        super.onResume()
        with(Appmaker.getAuthRepository().isLoggedIn()) {
            when (this) {
                true -> {
                    activity?.let { activity ->
                        ActivityLauncherUtil.setScreenBrightness(activity, 1f)
                    }
                }
                else -> {
                    TemplateActivity.NavigationLauncher
                        .startWithOptionalIndex(requireActivity(), true)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val window = requireActivity().window
        // Read here, before onResume raises brightness, so the stored value is the one in effect
        // before this screen.
        originalBrightness = window.attributes.screenBrightness
    }
}
