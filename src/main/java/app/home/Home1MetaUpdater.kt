package app.home

import sc.stamp.appmaker.model.HomeWithMetaModel
import sc.stamp.appmaker.template.ui.home.Home1Fragment

class Home1MetaUpdater(val fragment: Home1Fragment) : (HomeWithMetaModel) -> Unit {
  override fun invoke(value: HomeWithMetaModel) {
    // The old handler goes to Z first, so fragment.handler holds only the newest presenter.
    fragment.handler?.let { fragment.binding.recyclerView.Z(it) }
    HomeMeta1Presenter(value.meta).apply {
      fragment.binding.recyclerView.g(this)
    }.also { fragment.handler = it }
  }
}
