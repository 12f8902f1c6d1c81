package app.home

import sc.stamp.appmaker.model.HomeWithMetaModel
import sc.stamp.appmaker.template.ui.home.Home6Fragment

class Home6MetaUpdater(val fragment: Home6Fragment) : (HomeWithMetaModel) -> Unit {
  override fun invoke(value: HomeWithMetaModel) {
    // The old listHelper is removed first, so fragment.listHelper holds only the newest decoration.
    fragment.listHelper?.let { fragment.binding.recyclerView.removeItemDecoration(it) }
    HomeGridDecoration(value.meta).apply {
      fragment.binding.recyclerView.addItemDecoration(this)
    }.also { fragment.listHelper = it }
  }
}
