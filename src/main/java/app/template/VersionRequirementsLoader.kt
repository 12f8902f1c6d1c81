package app.template

import logging.ErrorLogger
import app.support.ConsumableEvent
import sc.stamp.appmaker.template.ui.TemplateViewModel

class VersionRequirementsLoader(private val viewModel: TemplateViewModel) {
    suspend fun load() {
        viewModel.configRepository.getApplicationVersionRequirements()
            .onSuccess { response -> viewModel.mutableRequirements.value = ConsumableEvent(response.data) }
            .onFailure { e -> ErrorLogger.e(e) }
    }
}
