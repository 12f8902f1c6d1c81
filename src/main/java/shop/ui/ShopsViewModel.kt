package shop.ui

import android.content.Context
import androidx.lifecycle.c0_2
import androidx.lifecycle.d0_2
import androidx.lifecycle.t0_2
import androidx.lifecycle.u0_2
import app.common.AppHelpers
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
) : u0_2() {
    private val repository: ShopRepository = repository
    private val shops = d0_2<List<ShopModel>>(emptyList())
    val shopsView = shops
    /**
     * Recomputed from shops, so it follows every list update.
     */
    private val isShopsEmpty = t0_2.b(shopsView) { it.isEmpty() }
    private val loading = d0_2(false)
    val loadingView = loading
    private val hasNext = d0_2(false)
    val hasNextView = hasNext
    private val error = d0_2<Throwable>()
    val errorView = error
    val errorResult = t0_2.b(errorView) {
        // Treats the list as empty until isShopsEmpty has produced a value.
        ContentEvent(ContentEvent.ContentState(it, isShopsEmpty.valueOrDefault(true)))
    }
    private val pageResult = d0_2<ConsumableEvent<Shop>>()
    val pageResultView = pageResult
    val showEmpty = c0_2<Boolean>().apply {
        l(errorView) { updateEmptyState() }
        l(isShopsEmpty) { updateEmptyState() }
    }
    val showEmptyView = showEmpty
    var page: Int = 1

    init {
        loadingView.j(true)

        AppHelpers.viewModelScope(this).launch {
            load(1)
            // Cleared once the first page returns; later pages never change loading.
            loading.j(false)
        }
    }

    private fun updateEmptyState() {
        // The empty view shows only when there is an error and the list is empty, and either
        // source triggers a recompute.
        showEmpty.j(error.d() != null && isShopsEmpty.valueOrDefault(true))
    }

    suspend fun load(page: Int) {
        val storeId = Appmaker.requireAppmaker().config.miniAppId
        val response = repository.getTemplateShops(storeId, page)

        if (response.isSuccess) {
            val data = response.getOrThrow()
            val shopList = data.data.map { items ->
                ShopModel.from(items)
            }
            // An empty first page is turned into an error so the empty view appears; its message
            // is null once the context is gone.
            if (page == 1 && shopList.isEmpty()) {
                shops.j(emptyList())
                hasNext.j(false)
                error.j(
                    AppmakerApiException(
                        ErrorData(
                            code = "",
                            message = contextRef.get()?.getString(R.string.message_no_shop_branches),
                            extraMessage = null,
                            ruleMessage = null
                        )
                    )
                )
                this.page = page
                return
            }
            shops.j(
                if (page == 1) shopList else shopList.plus(shops.requireValue())
            )
            hasNext.j(data.hasNext)
            error.j(null)
            this.page = page
        }

        // On failure shops, hasNext and page keep their previous values, so the next
        // AddShopCoroutine call asks for the same page.
        response.exceptionOrNull()?.let {
            ErrorLogger.e(it)
            error.j(it)
        }
    }
}
