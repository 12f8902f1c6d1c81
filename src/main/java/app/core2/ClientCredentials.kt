/*
 * Builds the client configuration from constructor arguments, fixed build-time values and the app
 * manifest's meta-data. The constructor reads the meta-data bundle through MetaDataReader.
 * MINI_APP_ID and IS_OTHER_VIEW_ICON_HIDDEN are required, and a missing one throws
 * IllegalStateException during construction. CLIENT_ID and CLIENT_SECRET may be absent and are
 * then null. Environment is a sealed set of backends, two with fixed hosts and one built from a
 * given URL, and each pairs an API base URI with an assets base URI.
 */
package app.core2

import android.content.Context

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.RestrictTo

import app.support.MetaDataReader

import java.net.URI

import jp.co.amiyakitei_group.amiyakitei.R

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

public class ClientCredentials(
    context: Context,
    environment: Environment,
    appKey: String,
    isNetworkLogged: Boolean,
) {

    public val version: String = "2.107.2"
    public val isDebuggable: Boolean = false
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public val pushSenderId: String? = null
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public val sdkToken: String? = null
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public val environment: Environment
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public val miniAppId: String
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public val appKey: String
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public val clientId: String?
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public val clientSecret: String?
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public val isNetworkLogged: Boolean
    @DrawableRes
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public val notificationIcon: Int = R.drawable.ic_notification
    @ColorRes
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public val primaryColor: Int = R.color.colorPrimary
    public val deepLinkScheme: String? = null
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public val isOtherViewIconHidden: Boolean
    public val isLoggingDisabled: Boolean = false

    init {
        // Bundle.get returns whatever type the manifest value was stored as, and a null result,
        // from a missing key or missing meta-data, throws.
        val intMiniAppId = MetaDataReader(context).getMetaData()?.let { bundle ->
            @Suppress("DEPRECATION") bundle.get("sc.stamp.appmaker.MINI_APP_ID")
        } ?: throw IllegalStateException(
            "MetaData 'sc.stamp.appmaker.MINI_APP_ID' must be added to AndroidManifest.xml.",
        )

        // toString makes any stored type into text, so an integer 42 in the manifest becomes "42".
        this.miniAppId = intMiniAppId.toString()
        this.environment = environment
        this.appKey = appKey
        this.isNetworkLogged = isNetworkLogged

        // getString gives null when the key is missing or holds a non-string value, and
        // construction continues either way.
        this.clientId = MetaDataReader(context).getMetaData()?.getString("sc.stamp.appmaker.CLIENT_ID")
        this.clientSecret = MetaDataReader(context).getMetaData()?.getString("sc.stamp.appmaker.CLIENT_SECRET")

        val metaData = MetaDataReader(context).getMetaData()
        // The containsKey check is needed because getBoolean returns false for a missing key,
        // which would hide the absence. A missing key here becomes null and throws, while a
        // present non-boolean value reads as false.
        this.isOtherViewIconHidden = (
            if (metaData != null && metaData.containsKey("sc.stamp.appmaker.IS_OTHER_VIEW_ICON_HIDDEN")) {
                metaData.getBoolean(
                    "sc.stamp.appmaker.IS_OTHER_VIEW_ICON_HIDDEN",
                )
            } else {
                null
            }
            )
            ?: throw IllegalStateException(
                "MetaData 'sc.stamp.appmaker.IS_OTHER_VIEW_ICON_HIDDEN' must be added to AndroidManifest.xml.",
            )
    }

    /**
     * False for null, empty or whitespace-only tokens.
     */
    @get:RestrictTo(RestrictTo.Scope.LIBRARY)
    public val hasSdkToken: Boolean
        get() = !sdkToken.isNullOrBlank()

    public sealed class Environment(
        @JvmField public val name: String,
        @JvmField public val apiUri: URI,
        @JvmField public val assetsUri: URI,
    ) {

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public fun apiUrl(): String = apiUri.toString()

        @Keep
        public data object Production : Environment(
            "production",
            apiUri = UriFactory.apiUri("user.stamp.sc"),
            assetsUri = UriFactory.assetsUri("assets.stamp.sc"),
        )

        @Keep
        public data object Staging : Environment(
            "staging",
            apiUri = UriFactory.apiUri("user.stamps-staging.site"),
            assetsUri = UriFactory.assetsUri("assets.stamps-staging.site"),
        )

        /**
         * A server that the setting names (the backend stand-in on this machine): the API under
         * api/app/v2/ and the scripts at the server's root.
         */
        public class Server(serverUrl: String) : Environment(
            "server",
            apiUri = serverUrl.toHttpUrl().resolve("api/app/v2/")!!.toUri(),
            assetsUri = serverUrl.toHttpUrl().toUri(),
        )

        private object UriFactory {

            // The trailing slash in the segments adds an empty last segment, so the path ends in
            // "/".
            fun apiUri(host: String): URI {
                return HttpUrl.Builder()
                    .scheme("https")
                    .host(host)
                    .addPathSegments("api/app/v2/")
                    .build()
                    .toUri()
            }

            fun assetsUri(host: String): URI {
                return HttpUrl.Builder()
                    .scheme("https")
                    .host(host)
                    .addPathSegments("")
                    .build()
                    .toUri()
            }
        }
    }
}
