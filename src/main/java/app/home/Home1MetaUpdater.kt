package app.home

import sc.stamp.appmaker.model.HomeWithMetaModel
import sc.stamp.appmaker.template.ui.home.Home1Fragment

class Home1MetaUpdater(val fragment: Home1Fragment) : (HomeWithMetaModel) -> Unit {
  override fun invoke(value: HomeWithMetaModel) {
    // The old decoration is removed first, so fragment.headerDecoration holds only the newest one.
    fragment.headerDecoration?.let { fragment.binding.recyclerView.removeItemDecoration(it) }
    HomeHeaderDecoration(value.meta).apply {
      fragment.binding.recyclerView.addItemDecoration(this)
    }.also { fragment.headerDecoration = it }
  }
}
