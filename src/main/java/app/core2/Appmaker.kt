/*
 * Holds the SDK's context, credentials and network settings, and on construction sets up logging
 * trees, WebView debugging and Crashlytics. The location tracker and repository factory are built
 * lazily on first use. The companion object keeps one shared instance that callers must assign
 * before any getter runs. Each getter goes through requireAppmaker, which throws
 * IllegalStateException while that instance is still null.
 */
package app.core2

import android.content.Context
import android.webkit.WebView

import androidx.annotation.RestrictTo
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.support.CrashReportingTree


import app.util.CrashlyticsLogKey

import logging.ErrorLogger

import sc.stamp.appmaker.data.source.AuthRepositoryImpl
import sc.stamp.appmaker.data.source.TemplateAppMetaRepository

public class Appmaker(
    public val context: Context,
    public val config: ClientCredentials,
    public val network: NetworkConfig,
) {

    init {
        // Kotlin runs this init block before the lazy fields below are assigned, so
        // initCrashlytics may use only the constructor values. Collection is on only when the
        // build is not debuggable; with the ClientCredentials shown, isDebuggable is always false,
        // so collection is enabled.
        initCrashlytics(enableCrashlytics = !config.isDebuggable)
    }

    /**
     * Each lazy is built on its first value read, and the default synchronized lazy gives one
     * tracker and one factory per Appmaker.
     */
    public val locationTracker: Lazy<LocationTracker> = lazy { LocationTracker(context) }
    public val repositoryFactory: Lazy<RepositoryFactory> = lazy { RepositoryFactory(context) }

    private fun initCrashlytics(enableCrashlytics: Boolean) {
        // Trees are planted only while logging is enabled: DebugTree for debuggable builds and
        // CrashReportingTree for all others.
        if (!config.isLoggingDisabled) {
            if (config.isDebuggable) {
                ErrorLogger.plant(ErrorLogger.DebugTree())
            } else {
                ErrorLogger.plant(CrashReportingTree())
            }
        }

        // デバッグビルドのみWebViewのデバッグを有効に
        WebView.setWebContentsDebuggingEnabled(config.isDebuggable)

        // With logging disabled, the Crashlytics flag and custom keys are left untouched, although
        // the WebView debugging switch above has already been applied.
        if (config.isLoggingDisabled) return
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCrashlyticsCollectionEnabled(enableCrashlytics)

        // WebView の情報をクラッシュレポートに添付する
        val packageInfo = WebViewCompat.getCurrentWebViewPackage(context)
        // packageInfo is null when no WebView package is found, and then each of these values is
        // recorded as "null".
        crashlytics.setCustomKey(CrashlyticsLogKey.WEB_VIEW_PACKAGE_NAME, packageInfo?.packageName.toString())
        crashlytics.setCustomKey(CrashlyticsLogKey.WEB_VIEW_VERSION_NAME, packageInfo?.versionName.toString())
        crashlytics.setCustomKey(CrashlyticsLogKey.WEB_VIEW_VERSION_CODE, packageInfo?.longVersionCode.toString())
        // Records "true" or "false" for whether this device's WebView supports
        // WEB_MESSAGE_LISTENER.
        crashlytics.setCustomKey(CrashlyticsLogKey.WEB_MESSAGE_LISTENER_SUPPORTED, WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER).toString())
    }

    public companion object AppConfig {

        /**
         * Null until assigned from outside; every getter below depends on it being set.
         */
        @JvmField
        public var instance: Appmaker? = null

        @JvmField
        public val templateAppMeta: Lazy<TemplateAppMetaRepository> = lazy {
            getRepositoryFactory().templateAppMetaRepository()
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public fun getLocationTracker(): LocationTracker {
            return requireAppmaker().locationTracker.value
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public fun getRepositoryFactory(): RepositoryFactory {
            return requireAppmaker().repositoryFactory.value
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        @JvmStatic
        public fun getTemplateAppMetaRepository(): TemplateAppMetaRepository {
            return templateAppMeta.value
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public fun getAuthRepository(): AuthRepositoryImpl {
            return getRepositoryFactory().authRepository()
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public fun getAnalyticsTracker(): AnalyticsTracker {
            val context = requireAppmaker().context
            // Double-checked creation locked on AnalyticsTracker.Companion. The shared instance is
            // assigned only after initialize() returns. requireAppmaker runs first, so this throws
            // while Appmaker is uninitialized even if a tracker already exists.
            return AnalyticsTracker.instance ?: synchronized(AnalyticsTracker.Companion) {
                AnalyticsTracker.instance ?: AnalyticsTracker(FirebaseAnalytics.getInstance(context)).also { tracker ->
                    tracker.initialize()
                    AnalyticsTracker.instance = tracker
                }
            }
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public fun getConfigOrNull(): ClientCredentials? {
            // Turns the uninitialized state into null for callers that can go on without a config.
            return try {
                requireAppmaker().config
            } catch (e: IllegalStateException) {
                null
            }
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public fun requireAppmaker(): Appmaker {
            // Reads instance without a lock first, then checks it again under the companion's lock
            // before throwing.
            return instance ?: synchronized(this) {
                instance ?: throw IllegalStateException(
                    "Appmaker is not initialized. Make sure to call Appmaker.initialize(Context, AppmakerConfig, AppmakerNetwork) first.",
                )
            }
        }
    }
}
