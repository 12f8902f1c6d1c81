package app.template

import sc.stamp.appmaker.template.ui.TemplateViewModel

class MiniAppItemsLoader(private val viewModel: TemplateViewModel) {
    suspend fun load() = viewModel.loadTemplate()
}
