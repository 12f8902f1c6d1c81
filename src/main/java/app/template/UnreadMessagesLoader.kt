package app.template

import app.core2.Appmaker
import logging.ErrorLogger
import sc.stamp.appmaker.template.ui.TemplateViewModel

class UnreadMessagesLoader(private val viewModel: TemplateViewModel) {
    suspend fun load() {
        val userId = Appmaker.requireAppmaker().config.miniAppId
        viewModel.userRepository.getTemplateUnreadMessages(userId)
            .onSuccess { it ->
                val count = it.attributes.count
                viewModel.mutableTabIndex.value = count
            }
            .onFailure { e -> ErrorLogger.e(e) }
    }
}
