package app.home

import sc.stamp.appmaker.model.HomeWithMetaModel
import sc.stamp.appmaker.template.ui.home.Home6Fragment

class Home6MetaUpdater(val fragment: Home6Fragment) : (HomeWithMetaModel) -> Unit {
  override fun invoke(value: HomeWithMetaModel) {
    // The old listHelper goes to Z first, so fragment.listHelper holds only the newest presenter.
    fragment.listHelper?.let { fragment.binding.recyclerView.Z(it) }
    HomeMeta6Presenter(value.meta).apply {
      fragment.binding.recyclerView.g(this)
    }.also { fragment.listHelper = it }
  }
}
