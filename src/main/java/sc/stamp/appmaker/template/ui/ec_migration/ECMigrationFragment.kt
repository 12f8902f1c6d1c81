/*
 * Fragment that shows the migration screen as Compose content and keeps the display at full
 * brightness while it is resumed. The window brightness read in onViewCreated is put back on each
 * pause, and onResume raises it to full again.
 */
package sc.stamp.appmaker.template.ui.ec_migration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import theme.AppTheme
import app.util.ActivityLauncherUtil.setScreenBrightness
import app.util.getViewModelFactory

class ECMigrationFragment : Fragment() {

    /**
     * 画面を閉じるときに置き換える元のスクリーンの明るさ。
     */
    private var savedBrightness = 1f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed with the view's lifecycle, not the fragment's, so it
            // does not outlive the view when the fragment goes to the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The view model is taken from the view tree's ViewModelStoreOwner, so it survives
                // view recreation and configuration changes.
                val viewModel: ECMigrationViewModel =
                    viewModel(factory = this@ECMigrationFragment.getViewModelFactory())
                AppTheme {
                    MigrationFragmentContent(viewModel, this@ECMigrationFragment)
                }
            }
        }

    override fun onPause() {
        super.onPause()

        activity?.run { setScreenBrightness(this, savedBrightness) }
    }

    override fun onResume() {
        super.onResume()

        // 画面が暗くならないようにする。
        activity?.run { setScreenBrightness(this, 1f) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The value is read after the view is created and before the first onResume, so the
        // brightness saved is the one from before this screen raised it. A window value of -1 (no
        // override) is saved and restored as it is.
        savedBrightness = requireActivity().window.attributes.screenBrightness
    }
}
