package app.home

import android.view.View
import androidx.compose.ui.platform.u2_2
import app.databinding.ComposeBinding3
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.OriginalHomeMeta

class HomeCommonBrandGroupItem(
        val viewModel: HomeViewModel,
        val brandGroup: OriginalHomeMeta.BrandGroup,
        val elevated: Boolean
) :
        yd.a_2() {
    override fun d(): Int {
        return R.layout.home_common_brand_group
    }

    override fun g(viewBinding: y4.a_2) {
        (viewBinding as ComposeBinding3).apply {
        }
    }

    /**
     * The binding and Compose content are set up once per view here, so g() has nothing to bind;
     * the content reads this item directly.
     */
    override fun h(view: View): y4.a_2 {
        val binding = ComposeBinding3.bind(view)
        return binding.apply {
            composeView.apply {
                setViewCompositionStrategy(u2_2.a_2.a)
                setContent {
                    BrandSectionContent(this@HomeCommonBrandGroupItem)
                }
            }
        }
    }
}
