/*
 * Uri checks that sort links by server host, scheme, shop services and PDF path.
 */
package app.util

import android.net.Uri
import app.core2.Appmaker
import java.util.regex.Pattern

/**
 * アプリのサーバーのホストかどうか
 */
fun Uri.isStampsHostUrl(): Boolean {
    // The whole host must match, with any subdomain allowed. For example, "a.app.example" matches,
    // while a null host is tested as "" and does not match.
    return (
        Pattern.compile("(.*\\.)?app\\.example").matcher(host.orEmpty()).matches() ||
            Pattern.compile("(.*\\.)?app-staging\\.example").matcher(host.orEmpty()).matches()
        )
}

/**
 * アプリのサーバーのURLのうち、/public_documents 以下を除いたものかどうか
 */
fun Uri.isInternalUrl(): Boolean {
    // True for the app's server hosts except paths that start with /public_documents.
    return isStampsHostUrl() && !(this.isStampsHostUrl() && this.path?.startsWith("/public_documents") ?: false)
}

/**
 * Only "http" counts; "https" gives false.
 */
fun Uri.isHttpUrl() = scheme == "http"

/**
 * Shopify のURLかどうか
 */
fun Uri.isShopifyUrl() = Appmaker.getTemplateAppMetaRepository().isShopifyUrl(toString())

/**
 * STORES EC が有効で、STORES のURLかどうか
 */
fun Uri.isStoresEcUrl() =
    if (Appmaker.getTemplateAppMetaRepository().isStoresEcEnabled) {
        (Pattern.compile(".*stores.jp").matcher(host.orEmpty()).matches() || Appmaker.getTemplateAppMetaRepository()
            .isStoresEcUrl(toString()))
    } else {
        // When STORES EC is disabled, no Uri counts as a STORES URL.
        false
    }

/**
 * パスが .pdf で終わるかどうか
 */
fun Uri.isPdfUrl() = path?.endsWith(".pdf") ?: false
