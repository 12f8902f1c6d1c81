/*
 * Shows the barcode card description in Compose under the app theme. Its viewModel property
 * actually holds the navigation arguments, which are parsed lazily from the fragment's arguments
 * bundle through ArgumentsProvider on first access.
 */
package sc.stamp.appmaker.template.ui.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import app.prirelio.PrireLioFragmentArgs
import theme.AppTheme

class PrireLioDescriptionFragment : Fragment() {
    val viewModel: PrireLioFragmentArgs by NavArgsLazy(PrireLioFragmentArgs::class, ArgumentsProvider(this))

    class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle {
            return fragment.run {
                // Reading viewModel before arguments are attached ends here with an
                // IllegalStateException.
                arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(context = requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the fragment itself is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme { DescriptionContentPadded(fragment = this@PrireLioDescriptionFragment) }
            }
        }
    }
}
