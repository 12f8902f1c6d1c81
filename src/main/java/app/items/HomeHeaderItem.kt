/*
 * Draws the fixed EC products heading as a Groupie row. The ComposeView's disposal rule is set
 * once, when the binding is made. Each bind then replaces the view's content with bold text taken
 * from string resources.
 */
package app.items

import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.databinding.DataBindingUtil
import app.databinding.ComposeAltBinding
import app.home.HomeViewModel
import app.item.ViewBindingItem
import jp.co.amiyakitei_group.amiyakitei.R

/**
 * The heading above the home's EC products.
 */
class HomeHeaderItem(private val viewModel: HomeViewModel) : ViewBindingItem<ComposeAltBinding>() {
    override fun getLayoutId(): Int = R.layout.home_common_header

    override fun createViewBinding(view: View): ComposeAltBinding = DataBindingUtil.bind<ComposeAltBinding>(view)!!.apply {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view leaves the window, so a row that is scrolled off and attached again keeps its
        // composition.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    override fun bindViewBinding(viewBinding: ComposeAltBinding) {
        // setContent replaces whatever the recycled view showed before; stringResource reads the
        // text through the composition's resources, so it follows the current configuration.
        viewBinding.composeView.setContent {
            Text(
                text = stringResource(R.string.title_home_ec_products),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }
}
