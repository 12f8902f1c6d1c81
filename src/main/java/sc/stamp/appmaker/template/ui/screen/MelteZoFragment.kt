/*
 * Hosts the MelteZo screen in Compose under AppTheme, reading its shop card and screen id from
 * navigation arguments. It owns the two activity-result launchers and the login redirect that
 * DestinationNavigator calls while handling destinations.
 */
package sc.stamp.appmaker.template.ui.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.meltezo.MelteZoFragmentArgs
import meltezo.MelteZoFragmentDirections
import sc.stamp.appmaker.data.screen.content.Destination
import sc.stamp.appmaker.template.ui.codereader.CodeReaderActivity
import theme.AppTheme

class MelteZoFragment : Fragment() {

    /**
     * Lazily reads the navigation arguments when first accessed; it throws if the fragment has no
     * arguments bundle.
     */
    val viewModel by navArgs<MelteZoFragmentArgs>()

    /**
     * Registered as a property initializer, before the fragment is created, as
     * registerForActivityResult requires; its result is ignored.
     */
    val codeReaderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    /**
     * Starts the reader only when the camera permission is granted; a denial does nothing.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            CodeReaderActivity.Launcher.start(requireActivity())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    MelteZoContent(this@MelteZoFragment)
                }
            }
        }
    }

    fun navigateToLogin(
        destination: Destination
    ) {
        findNavController().navigate(
            MelteZoFragmentDirections.actionMelteZoToAuth(destination.title)
        )
    }

    companion object {
        const val initialIndex = 0
    }
}
