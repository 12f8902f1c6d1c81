/*
 * Refresh callback that sets the activity's view model to Loading, then reloads mini-app items in
 * a coroutine on that view model's scope.
 */
package app.template

import app.common.AppHelpers
import kotlinx.coroutines.launch
import sc.stamp.appmaker.template.ui.ScreenState
import sc.stamp.appmaker.template.ui.TemplateActivity

class TemplateRefreshAction(val activity: TemplateActivity) : () -> Unit {
	override fun invoke() {
		activity.getViewModel()
			.apply { mutableUiState.value = ScreenState.Loading }
			.let {
				AppHelpers.getViewModelScope(it)
					.launch { MiniAppItemsLoader(it).load() }
			}
	}
}
