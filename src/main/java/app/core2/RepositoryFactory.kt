/*
 * Builds the data layer's repositories, giving each one the remote data source, the local data
 * source or both that it needs. Remote sources wrap a Retrofit service over one OkHttp client.
 * That client is built lazily on first use from the network and config settings of
 * Appmaker.requireAppmaker(), so those settings must be ready before the first network-backed
 * repository is requested. JSON services use config.environment.apiUrl() and the Gson from
 * AppServiceLocator, while the user script service uses the assets URI and plain-text conversion.
 * Most factory methods build a fresh repository and Retrofit instance on each call, but
 * cartBadgeRepository and the user script repository exist once per factory.
 */
package app.core2

import android.content.Context
import app.support.HeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import sc.stamp.appmaker.data.source.AppRepositoryImpl
import sc.stamp.appmaker.data.source.AuthRepositoryImpl
import sc.stamp.appmaker.data.source.CardRepositoryImpl
import sc.stamp.appmaker.data.source.CartBadgeRepositoryImpl
import sc.stamp.appmaker.data.source.CheckinRepositoryImpl
import sc.stamp.appmaker.data.source.ConfigRepositoryImpl
import sc.stamp.appmaker.data.source.DeviceTokenRepositoryImpl
import sc.stamp.appmaker.data.source.ECUserRepositoryImpl
import sc.stamp.appmaker.data.source.HomeRepositoryImpl
import sc.stamp.appmaker.data.source.MessageRepositoryImpl
import sc.stamp.appmaker.data.source.NoveraRepositoryImpl
import sc.stamp.appmaker.data.source.OrderRepositoryImpl
import sc.stamp.appmaker.data.source.PointTransactionRepositoryImpl
import sc.stamp.appmaker.data.source.ScreenRepositoryImpl
import sc.stamp.appmaker.data.source.ShopRepositoryImpl
import sc.stamp.appmaker.data.source.ShopifyUserRepositoryImpl
import sc.stamp.appmaker.data.source.SocialPlusRepositoryImpl
import sc.stamp.appmaker.data.source.StoresEcUserRepositoryImpl
import sc.stamp.appmaker.data.source.TemplateAppMetaRepositoryImpl
import sc.stamp.appmaker.data.source.UserCouponRepositoryImpl
import sc.stamp.appmaker.data.source.UserPromotionRepositoryImpl
import sc.stamp.appmaker.data.source.UserRepositoryImpl
import sc.stamp.appmaker.data.source.UserScriptRepository
import sc.stamp.appmaker.data.source.UserScriptRepositoryImpl
import sc.stamp.appmaker.data.source.local.AuthLocalDataSource
import sc.stamp.appmaker.data.source.local.AuthPrefsFacade
import sc.stamp.appmaker.data.source.local.CartBadgeLocalDataSource
import sc.stamp.appmaker.data.source.local.TemplateAppMetaLocalDataSource
import sc.stamp.appmaker.data.source.local.UserScriptLocalDataSource
import sc.stamp.appmaker.data.source.remote.AppApiService
import sc.stamp.appmaker.data.source.remote.AppRemoteDataSource
import sc.stamp.appmaker.data.source.remote.CardApiService
import sc.stamp.appmaker.data.source.remote.CardRemoteDataSource
import sc.stamp.appmaker.data.source.remote.CheckinApiService
import sc.stamp.appmaker.data.source.remote.CheckinRemoteDataSource
import sc.stamp.appmaker.data.source.remote.ConfigApiService
import sc.stamp.appmaker.data.source.remote.ConfigRemoteDataSource
import sc.stamp.appmaker.data.source.remote.DeviceTokenApiService
import sc.stamp.appmaker.data.source.remote.DeviceTokenRemoteDataSource
import sc.stamp.appmaker.data.source.remote.ECUserApiService
import sc.stamp.appmaker.data.source.remote.ECUserRemoteDataSource
import sc.stamp.appmaker.data.source.remote.HomeApiService
import sc.stamp.appmaker.data.source.remote.HomeRemoteDataSource
import sc.stamp.appmaker.data.source.remote.MessageApiService
import sc.stamp.appmaker.data.source.remote.MessageRemoteDataSource
import sc.stamp.appmaker.data.source.remote.NoveraApiService
import sc.stamp.appmaker.data.source.remote.NoveraRemoteDataSource
import sc.stamp.appmaker.data.source.remote.OrderApiService
import sc.stamp.appmaker.data.source.remote.OrderRemoteDataSource
import sc.stamp.appmaker.data.source.remote.PointTransactionApiService
import sc.stamp.appmaker.data.source.remote.PointTransactionRemoteDataSource
import sc.stamp.appmaker.data.source.remote.ScreenApiService
import sc.stamp.appmaker.data.source.remote.ScreenRemoteDataSource
import sc.stamp.appmaker.data.source.remote.ShopApiService
import sc.stamp.appmaker.data.source.remote.ShopRemoteDataSource
import sc.stamp.appmaker.data.source.remote.ShopifyJSApiService
import sc.stamp.appmaker.data.source.remote.ShopifyJSRemoteDataSource
import sc.stamp.appmaker.data.source.remote.ShopifyUserApiService
import sc.stamp.appmaker.data.source.remote.ShopifyUserRemoteDataSource
import sc.stamp.appmaker.data.source.remote.SocialPlusApiService
import sc.stamp.appmaker.data.source.remote.SocialPlusRemoteDataSource
import sc.stamp.appmaker.data.source.remote.StoresEcUserApiService
import sc.stamp.appmaker.data.source.remote.StoresEcUserRemoteDataSource
import sc.stamp.appmaker.data.source.remote.UserApiService
import sc.stamp.appmaker.data.source.remote.UserCouponApiService
import sc.stamp.appmaker.data.source.remote.UserCouponRemoteDataSource
import sc.stamp.appmaker.data.source.remote.UserPromotionApiService
import sc.stamp.appmaker.data.source.remote.UserPromotionRemoteDataSource
import sc.stamp.appmaker.data.source.remote.UserRemoteDataSource
import locator.AppServiceLocator
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 【資料レイヤー】リポジトリとDataSourceのインスタンス生成を一元管理するファクトリ。
 *
 * 【責務】各Implクラスに正しいデータソースを注入して返す
 */
class RepositoryFactory(
    val context: Context,
) {
    // OkHttpクライアントは初回利用時に一度だけ生成する
    @get:JvmName("sharedHttpClient")
    private val httpClient: OkHttpClient by lazy {
        // Timeouts come from NetworkConfig, which sets 15 s for both connect and read;
        // HeaderInterceptor is the first application interceptor in the chain.
        val builder = OkHttpClient.Builder()
            .connectTimeout(Appmaker.requireAppmaker().network.connectTimeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(Appmaker.requireAppmaker().network.readTimeoutSeconds, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
        // Logging is added only when the config flag is on; because it is added after
        // HeaderInterceptor, it sees the request as that interceptor passes it on.
        if (Appmaker.requireAppmaker().config.isNetworkLogged) {
            builder.addInterceptor(
                HttpLoggingInterceptor()
                    .apply {
                        // BODY logs request and response lines, headers and bodies.
                        level = HttpLoggingInterceptor.Level.BODY
                    }
            )
        }
        // 設定側のインターセプターはネットワークインターセプターとして登録する
        for (interceptor in Appmaker.requireAppmaker().network.interceptors) {
            // Network interceptors run after all application interceptors, once for each actual
            // network request, redirects included. Only the entries in NetworkConfig.interceptors
            // at the moment of this first build are registered; this client ignores anything added
            // later.
            builder.addNetworkInterceptor(interceptor)
        }
        // Kotlin's lazy is synchronized by default, so concurrent first callers still get one
        // client and one connection pool.
        builder.build()
    }

    // ========== 各リポジトリの生成 ==========
    fun getHttpClient(): OkHttpClient {
        // Every repository below reaches the client through here, so the first request for a
        // network-backed repository triggers the lazy build above.
        return httpClient
    }

    /**
     * Local-only: it neither calls Appmaker.requireAppmaker() nor touches the HTTP client.
     */
    fun authRepository(): AuthRepositoryImpl {
        // A new preferences facade and local data source are made on each call; the user,
        // StoresEc, social-plus and Shopify user repositories build the same pairing.
        val ld = AuthLocalDataSource(AuthPrefsFacade(context))
        return AuthRepositoryImpl(localDataSource = ld)
    }

    /**
     * Each call builds a new Retrofit and service over the shared client and reads the base URL at
     * call time; the URL must end with a slash, or Retrofit's baseUrl throws.
     */
    fun appRepository(): AppRepositoryImpl {
        val client = getHttpClient()
        val baseUrl = Appmaker.requireAppmaker().config.environment.apiUrl()
        // The single Gson from AppServiceLocator drives JSON conversion for this service.
        val tokenProvider = AppServiceLocator.getInstance().gson()
        // AppRemoteDataSource wraps the generated service; the other remote repositories repeat
        // this construction and change only the service interface.
        val remote = AppRemoteDataSource(
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(tokenProvider))
                .client(client)
                .build()
                .create(AppApiService::class.java)
        )
        return AppRepositoryImpl(
            remoteDataSource = remote
        )
    }

    /**
     * Pairs the remote user service with the stored auth data, whereas appRepository is
     * remote-only.
     */
    fun userRepository(): UserRepositoryImpl {
        val client = getHttpClient()
        val baseUrl = Appmaker.requireAppmaker().config.environment.apiUrl()
        val tokenProvider = AppServiceLocator.getInstance().gson()
        val remote = UserRemoteDataSource(
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(tokenProvider))
                .client(client)
                .build()
                .create(UserApiService::class.java)
        )

        val ld = AuthLocalDataSource(AuthPrefsFacade(context))
        return UserRepositoryImpl(
            userDataSource = remote,
            authDataSource = ld
        )
    }

    /**
     * カートバッジ用のリポジトリ。インスタンスは一つだけ保持する。
     */
    val cartBadgeRepository: CartBadgeRepositoryImpl =
        CartBadgeRepositoryImpl(
            cartBadgeDataSource = CartBadgeLocalDataSource()
        )


    /**
     * Built the same way as appRepository, with CardApiService, and a fresh instance on each call.
     */
    fun cardRepository(): CardRepositoryImpl {
        val client = getHttpClient()
        val baseUrl = Appmaker.requireAppmaker().config.environment.apiUrl()
        val tokenProvider = AppServiceLocator.getInstance().gson()
        val remote = CardRemoteDataSource(
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(tokenProvider))
                .client(client)
                .build()
                .create(CardApiService::class.java)
        )
        return CardRepositoryImpl(
            dataSource = remote
        )
    }

    /**
     * Combines the remote StoresEc user service with the stored auth data, which is built inline
     * below.
     */
    fun storesEcUserRepository(): StoresEcUserRepositoryImpl {
        val client = getHttpClient()
        val baseUrl = Appmaker.requireAppmaker().config.environment.apiUrl()
        val tokenProvider = AppServiceLocator.getInstance().gson()
        val remote = StoresEcUserRemoteDataSource(
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(tokenProvider))
                .client(client)
                .build()
                .create(StoresEcUserApiService::class.java)
        )
        return StoresEcUserRepositoryImpl(
            userDataSource = remote,
            authDataSource = AuthLocalDataSource(AuthPrefsFacade(context))
        )
    }

    /**
     * Remote-only, built the same way as the card repository.
     */
    fun deviceTokenRepository(): DeviceTokenRepositoryImpl {
        val client = getHttpClient()
        val baseUrl = Appmaker.requireAppmaker().config.environment.apiUrl()
        val tokenProvider = AppServiceLocator.getInstance().gson()
        val remote = DeviceTokenRemoteDataSource(
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(tokenProvider))
                .client(client)
                .build()
                .create(DeviceTokenApiService::class.java)
        )
        return DeviceTokenRepositoryImpl(
            dataSource = remote
        )
    }

    fun socialPlusRepository(): SocialPlusRepositoryImpl {
        // The auth source is made before the client here; the order has no effect because neither
        // depends on the other.
        val ld = AuthLocalDataSource(AuthPrefsFacade(context))

        val client = getHttpClient()
        val baseUrl = Appmaker.requireAppmaker().config.environment.apiUrl()
        val tokenProvider = AppServiceLocator.getInstance().gson()
        val remote = SocialPlusRemoteDataSource(
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(tokenProvider))
                .client(client)
                .build()
                .create(SocialPlusApiService::class.java)
        )
        // Both sources are passed by name, so the order here need not match the constructor's
        // parameter order.
        return SocialPlusRepositoryImpl(
            authDataSource = ld,
            socialPlusDataSource = remote
        )
    }

    /**
     * Local-only and backed by the context; no HTTP client is created for it.
     */
    fun templateAppMetaRepository(): TemplateAppMetaRepositoryImpl {
        val ld = TemplateAppMetaLocalDataSource(context)

        return TemplateAppMetaRepositoryImpl(
            dataSource = ld
        )
    }

    /**
     * Remote-only coupon repository, new on each call.
     */
    fun userCouponRepository(): UserCouponRepositoryImpl {
        val client = getHttpClient()
        val baseUrl = Appmaker.requireAppmaker().config.environment.apiUrl()
        val tokenProvider = AppServiceLocator.getInstance().gson()
        val remote = UserCouponRemoteDataSource(
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(tokenProvider))
                .client(client)
                .build()
                .create(UserCouponApiService::class.java)
        )
        return UserCouponRepositoryImpl(
            dataSource = remote
        )
    }

    fun shopifyUserRepository(): ShopifyUserRepositoryImpl {
        val client = getHttpClient()
        val baseUrl = Appmaker.requireAppmaker().config.environment.apiUrl()
        val tokenProvider = AppServiceLocator.getInstance().gson()
        // The same Retrofit setup, written as one chain whose service let wraps into the remote
        // source.
        val remoteDataSource = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(tokenProvider))
            .client(client)
            .build()
            .create(ShopifyUserApiService::class.java)
            .let {
                ShopifyUserRemoteDataSource(it)
            }
        // The same auth pairing as the user repository, written with named arguments.
        val authLocalDataSource = AuthLocalDataSource(
            prefs = AuthPrefsFacade(
                context = context
            )
        )
        return ShopifyUserRepositoryImpl(
            userDataSource = remoteDataSource,
            authDataSource = authLocalDataSource
        )
    }

    /**
     * Remote-only shop repository, new on each call.
     */
    fun shopRepository(): ShopRepositoryImpl {
        val client = getHttpClient()
        val baseUrl = Appmaker.requireAppmaker().config.environment.apiUrl()
        val tokenProvider = AppServiceLocator.getInstance().gson()
        val remote = ShopRemoteDataSource(
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(tokenProvider))
                .client(client)
                .build()
                .create(ShopApiService::class.java)
        )
        return ShopRepositoryImpl(
            dataSource = remote
        )
    }


    /**
     * Created once per factory on first use and then returned to every caller, unlike the
     * repositories above. It targets the assets host rather than the API's, and reads the scripts
     * as plain text (the scalars converter) rather than through Gson.
     */
    @get:JvmName("sharedUserScriptRepository")
    private val userScriptRepository: UserScriptRepository by lazy {
        val localDataSource = UserScriptLocalDataSource(context)
        val client = getHttpClient()
        // The assets URI is turned into a string for Retrofit; like the API URL, it must end with
        // a slash, or baseUrl throws.
        val baseUrl = Appmaker.requireAppmaker().config.environment.assetsUri.toString()
        // No Gson converter is added, so the scalars converter handles bodies, which covers
        // strings, primitives and their boxed types.
        val service = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(ShopifyJSApiService::class.java)
        // This local source and remote service are shared by every caller of
        // getUserScriptRepository.
        UserScriptRepositoryImpl(
            userScriptLocalDataSource = localDataSource,
            shopifyJsDataSource = ShopifyJSRemoteDataSource(service)
        )
    }

    /**
     * UserScriptリポジトリを取得する。
     */
    fun getUserScriptRepository(): UserScriptRepository {
        // The first call runs the lazy block, which can also trigger the build of the shared
        // client.
        return userScriptRepository
    }

    /**
     * チェックインリポジトリを生成する。
     *
     * [CheckinRepositoryImpl] にリモートデータソースを注入して生成。
     */
    fun checkinRepository(): CheckinRepositoryImpl {
        // The service is built inline, and each call gets a new Retrofit over the shared client.
        val client = getHttpClient()
        val baseUrl = Appmaker.requireAppmaker().config.environment.apiUrl()
        val tokenProvider = AppServiceLocator.getInstance().gson()
        return CheckinRepositoryImpl(
            dataSource = CheckinRemoteDataSource(
                service = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(tokenProvider))
                    .client(client)
                    .build()
                    .create(CheckinApiService::class.java)
            )
        )
    }

    /**
     * Besides the service, ConfigRemoteDataSource receives NetworkConfig's versionName, read at
     * call time.
     */
    fun configRepository(): ConfigRepositoryImpl =
        ConfigRepositoryImpl(
            dataSource = ConfigRemoteDataSource(apiService(ConfigApiService::class.java), Appmaker.requireAppmaker().network.versionName)
        )

    /**
     * This repository and the ones below use apiService, so each call still builds a new Retrofit
     * and service instance.
     */
    fun eCUserRepository(): ECUserRepositoryImpl =
        ECUserRepositoryImpl(dataSource = ECUserRemoteDataSource(apiService(ECUserApiService::class.java)))

    /**
     * Each call returns a separate repository; nothing here caches it.
     */
    fun homeRepository(): HomeRepositoryImpl =
        HomeRepositoryImpl(dataSource = HomeRemoteDataSource(apiService(HomeApiService::class.java)))

    fun messageRepository(): MessageRepositoryImpl =
        MessageRepositoryImpl(dataSource = MessageRemoteDataSource(apiService(MessageApiService::class.java)))

    fun orderRepository(): OrderRepositoryImpl =
        OrderRepositoryImpl(dataSource = OrderRemoteDataSource(apiService(OrderApiService::class.java)))

    fun pointTransactionRepository(): PointTransactionRepositoryImpl =
        PointTransactionRepositoryImpl(
            dataSource = PointTransactionRemoteDataSource(apiService(PointTransactionApiService::class.java))
        )

    /**
     * The data source is passed by position rather than as dataSource, unlike the neighbouring
     * repositories.
     */
    fun userPromotionRepository(): UserPromotionRepositoryImpl =
        UserPromotionRepositoryImpl(UserPromotionRemoteDataSource(apiService(UserPromotionApiService::class.java)))

    fun noveraRepository(): NoveraRepositoryImpl =
        NoveraRepositoryImpl(dataSource = NoveraRemoteDataSource(apiService(NoveraApiService::class.java)))

    /**
     * Last of the repositories built with apiService; like the others, it reads the API URL and
     * Gson anew on each call.
     */
    fun screenRepository(): ScreenRepositoryImpl =
        ScreenRepositoryImpl(dataSource = ScreenRemoteDataSource(apiService(ScreenApiService::class.java)))

    /**
     * A service of the API, built as the repositories above build theirs: the shared client, the
     * API's base URL and the shared Gson.
     */
    private fun <T> apiService(service: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(Appmaker.requireAppmaker().config.environment.apiUrl())
            .addConverterFactory(GsonConverterFactory.create(AppServiceLocator.getInstance().gson()))
            .client(getHttpClient())
            .build()
            .create(service)
}
