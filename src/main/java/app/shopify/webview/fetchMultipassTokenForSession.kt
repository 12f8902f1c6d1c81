/*
 * Requests a multipass token for the given URL and emits through onMessage the URL the WebView
 * should open. On success, that is the multipass login path on the shop's custom domain, or on its
 * shop domain when no custom domain is set. On failure, it is the given URL itself, after the
 * error is logged. isFetchingAccessToken is raised for the length of the call.
 */
package app.shopify.webview

import android.net.Uri
import app.core2.Appmaker
import app.support.ConsumableEvent
import app.support.ShopifyUrl
import sc.stamp.appmaker.data.shopify.MultipassToken
import logging.ErrorLogger

internal suspend fun ShopifyWebViewViewModel.fetchMultipassTokenForSession(url: String) {
    isFetchingAccessToken.value = true
    val multipassResult = shopifyUserRepository.createMultipassToken(url)
    if (multipassResult.isSuccess) {
        val token: MultipassToken = multipassResult.getOrThrow()
        val sessionStore = Appmaker.getAuthRepository()
        // The web session's creation time is recorded only when a token is obtained.
        sessionStore.updateShopifyWebSessionCreatedAt()
        val host = Appmaker.getTemplateAppMetaRepository().shopifyCustomDomain
            ?: Appmaker.getTemplateAppMetaRepository().shopifyShopDomain
            ?: throw IllegalStateException("Missing shopify domain")
        val pathUrl = ShopifyUrl(
            Uri.Builder()
                .scheme("https")
                .encodedAuthority(host.trim('/'))
                .path("/account/login/multipass/${token.token}")
                .toString(),
        )
        onMessage.setValue(ConsumableEvent(pathUrl.value))
    }
    // Without a token, the original URL is opened instead.
    multipassResult.exceptionOrNull()?.let {
        ErrorLogger.e(it)
        onMessage.setValue(ConsumableEvent(url))
    }
    isFetchingAccessToken.value = false
}
