/*
 * run() performs one pass of the card load for ECMigrationViewModel. It marks the card LOADING,
 * asks cardRepository for the card of the configured mini app id, records the data or the error,
 * then marks it LOADED. It writes straight into the view model's internal uiStateHolder and error
 * flow.
 */
package sc.stamp.appmaker.template.ui.ec_migration

import app.core2.Appmaker
import logging.ErrorLogger
import sc.stamp.appmaker.data.LoadingState

// Loads the template point card for the current app into the view model's state
class LoadCoroutine(
    private val viewModel: ECMigrationViewModel,
) {
    suspend fun run() {
        viewModel.uiStateHolder.value = viewModel.uiStateHolder.value.copy(pointCardDataLoadingState = LoadingState.LOADING)
        val appId = Appmaker.requireAppmaker().config.miniAppId
        viewModel.cardRepository.getTemplateCard(appId)
            .onSuccess { data ->
                viewModel.uiStateHolder.value = viewModel.uiStateHolder.value.copy(pointCardData = data, pointCardDataError = null)
            }.onFailure { throwable ->
                ErrorLogger.e(throwable)
                viewModel.uiStateHolder.value = viewModel.uiStateHolder.value.copy(pointCardDataError = throwable)
                // A card failure also goes to the view model's migrationTokenError flow, so
                // observers of that flow see errors from both loads.
                viewModel._migrationTokenError.value = throwable
            }
        // Set after success and failure alike, so uiState can leave Loading.
        viewModel.uiStateHolder.value = viewModel.uiStateHolder.value.copy(pointCardDataLoadingState = LoadingState.LOADED)
    }
}
