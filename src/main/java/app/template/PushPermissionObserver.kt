package app.template

import android.Manifest
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.appmaker.template.ui.TemplateViewModel

class PushPermissionObserver(private val viewModel: TemplateViewModel) {
    suspend fun observe() {
        viewModel.permissionFlow
            .getPermissionState(Manifest.permission.POST_NOTIFICATIONS)
            .collect {
                if (it.isGranted) {
                    viewModel.viewModelScope.launch { viewModel.DispatchFcmTokenCoroutine() }
                }
            }
    }
}
