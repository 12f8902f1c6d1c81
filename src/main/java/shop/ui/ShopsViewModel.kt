/*
 * Holds the paged shop list and its loading, next-page, error and empty-state flags as LiveData
 * for the list screen. Construction starts loading page 1 at once; later pages come from calling
 * load with a higher page number. load fetches through the repository, replaces or appends to the
 * list, and records the page number after a successful response. errorResult pairs each error with
 * whether the list is empty, and showEmpty is recomputed whenever the error or the emptiness
 * changes.
 */
package shop.ui

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.core2.Appmaker
import app.support.ConsumableEvent
import app.support.ContentEvent
import app.util.requireValue
import app.util.valueOrDefault
import java.lang.ref.WeakReference
import jp.co.amiyakitei_group.amiyakitei.R
import kotlinx.coroutines.launch
import logging.ErrorLogger
import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ErrorData
import sc.stamp.appmaker.data.Shop
import sc.stamp.appmaker.data.source.ShopRepository
import sc.stamp.appmaker.data.source.ShopRepositoryImpl
import sc.stamp.appmaker.model.ShopModel

class ShopsViewModel(
    val contextRef: WeakReference<Context>,
    repository: ShopRepositoryImpl
) : ViewModel() {
    private val repository: ShopRepository = repository
    private val shops = MutableLiveData<List<ShopModel>>(emptyList())
    /**
     * Exposes the same mutable instance as shops, and the other View fields do the same with their
     * sources.
     */
    val shopsView = shops
    private val isShopsEmpty = shopsView.map { it.isEmpty() }
    private val loading = MutableLiveData(false)
    val loadingView = loading
    private val hasNext = MutableLiveData(false)
    val hasNextView = hasNext
    private val error = MutableLiveData<Throwable?>()
    val errorView = error
    val errorResult = errorView.map {
        // Emptiness falls back to true when isShopsEmpty holds no value.
        ContentEvent(ContentEvent.Content(it, isShopsEmpty.valueOrDefault(true)))
    }
    private val pageResult = MutableLiveData<ConsumableEvent<Shop>>()
    val pageResultView = pageResult
    val showEmpty = MediatorLiveData<Boolean>().apply {
        addSource(errorView) { updateEmptyState() }
        addSource(isShopsEmpty) { updateEmptyState() }
    }
    val showEmptyView = showEmpty
    var page: Int = 1

    init {
        loadingView.value = true

        viewModelScope.launch {
            load(1)
            // loading is cleared only after the first page's load call returns.
            loading.value = false
        }
    }

    private fun updateEmptyState() {
        // True only when an error is set and the list is empty; an error while 20 shops are
        // already shown leaves this false.
        showEmpty.value = (error.value != null && isShopsEmpty.valueOrDefault(true))
    }

    suspend fun load(page: Int) {
        val storeId = Appmaker.requireAppmaker().config.miniAppId
        val response = repository.getTemplateShops(storeId, page)

        if (response.isSuccess) {
            val data = response.getOrThrow()
            val shopList = data.data.map { items ->
                ShopModel.from(items)
            }
            // An empty first page becomes an error carrying the no-shop-branches message; detail
            // is null if the context is gone.
            if (page == 1 && shopList.isEmpty()) {
                shops.setValue(emptyList())
                hasNext.setValue(false)
                error.setValue(
                    AppmakerApiException(
                        ErrorData(
                            title = null,
                            detail = contextRef.get()?.getString(R.string.message_no_shop_branches),
                            status = null,
                            code = null
                        )
                    )
                )
                this.page = page
                return
            }
            shops.setValue(
                if (page == 1) shopList else shops.requireValue().plus(shopList)
            )
            hasNext.setValue(data.hasNext)
            error.setValue(null)
            this.page = page
        }

        // On failure page keeps its old value, so AddShopCoroutine requests the same next page
        // again.
        response.exceptionOrNull()?.let {
            ErrorLogger.e(it)
            error.setValue(it)
        }
    }
}
