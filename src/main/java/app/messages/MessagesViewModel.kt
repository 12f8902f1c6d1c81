/*
 * Loads messages page by page into LiveData for the list screen. load replaces the list from page
 * one and then reloads the unread count. loadNext appends the following page, and nextPage carries
 * the page position between the two. The loading and loadingNext flags stop a page load from
 * starting while another runs. Failures go to errorState as one-time events.
 */
package app.messages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.Appmaker
import app.support.ConsumableEvent
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.source.MessageRepository
import sc.stamp.appmaker.data.source.MessageRepositoryImpl
import sc.stamp.appmaker.data.source.UserRepository
import sc.stamp.appmaker.data.source.UserRepositoryImpl
import sc.stamp.appmaker.model.MessageModel

/**
 * メッセージ一覧の ViewModel。メッセージをページごとに読み、未読数を読み直し、タップされたメッセージを
 * [events] で画面に渡します。
 */
class MessagesViewModel(
    messageRepository: MessageRepositoryImpl,
    userRepository: UserRepositoryImpl,
) : ViewModel() {
    private val messageRepository: MessageRepository = messageRepository
    private val userRepository: UserRepository = userRepository
    /**
     * Read once, when the view model is created, and sent with every request.
     */
    private val miniAppId = Appmaker.requireAppmaker().config.miniAppId

    /** 読み込み中 (引っ張って更新のくるくる) */
    @JvmField
    val loading = MutableLiveData(false)

    /** 読み込んだメッセージ (1 ページ目から順に) */
    val messages = MutableLiveData<List<MessageModel>>(emptyList())

    /** 未読メッセージの数 */
    val unreadCount = MutableLiveData<Int>()

    /** 読み込みの失敗 */
    val errorState = MutableLiveData<ConsumableEvent<Throwable>>()

    /** 開くメッセージ */
    val events = MutableLiveData<ConsumableEvent<MessageModel>>()

    /** 次に読むページ。最後のページを読んだら null */
    private var nextPage: Int? = 1
    /**
     * True only while a loadNext request runs, so reaching the last row again does not start a
     * second request.
     */
    private var loadingNext = false

    /** 1 ページ目から読み直します。読んだメッセージは既読になるので、そのあと未読数も読み直します。 */
    suspend fun load() {
        loading.value = true
        val loaded = messageRepository.getMiniAppMessages(1, miniAppId)
            .onSuccess { response ->
                messages.value = response.data.map(MessageModel::from)
                // Example: if page one has hasNext true, nextPage becomes 2; if it is false,
                // nextPage becomes null, which stops loadNext.
                nextPage = if (response.hasNext) 2 else null
            }
            .onFailure { errorState.value = ConsumableEvent(it) }
        loading.value = false
        // The unread count is reloaded only after a successful load; after a failure it stays as
        // it was.
        if (loaded.isSuccess) loadUnread()
    }

    /** 次のページを読んで後ろに足します。読み込み中か最後まで読んだときは何もしません。 */
    fun loadNext() {
        val page = nextPage ?: return
        // A next page is also skipped during a full reload, so no page is appended while the list
        // is being replaced from page one.
        if (loadingNext || loading.value == true) return
        loadingNext = true
        viewModelScope.launch {
            messageRepository.getMiniAppMessages(page, miniAppId)
                .onSuccess { response ->
                    messages.value = messages.value.orEmpty() + response.data.map(MessageModel::from)
                    // Example: after page 3 with hasNext true, the next request asks for page 4.
                    nextPage = if (response.hasNext) page + 1 else null
                }
                .onFailure { errorState.value = ConsumableEvent(it) }
            // Cleared after success and after failure alike, so a failed page can be asked for
            // again when the last row is bound again.
            loadingNext = false
        }
    }

    /** 未読数を読み直します。失敗したときは今の数のままです。 */
    suspend fun loadUnread() {
        userRepository.getTemplateUnreadMessages(miniAppId)
            .onSuccess { unreadCount.value = it.attributes.count }
    }

    /** 引っ張って更新: 一覧と未読数を読み直します。 */
    fun refresh() {
        viewModelScope.launch { load() }
    }

    fun openDetail(message: MessageModel) {
        // Each tap becomes its own one-time event, so the screen opens the message only once even
        // if it observes the value again.
        events.value = ConsumableEvent(message)
    }
}
