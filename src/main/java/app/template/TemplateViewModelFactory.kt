package app.template

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.core2.Appmaker
import app.locator.ServiceLocator
import java.lang.ref.WeakReference
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sc.stamp.appmaker.data.source.ConfigRepositoryImpl
import sc.stamp.appmaker.data.source.ECUserRepositoryImpl
import sc.stamp.appmaker.data.source.HomeRepositoryImpl
import sc.stamp.appmaker.data.source.MessageRepositoryImpl
import sc.stamp.appmaker.data.source.NoveraRepositoryImpl
import sc.stamp.appmaker.data.source.OrderRepositoryImpl
import sc.stamp.appmaker.data.source.PointTransactionRepositoryImpl
import sc.stamp.appmaker.data.source.ScreenRepositoryImpl
import sc.stamp.appmaker.data.source.UserPromotionRepositoryImpl
import sc.stamp.appmaker.data.source.remote.ConfigApiService
import sc.stamp.appmaker.data.source.remote.ConfigRemoteDataSource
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
import sc.stamp.appmaker.data.source.remote.UserPromotionApiService
import sc.stamp.appmaker.data.source.remote.UserPromotionRemoteDataSource
import sc.stamp.appmaker.template.ui.TemplateViewModel
import sc.stamp.appmaker.template.ui.account.AccountViewModel
import sc.stamp.appmaker.template.ui.account.CreateAccountViewModel
import sc.stamp.appmaker.template.ui.account.CreateStoresEcAccountViewModel
import sc.stamp.appmaker.template.ui.account.DeleteAccountViewModel
import sc.stamp.appmaker.template.ui.account.ProfileRegisterViewModel
import sc.stamp.appmaker.template.ui.account.ProfileRegisterViewModel2
import sc.stamp.appmaker.template.ui.account.ProfileViewModel
import sc.stamp.appmaker.template.ui.account.ResetPasswordViewModel
import sc.stamp.appmaker.template.ui.account.StoresEcLoginViewModel
import sc.stamp.appmaker.template.ui.coupon.CouponDetailViewModel
import sc.stamp.appmaker.template.ui.ec_migration.ECMigrationViewModel
import sc.stamp.appmaker.template.ui.others.OthersViewModel
import sc.stamp.appmaker.template.ui.others.PromoCodeInputViewModel
import sc.stamp.appmaker.template.ui.user_promotion.UserPromotionViewModel
import app.checkin.CheckinViewModel
import app.order.OrderListViewModel
import app.messages.MessagesViewModel
import app.home.HomeViewModel
import app.home.CartBadgeViewModel
import app.home.StoresEcCartBadgeViewModel
import app.prirelio.PrireLioViewModel
import app.web.WebViewModel
import app.web.OutsideWebViewModel
import app.dialogs.ErrorViewModel
import app.coupon.UserCouponViewModel
import app.coupon.ui.CouponListViewModel
import app.shopify.webview.ShopifyWebViewViewModel
import app.shopify.webview.TemplateAppMetaViewModel
import app.ui.singletons.PointTransactionViewModel
import app.meltezo.MelteZoViewModel
import shop.ui.ShopsViewModel
import shop.ui.ShopMapViewModel
import brarizo.web.StoresEcWebViewModel

class TemplateViewModelFactory(
    val appContext: Context,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        val viewModel = when {
            modelClass.isAssignableFrom(TemplateViewModel::class.java) -> {
                val config = Appmaker.appConfig
                val appRepository = config.container.appRepository()
                val userRepository = config.container.userRepository()
                val eCUserRepository = ECUserRepositoryImpl(
                    remoteDataSource = ECUserRemoteDataSource(
                        Retrofit.Builder()
                            .baseUrl(config.settings.endpoints.api.baseUrl())
                            .addConverterFactory(GsonConverterFactory.create(ServiceLocator.instance().gson()))
                            .client(config.container.client())
                            .build()
                            .create(ECUserApiService::class.java)
                    )
                )
                val deviceTokenRepository = config.container.deviceTokenRepository()
                val checkinRepository = config.container.checkinRepository()
                val configRepository = ConfigRepositoryImpl(
                    remoteDataSource = ConfigRemoteDataSource(
                        Retrofit.Builder()
                            .baseUrl(config.settings.endpoints.api.baseUrl())
                            .addConverterFactory(GsonConverterFactory.create(ServiceLocator.instance().gson()))
                            .client(config.container.client())
                            .build()
                            .create(ConfigApiService::class.java)
                    )
                )
                val templateAppMetaRepository = config.container.templateAppMetaRepository()
                val cartBadgeRepository = config.container.cartBadgeRepository
                val userScriptRepository = config.container.userScriptRepository()
                TemplateViewModel(
                    handle,
                    appRepository,
                    userRepository,
                    eCUserRepository,
                    deviceTokenRepository,
                    checkinRepository,
                    configRepository,
                    templateAppMetaRepository,
                    cartBadgeRepository,
                    userScriptRepository
                )
            }
            modelClass.isAssignableFrom(CheckinViewModel::class.java) -> {
                val config = Appmaker.appConfig
                val checkinRepository = config.container.checkinRepository()
                val cardRepository = config.container.cardRepository()
                CheckinViewModel(handle, checkinRepository, cardRepository)
            }
            modelClass.isAssignableFrom(ProfileViewModel::class.java) -> {
                val config = Appmaker.appConfig
                val userRepository = config.container.userRepository()
                ProfileViewModel(userRepository)
            }
            modelClass.isAssignableFrom(CreateAccountViewModel::class.java) -> {
                val config = Appmaker.appConfig
                val userRepository = config.container.userRepository()
                CreateAccountViewModel(userRepository)
            }
            modelClass.isAssignableFrom(ResetPasswordViewModel::class.java) -> {
                val config = Appmaker.appConfig
                val userRepository = config.container.userRepository()
                ResetPasswordViewModel(userRepository)
            }
            modelClass.isAssignableFrom(AccountViewModel::class.java) -> {
                val config = Appmaker.appConfig
                val userRepository = config.container.userRepository()
                AccountViewModel(userRepository)
            }
            modelClass.isAssignableFrom(DeleteAccountViewModel::class.java) -> {
                val config = Appmaker.appConfig
                val userRepository = config.container.userRepository()
                DeleteAccountViewModel(userRepository)
            }
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                val config = Appmaker.appConfig
                val remoteDataSource = HomeRemoteDataSource(
                    Retrofit.Builder()
                        .baseUrl(config.settings.endpoints.api.baseUrl())
                        .addConverterFactory(GsonConverterFactory.create(ServiceLocator.instance().gson()))
                        .client(config.container.client())
                        .build()
                        .create(HomeApiService::class.java)
                )
                val homeRepository = HomeRepositoryImpl(remoteDataSource)
                val templateAppMetaRepository = config.container.templateAppMetaRepository()
                HomeViewModel(homeRepository, templateAppMetaRepository)
            }
            modelClass.isAssignableFrom(MessagesViewModel::class.java) -> {
                val config = Appmaker.appConfig
                val messageRepository = MessageRepositoryImpl(
                    MessageRemoteDataSource(
                        remoteService = Retrofit.Builder()
                            .baseUrl(config.settings.endpoints.api.baseUrl())
                            .addConverterFactory(GsonConverterFactory.create(ServiceLocator.instance().gson()))
                            .client(config.container.client())
                            .build()
                            .create(MessageApiService::class.java)
                    )
                )
                val userRepository = config.container.userRepository()
                MessagesViewModel(messageRepository, userRepository)
            }
            modelClass.isAssignableFrom(ShopsViewModel::class.java) -> {
                val weakContext = WeakReference(appContext)
                val shopRepository = Appmaker.appConfig.container.shopRepository()
                ShopsViewModel(weakContext, shopRepository)
            }
            modelClass.isAssignableFrom(ShopMapViewModel::class.java) -> {
                val shopRepository = Appmaker.appConfig.container.shopRepository()
                ShopMapViewModel(shopRepository)
            }
            modelClass.isAssignableFrom(PrireLioViewModel::class.java) -> {
                val weakContext = WeakReference(appContext)
                val cardRepository = Appmaker.appConfig.container.cardRepository()
                PrireLioViewModel(weakContext, cardRepository)
            }
            modelClass.isAssignableFrom(OthersViewModel::class.java) -> {
                val config = Appmaker.appConfig
                val appRepository = config.container.appRepository()
                val userRepository = config.container.userRepository()
                val templateAppMetaRepository = config.container.templateAppMetaRepository()
                OthersViewModel(
                    handle,
                    appRepository,
                    userRepository,
                    templateAppMetaRepository
                )
            }
            modelClass.isAssignableFrom(PromoCodeInputViewModel::class.java) -> {
                val config = Appmaker.appConfig
                val userRepository = config.container.userRepository()
                val templateAppMetaRepository = config.container.templateAppMetaRepository()
                PromoCodeInputViewModel(
                    userRepository,
                    templateAppMetaRepository
                )
            }
            modelClass.isAssignableFrom(WebViewModel::class.java) -> {
                val checkinRepository = Appmaker.appConfig.container.checkinRepository()
                WebViewModel(checkinRepository)
            }
            modelClass.isAssignableFrom(UserViewModel::class.java) -> {
                val userRepository = Appmaker.appConfig.container.userRepository()
                UserViewModel(userRepository)
            }
            modelClass.isAssignableFrom(ErrorViewModel::class.java) -> {
                val userRepository = Appmaker.appConfig.container.userRepository()
                ErrorViewModel(userRepository)
            }
            modelClass.isAssignableFrom(ShopifyWebViewViewModel::class.java) -> {
                val config = Appmaker.appConfig
                val authRepository = config.container.authRepository()
                val shopifyUserRepository = config.container.shopifyUserRepository()
                val socialPlusRepository = config.container.socialPlusRepository()
                val userRepository = config.container.userRepository()
                val cartBadgeRepository = config.container.cartBadgeRepository
                val viewModel = ShopifyWebViewViewModel(authRepository, shopifyUserRepository, socialPlusRepository, userRepository, cartBadgeRepository)
                viewModel
            }
            modelClass.isAssignableFrom(ProfileRegisterViewModel2::class.java) -> {
                val config = Appmaker.appConfig
                val userRepository = config.container.userRepository()
                ProfileRegisterViewModel2(userRepository)
            }
            modelClass.isAssignableFrom(ECMigrationViewModel::class.java) -> {
                val weakContext = WeakReference(appContext)
                val config = Appmaker.appConfig
                val shopifyUserRepository = config.container.shopifyUserRepository()
                val cardRepository = config.container.cardRepository()
                val templateAppMetaRepository = config.container.templateAppMetaRepository()
                ECMigrationViewModel(weakContext, shopifyUserRepository, cardRepository, templateAppMetaRepository)
            }
            modelClass.isAssignableFrom(ProfileRegisterViewModel::class.java) -> {
                val initialEmail = handle.get<String>("social_plus_initial_email")
                val config = Appmaker.appConfig
                val userRepository = config.container.userRepository()
                val socialPlusRepository = config.container.socialPlusRepository()
                ProfileRegisterViewModel(userRepository, socialPlusRepository, initialEmail)
            }
            modelClass.isAssignableFrom(OrderListViewModel::class.java) -> {
                OrderListViewModel(OrderRepositoryImpl(
                    OrderRemoteDataSource(
                        Retrofit.Builder()
                            .baseUrl(Appmaker.appConfig.settings.endpoints.api.baseUrl())
                            .addConverterFactory(GsonConverterFactory.create(ServiceLocator.instance().gson()))
                            .client(Appmaker.appConfig.container.client())
                            .build()
                            .create(OrderApiService::class.java)
                    )
                ))
            }
            modelClass.isAssignableFrom(StoresEcWebViewModel::class.java) -> {
                val config = Appmaker.appConfig
                val storesEcUserRepository = config.container.storesEcUserRepository()
                val cartBadgeRepository = config.container.cartBadgeRepository
                StoresEcWebViewModel(storesEcUserRepository, cartBadgeRepository)
            }
            modelClass.isAssignableFrom(TemplateAppMetaViewModel::class.java) -> {
                val config = Appmaker.appConfig
                val templateAppMetaRepository = config.container.templateAppMetaRepository()
                TemplateAppMetaViewModel(templateAppMetaRepository)
            }
            modelClass.isAssignableFrom(CreateStoresEcAccountViewModel::class.java) -> {
                val config = Appmaker.appConfig
                val storesEcUserRepository = config.container.storesEcUserRepository()
                val authRepository = config.container.authRepository()
                CreateStoresEcAccountViewModel(storesEcUserRepository, authRepository)
            }
            modelClass.isAssignableFrom(StoresEcLoginViewModel::class.java) -> {
                val config = Appmaker.appConfig
                val storesEcUserRepository = config.container.storesEcUserRepository()
                val authRepository = config.container.authRepository()
                StoresEcLoginViewModel(storesEcUserRepository, authRepository)
            }
            modelClass.isAssignableFrom(PointTransactionViewModel::class.java) -> {
                PointTransactionViewModel(
                    PointTransactionRepositoryImpl(
                        PointTransactionRemoteDataSource(
                            Retrofit.Builder()
                                .baseUrl(Appmaker.appConfig.settings.endpoints.api.baseUrl())
                                .addConverterFactory(GsonConverterFactory.create(ServiceLocator.instance().gson()))
                                .client(Appmaker.appConfig.container.client())
                                .build()
                                .create(PointTransactionApiService::class.java)
                        )
                    )
                )
            }
            modelClass.isAssignableFrom(UserCouponViewModel::class.java) -> {
                val userCouponRepository = Appmaker.appConfig.container.userCouponRepository()
                UserCouponViewModel(userCouponRepository)
            }
            modelClass.isAssignableFrom(CouponDetailViewModel::class.java) -> {
                val config =  Appmaker.appConfig
                val userCouponRepository = config.container.userCouponRepository()
                val templateAppMetaRepository = config.container.templateAppMetaRepository()
                CouponDetailViewModel(handle, userCouponRepository, templateAppMetaRepository)
            }
            modelClass.isAssignableFrom(CouponListViewModel::class.java) -> {
                val userCouponRepository = Appmaker.appConfig.container.userCouponRepository()
                CouponListViewModel(userCouponRepository)
            }
            modelClass.isAssignableFrom(UserPromotionViewModel::class.java) -> {
                val config = Appmaker.appConfig
                val userPromotionRepository = UserPromotionRepositoryImpl(
                    UserPromotionRemoteDataSource(
                        Retrofit.Builder()
                            .baseUrl(config.settings.endpoints.api.baseUrl())
                            .addConverterFactory(GsonConverterFactory.create(ServiceLocator.instance().gson()))
                            .client(config.container.client())
                            .build()
                            .create(UserPromotionApiService::class.java)
                    )
                )
                UserPromotionViewModel(userPromotionRepository)
            }
            modelClass.isAssignableFrom(OutsideWebViewModel::class.java) -> {
                val config = Appmaker.appConfig
                val noveraRepository = NoveraRepositoryImpl(
                    remoteDataSource = NoveraRemoteDataSource(
                        remoteService = Retrofit.Builder()
                            .baseUrl(config.settings.endpoints.api.baseUrl())
                            .addConverterFactory(GsonConverterFactory.create(ServiceLocator.instance().gson()))
                            .client(config.container.client())
                            .build()
                            .create(NoveraApiService::class.java)
                    )
                )
                OutsideWebViewModel(noveraRepository)
            }
            modelClass.isAssignableFrom(CartBadgeViewModel::class.java) -> {
                val cartBadgeRepository = Appmaker.appConfig.container.cartBadgeRepository
                CartBadgeViewModel(cartBadgeRepository)
            }
            modelClass.isAssignableFrom(StoresEcCartBadgeViewModel::class.java) -> {
                val cartBadgeRepository = Appmaker.appConfig.container.cartBadgeRepository
                StoresEcCartBadgeViewModel(cartBadgeRepository)
            }
            modelClass.isAssignableFrom(MelteZoViewModel::class.java) -> {
                val config = Appmaker.appConfig
                val remoteDataSource = ScreenRemoteDataSource(
                    Retrofit.Builder()
                        .baseUrl(config.settings.endpoints.api.baseUrl())
                        .addConverterFactory(GsonConverterFactory.create(ServiceLocator.instance().gson()))
                        .client(config.container.client())
                        .build()
                        .create(ScreenApiService::class.java)
                )
                val screenRepository = ScreenRepositoryImpl(remoteDataSource)
                MelteZoViewModel(screenRepository)
            }
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
        return viewModel as T
    }
}
