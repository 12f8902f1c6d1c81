package app.shopify.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import sc.stamp.appmaker.data.source.TemplateAppMetaRepository
import sc.stamp.appmaker.data.source.TemplateAppMetaRepositoryImpl

class TemplateAppMetaViewModel(
    metaRepository: TemplateAppMetaRepositoryImpl,
) : ViewModel() {
    /**
     * Callers see the repository only through its interface type.
     */
    val metaRepository: TemplateAppMetaRepository = metaRepository
    /**
     * The title that the auth screen's toolbar shows, set as its destinations change.
     */
    val metaState = MutableLiveData<String>()

    /**
     * A read-only view of metaState.
     */
    val metaStateView: LiveData<String> = metaState
}
