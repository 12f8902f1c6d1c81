package app.shopify.webview

import app.core2.Appmaker
import app.support.MetaDataReader

/**
 * The Shopify web view's settings in the manifest's meta-data.
 */
@Suppress("DEPRECATION")
private fun metaData(key: String): String? =
    MetaDataReader(Appmaker.requireAppmaker().context).getMetaData()?.get(key)?.toString()

/**
 * The LINE channel that the LINE sign-in runs with (`sc.stamp.appmaker.LINE_CHANNEL_ID`). Without
 * it the app has no LINE sign-in, and the shop's LINE links load as pages.
 */
fun lineChannelId(): String? = metaData("sc.stamp.appmaker.LINE_CHANNEL_ID")

fun isLineLoginEnabled(): Boolean = lineChannelId() != null

/**
 * The path of the page that the shop shows once a member signed up, where it has one
 * (`sc.stamp.appmaker.SHOPIFY_REGISTRATION_COMPLETE_PATH`).
 */
fun registrationCompletePath(): String? = metaData("sc.stamp.appmaker.SHOPIFY_REGISTRATION_COMPLETE_PATH")
