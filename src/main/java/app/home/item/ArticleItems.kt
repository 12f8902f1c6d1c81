package app.home.item

import android.view.View
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.BaseComposeBinding
import app.databinding.ComposeAltBinding
import app.databinding.ComposeBinding
import app.databinding.PlainBinding
import app.dialogs.ArticleCard
import app.dialogs.ContentScope
import app.home.GroupieGridSpacingDecoration
import app.home.HomeViewModel
import app.home.ItemNode
import app.item.ViewBindingItem
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.data.Article

/*
 * The rows of the tenth home's article sections, laid out on a grid of 12 spans. Each kind of row
 * is named by its companion, for the grid's spacing.
 */

/** Binds a ComposeView row of [layoutId]; [composeView] picks the view out of the binding. */
abstract class ComposeItem<T : ViewDataBinding>(
    private val layoutId: Int,
    private val composeView: (T) -> ComposeView,
) : ViewBindingItem<T>() {
    override fun getLayoutId(): Int = layoutId

    override fun createViewBinding(view: View): T = DataBindingUtil.bind<T>(view)!!.also {
        composeView(it).setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }
}

/**
 * An article card: [ratio] is its image's aspect ratio; a tall card (ratio under 1) takes half
 * of a row, a wide one the whole row.
 */
class ArticleCardItem(
    private val viewModel: HomeViewModel,
    private val article: Article,
    private val ratio: Float,
) : ComposeItem<BaseComposeBinding>(R.layout.home_common_article, { it.compose }) {
    init {
        GroupieGridSpacingDecoration.tag(this, ArticleCardItem)
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int = if (ratio < 1f) spanCount / 2 else spanCount

    override fun bindViewBinding(viewBinding: BaseComposeBinding) {
        viewBinding.compose.setContent { ContentScope.ArticleCard(article, aspectRatio = ratio) }
    }

    companion object : ItemNode
}

/** An article of a multi-column section, two to a row. */
class ArticleRowItem(
    private val viewModel: HomeViewModel,
    private val article: Article,
) : ComposeItem<ComposeBinding>(R.layout.home_common_pick_up_article, { it.composeView }) {
    init {
        GroupieGridSpacingDecoration.tag(this, ArticleRowItem)
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int = spanCount / 2

    override fun bindViewBinding(viewBinding: ComposeBinding) {
        viewBinding.composeView.setContent { ContentScope.ArticleCard(article) }
    }

    companion object : ItemNode
}

/** The name of a multi-column section, above its articles. */
class SectionHeaderItem(
    private val sectionName: String,
) : ComposeItem<ComposeAltBinding>(R.layout.home_common_header, { it.composeView }) {
    init {
        GroupieGridSpacingDecoration.tag(this, SectionHeaderItem)
    }

    override fun bindViewBinding(viewBinding: ComposeAltBinding) {
        viewBinding.composeView.setContent {
            Text(
                text = sectionName,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
            )
        }
    }

    companion object : ItemNode
}

/** An empty row that sets a section apart from the one before it. */
class SpacerItem : ViewBindingItem<PlainBinding>() {
    override fun getLayoutId(): Int = R.layout.groupie_space

    override fun createViewBinding(view: View): PlainBinding = DataBindingUtil.bind(view)!!

    override fun bindViewBinding(viewBinding: PlainBinding) = Unit
}
