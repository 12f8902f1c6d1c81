/*
 * Holds the Others screen's state. It starts from the items passed as the screen argument and
 * reloads them from the app repository on request. A reload keeps the current items visible
 * through loading and failure, drops the items that belong to the bottom tabs, and, when logged
 * in, adds the unread-message count to message items. The login flag is read again each time a
 * state is set.
 */
package sc.stamp.appmaker.template.ui.others

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.Appmaker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.OtherItem
import sc.stamp.appmaker.data.type.AppItemType
import sc.stamp.appmaker.data.source.AppRepository
import sc.stamp.appmaker.data.source.AppRepositoryImpl
import sc.stamp.appmaker.data.source.TemplateAppMetaRepository
import sc.stamp.appmaker.data.source.TemplateAppMetaRepositoryImpl
import sc.stamp.appmaker.data.source.UserRepository
import sc.stamp.appmaker.data.source.UserRepositoryImpl
import sc.stamp.appmaker.template.ui.others.OthersPage.OthersUiState

/**
 * 「その他」画面の ViewModel。項目は画面の引数 (items: 下のタブに入らなかったアプリの項目) から始め、
 * 読み直すとアプリの項目を取り直します。ログイン中はメッセージの項目に未読数のバッジを付けます。
 */
class OthersViewModel(
    handle: SavedStateHandle,
    appRepository: AppRepositoryImpl,
    userRepository: UserRepositoryImpl,
    templateAppMetaRepository: TemplateAppMetaRepositoryImpl,
) : ViewModel() {
    private val appRepository: AppRepository = appRepository
    private val userRepository: UserRepository = userRepository
    private val templateAppMetaRepository: TemplateAppMetaRepository = templateAppMetaRepository
    /**
     * Read once at construction; both the item reload and the unread count use this id.
     */
    private val miniAppId = Appmaker.requireAppmaker().config.miniAppId

    /**
     * Without an items argument, the screen starts with an empty list.
     */
    private val mutableUiState = MutableStateFlow<OthersUiState>(
        OthersUiState.LoadedState(handle.get<List<OtherItem>>("items").orEmpty(), isLoggedIn())
    )
    val uiStateLazy: StateFlow<OthersUiState> = mutableUiState

    /** アプリの項目を読み直します。読み込み中と失敗の間も、今の項目は出したままです。 */
    fun loadTemplateAppItems() {
        // Captured before the launch, so an error state shows the items that were visible when the
        // reload started.
        val current = mutableUiState.value.items
        mutableUiState.value = OthersUiState.LoadingItemsState(current, isLoggedIn())
        viewModelScope.launch {
            appRepository.getTemplateAppItems(miniAppId)
                .onSuccess { response ->
                    // 先頭の FIRST_GROUP_SIZE 件は下のタブ (TemplateBottomNavInitializer) に入ります
                    val items = response.data.drop(FIRST_GROUP_SIZE).map { OtherItem.from(it) }
                    // Example: a response of 10 items becomes 6 rows after FIRST_GROUP_SIZE items
                    // are dropped, and then the badge is applied to those 6.
                    mutableUiState.value = OthersUiState.LoadedState(withUnreadBadge(items), isLoggedIn())
                }
                .onFailure { mutableUiState.value = OthersUiState.ErrorState(current, isLoggedIn(), it) }
        }
    }

    /** ログイン中なら、メッセージの項目に未読数をバッジとして付けます (読めなければそのまま)。 */
    private suspend fun withUnreadBadge(items: List<OtherItem>): List<OtherItem> {
        if (!isLoggedIn() || items.none { it.type == AppItemType.MESSAGE || it.type == AppItemType.MESSAGES }) return items
        // A failed request or a missing count leaves the items without a badge; the reload still
        // ends in LoadedState.
        val count = userRepository.getTemplateUnreadMessages(miniAppId).getOrNull()?.attributes?.count ?: return items
        return items.map {
            if (it.type == AppItemType.MESSAGE || it.type == AppItemType.MESSAGES) it.copy(badge = count) else it
        }
    }

    private fun isLoggedIn() = Appmaker.getAuthRepository().isLoggedIn()

    private companion object {
        const val FIRST_GROUP_SIZE = 4
    }
}
