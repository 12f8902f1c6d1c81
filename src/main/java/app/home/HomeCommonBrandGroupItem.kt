/*
 * Shows one brand group as a list row whose body is Compose content inside the ComposeBinding3
 * view. createViewBinding binds the view once, sets how the composition is disposed and sets
 * initial content; bindViewBinding then sets the content again each time the row is bound. The
 * whole item, not single fields, is handed to BrandSectionContent.
 */
package app.home

import android.view.View
import androidx.viewbinding.ViewBinding
import app.item.ViewBindingItem
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.databinding.ComposeBinding3
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.OriginalHomeMeta

class HomeCommonBrandGroupItem(
        val viewModel: HomeViewModel,
        val brandGroup: OriginalHomeMeta.BrandGroup,
        val elevated: Boolean
) :
        ViewBindingItem<ViewBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.home_common_brand_group
    }

    override fun bindViewBinding(viewBinding: ViewBinding) {
        (viewBinding as ComposeBinding3).apply {
            composeView.setContent {
                BrandSectionContent(this@HomeCommonBrandGroupItem)()
            }
        }
    }

    /**
     * The binding and initial Compose content are set up once per view here;
     * bindViewBinding sets the content again for the item being bound.
     */
    override fun createViewBinding(view: View): ViewBinding {
        val binding = ComposeBinding3.bind(view)
        return binding.apply {
            composeView.apply {
                // The composition is disposed when the view tree's lifecycle is destroyed rather
                // than when the view detaches, so a recycled row keeps its composition while
                // scrolled off screen.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    BrandSectionContent(this@HomeCommonBrandGroupItem)()
                }
            }
        }
    }
}
