/*
 * Builds the view models the template screens ask for, filling each with repositories taken from
 * Appmaker's repository factory when it is created. The AndroidX saved-state machinery calls
 * create with a SavedStateHandle seeded from defaultArgs and the owner's saved state. create walks
 * a chain of isAssignableFrom checks, runs the first branch that matches, and casts the result
 * back to the requested type. A few view models also take the handle, a value read from it, or a
 * weak reference to the context given to the constructor. A class with no branch makes create
 * throw.
 */
package app.template

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.core2.Appmaker
import java.lang.ref.WeakReference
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

/**
 * The appContext is held strongly for the factory's whole life, and branches that need a context
 * hand out only a WeakReference to it. The owner and defaultArgs go to the superclass, which uses
 * them to build the SavedStateHandle passed to create.
 */
class TemplateViewModelFactory(
    val appContext: Context,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Called by the superclass for each view model it has to build, with the key it is stored
     * under; no branch reads that key. Each branch asks Appmaker for the repository factory again,
     * so a view model gets whatever repositories that factory returns at that moment, and nothing
     * is cached here.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Branches are tried top to bottom and the first match wins. A check succeeds when the
        // listed class is modelClass itself or a subtype of it. For example, if two listed classes
        // share a parent and that parent is requested, the one listed first is built. A new branch
        // for a class that shares a parent with an existing one therefore has to be placed with
        // care.
        val viewModel = when {
            // The handle comes first, then nine repositories passed positionally in the order of
            // the constructor's parameters.
            modelClass.isAssignableFrom(TemplateViewModel::class.java) -> {
                val config = Appmaker.getRepositoryFactory()
                val appRepository = config.appRepository()
                val userRepository = config.userRepository()
                val eCUserRepository = config.eCUserRepository()
                val deviceTokenRepository = config.deviceTokenRepository()
                val checkinRepository = config.checkinRepository()
                val configRepository = config.configRepository()
                val templateAppMetaRepository = config.templateAppMetaRepository()
                // Unlike the other dependencies, which come from method calls, cartBadgeRepository
                // is read as a property of the repository factory.
                val cartBadgeRepository = config.cartBadgeRepository
                val userScriptRepository = config.getUserScriptRepository()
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
            // Check-in is one of only four view models given the SavedStateHandle itself; the
            // others are the template, others and coupon detail view models.
            modelClass.isAssignableFrom(CheckinViewModel::class.java) -> {
                val config = Appmaker.getRepositoryFactory()
                val checkinRepository = config.checkinRepository()
                val cardRepository = config.cardRepository()
                CheckinViewModel(handle, checkinRepository, cardRepository)
            }
            // The five account branches from here on each take only the user repository.
            modelClass.isAssignableFrom(ProfileViewModel::class.java) -> {
                val config = Appmaker.getRepositoryFactory()
                val userRepository = config.userRepository()
                ProfileViewModel(userRepository)
            }
            modelClass.isAssignableFrom(CreateAccountViewModel::class.java) -> {
                val config = Appmaker.getRepositoryFactory()
                val userRepository = config.userRepository()
                CreateAccountViewModel(userRepository)
            }
            modelClass.isAssignableFrom(ResetPasswordViewModel::class.java) -> {
                val config = Appmaker.getRepositoryFactory()
                val userRepository = config.userRepository()
                ResetPasswordViewModel(userRepository)
            }
            modelClass.isAssignableFrom(AccountViewModel::class.java) -> {
                val config = Appmaker.getRepositoryFactory()
                val userRepository = config.userRepository()
                AccountViewModel(userRepository)
            }
            modelClass.isAssignableFrom(DeleteAccountViewModel::class.java) -> {
                val config = Appmaker.getRepositoryFactory()
                val userRepository = config.userRepository()
                DeleteAccountViewModel(userRepository)
            }
            // Home takes the home and template app meta repositories.
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                val config = Appmaker.getRepositoryFactory()
                val homeRepository = config.homeRepository()
                val templateAppMetaRepository = config.templateAppMetaRepository()
                HomeViewModel(homeRepository, templateAppMetaRepository)
            }
            modelClass.isAssignableFrom(MessagesViewModel::class.java) -> {
                val config = Appmaker.getRepositoryFactory()
                val messageRepository = config.messageRepository()
                val userRepository = config.userRepository()
                MessagesViewModel(messageRepository, userRepository)
            }
            // ShopsViewModel gets a fresh WeakReference to appContext, so the view model holds the
            // context only weakly. That reference can clear only once nothing else holds the
            // context, and this factory holds it for as long as the factory itself is reachable.
            modelClass.isAssignableFrom(ShopsViewModel::class.java) -> {
                val weakContext = WeakReference(appContext)
                val shopRepository = Appmaker.getRepositoryFactory().shopRepository()
                ShopsViewModel(weakContext, shopRepository)
            }
            // The map screen takes the same kind of shop repository as the list but gets no
            // context.
            modelClass.isAssignableFrom(ShopMapViewModel::class.java) -> {
                val shopRepository = Appmaker.getRepositoryFactory().shopRepository()
                ShopMapViewModel(shopRepository)
            }
            // Same weak-context pattern as the shops list, here paired with the card repository.
            modelClass.isAssignableFrom(PrireLioViewModel::class.java) -> {
                val weakContext = WeakReference(appContext)
                val cardRepository = Appmaker.getRepositoryFactory().cardRepository()
                PrireLioViewModel(weakContext, cardRepository)
            }
            // Others gets the handle along with the app, user and template app meta repositories.
            modelClass.isAssignableFrom(OthersViewModel::class.java) -> {
                val config = Appmaker.getRepositoryFactory()
                val appRepository = config.appRepository()
                val userRepository = config.userRepository()
                val templateAppMetaRepository = config.templateAppMetaRepository()
                OthersViewModel(
                    handle,
                    appRepository,
                    userRepository,
                    templateAppMetaRepository
                )
            }
            modelClass.isAssignableFrom(PromoCodeInputViewModel::class.java) -> {
                val config = Appmaker.getRepositoryFactory()
                val userRepository = config.userRepository()
                val templateAppMetaRepository = config.templateAppMetaRepository()
                PromoCodeInputViewModel(
                    userRepository,
                    templateAppMetaRepository
                )
            }
            modelClass.isAssignableFrom(WebViewModel::class.java) -> {
                val checkinRepository = Appmaker.getRepositoryFactory().checkinRepository()
                WebViewModel(checkinRepository)
            }
            modelClass.isAssignableFrom(UserViewModel::class.java) -> {
                val userRepository = Appmaker.getRepositoryFactory().userRepository()
                UserViewModel(userRepository)
            }
            modelClass.isAssignableFrom(ErrorViewModel::class.java) -> {
                val userRepository = Appmaker.getRepositoryFactory().userRepository()
                ErrorViewModel(userRepository)
            }
            // The Shopify web view takes the auth, Shopify user, social-plus, user and cart badge
            // repositories, in that order; the local val is the branch's last expression and so is
            // what the when yields.
            modelClass.isAssignableFrom(ShopifyWebViewViewModel::class.java) -> {
                val config = Appmaker.getRepositoryFactory()
                val authRepository = config.authRepository()
                val shopifyUserRepository = config.shopifyUserRepository()
                val socialPlusRepository = config.socialPlusRepository()
                val userRepository = config.userRepository()
                val cartBadgeRepository = config.cartBadgeRepository
                val viewModel = ShopifyWebViewViewModel(authRepository, shopifyUserRepository, socialPlusRepository, userRepository, cartBadgeRepository)
                viewModel
            }
            // ProfileRegisterViewModel2 is checked before ProfileRegisterViewModel, so if a
            // request matches both, this earlier branch is the one that runs.
            modelClass.isAssignableFrom(ProfileRegisterViewModel2::class.java) -> {
                val config = Appmaker.getRepositoryFactory()
                val userRepository = config.userRepository()
                ProfileRegisterViewModel2(userRepository)
            }
            // EC migration combines a weak context with the Shopify user, card and template app
            // meta repositories.
            modelClass.isAssignableFrom(ECMigrationViewModel::class.java) -> {
                val weakContext = WeakReference(appContext)
                val config = Appmaker.getRepositoryFactory()
                val shopifyUserRepository = config.shopifyUserRepository()
                val cardRepository = config.cardRepository()
                val templateAppMetaRepository = config.templateAppMetaRepository()
                ECMigrationViewModel(weakContext, shopifyUserRepository, cardRepository, templateAppMetaRepository)
            }
            modelClass.isAssignableFrom(ProfileRegisterViewModel::class.java) -> {
                // The initial email is read from the handle under social_plus_initial_email. get
                // returns null when the key is absent, and that null is passed on unchanged. The
                // value can come from the defaultArgs given to this factory or from state saved
                // earlier under the same key. The handle itself is not passed on, so this view
                // model sees only the value present at creation time.
                val initialEmail = handle.get<String>("social_plus_initial_email")
                val config = Appmaker.getRepositoryFactory()
                val userRepository = config.userRepository()
                val socialPlusRepository = config.socialPlusRepository()
                ProfileRegisterViewModel(userRepository, socialPlusRepository, initialEmail)
            }
            // Orders need only the order repository, fetched inline.
            modelClass.isAssignableFrom(OrderListViewModel::class.java) -> {
                OrderListViewModel(Appmaker.getRepositoryFactory().orderRepository())
            }
            // The three StoresEc branches (web view, account creation, login) all use the StoresEc
            // user repository. The web view pairs it with cart badges, and the other two pair it
            // with the auth repository.
            modelClass.isAssignableFrom(StoresEcWebViewModel::class.java) -> {
                val config = Appmaker.getRepositoryFactory()
                val storesEcUserRepository = config.storesEcUserRepository()
                val cartBadgeRepository = config.cartBadgeRepository
                StoresEcWebViewModel(storesEcUserRepository, cartBadgeRepository)
            }
            modelClass.isAssignableFrom(TemplateAppMetaViewModel::class.java) -> {
                val config = Appmaker.getRepositoryFactory()
                val templateAppMetaRepository = config.templateAppMetaRepository()
                TemplateAppMetaViewModel(templateAppMetaRepository)
            }
            modelClass.isAssignableFrom(CreateStoresEcAccountViewModel::class.java) -> {
                val config = Appmaker.getRepositoryFactory()
                val storesEcUserRepository = config.storesEcUserRepository()
                val authRepository = config.authRepository()
                CreateStoresEcAccountViewModel(storesEcUserRepository, authRepository)
            }
            modelClass.isAssignableFrom(StoresEcLoginViewModel::class.java) -> {
                val config = Appmaker.getRepositoryFactory()
                val storesEcUserRepository = config.storesEcUserRepository()
                val authRepository = config.authRepository()
                StoresEcLoginViewModel(storesEcUserRepository, authRepository)
            }
            // Point transactions and two of the three coupon view models below take a single
            // repository inline. Coupon detail is the exception: it also gets the handle and the
            // template app meta repository.
            modelClass.isAssignableFrom(PointTransactionViewModel::class.java) -> {
                PointTransactionViewModel(Appmaker.getRepositoryFactory().pointTransactionRepository())
            }
            modelClass.isAssignableFrom(UserCouponViewModel::class.java) -> {
                val userCouponRepository = Appmaker.getRepositoryFactory().userCouponRepository()
                UserCouponViewModel(userCouponRepository)
            }
            // Coupon detail receives the handle directly, the last of the four view models that
            // do.
            modelClass.isAssignableFrom(CouponDetailViewModel::class.java) -> {
                val config =  Appmaker.getRepositoryFactory()
                val userCouponRepository = config.userCouponRepository()
                val templateAppMetaRepository = config.templateAppMetaRepository()
                CouponDetailViewModel(handle, userCouponRepository, templateAppMetaRepository)
            }
            modelClass.isAssignableFrom(CouponListViewModel::class.java) -> {
                val userCouponRepository = Appmaker.getRepositoryFactory().userCouponRepository()
                CouponListViewModel(userCouponRepository)
            }
            modelClass.isAssignableFrom(UserPromotionViewModel::class.java) -> {
                val config = Appmaker.getRepositoryFactory()
                val userPromotionRepository = config.userPromotionRepository()
                UserPromotionViewModel(userPromotionRepository)
            }
            modelClass.isAssignableFrom(OutsideWebViewModel::class.java) -> {
                val config = Appmaker.getRepositoryFactory()
                val noveraRepository = config.noveraRepository()
                OutsideWebViewModel(noveraRepository)
            }
            // Both cart badge view models read the same cartBadgeRepository property of the
            // repository factory. Whether they see one shared instance depends on that property,
            // not on this code.
            modelClass.isAssignableFrom(CartBadgeViewModel::class.java) -> {
                val cartBadgeRepository = Appmaker.getRepositoryFactory().cartBadgeRepository
                CartBadgeViewModel(cartBadgeRepository)
            }
            modelClass.isAssignableFrom(StoresEcCartBadgeViewModel::class.java) -> {
                val cartBadgeRepository = Appmaker.getRepositoryFactory().cartBadgeRepository
                StoresEcCartBadgeViewModel(cartBadgeRepository)
            }
            // MelteZo takes only the screen repository and is the last listed class before the
            // fallback.
            modelClass.isAssignableFrom(MelteZoViewModel::class.java) -> {
                val config = Appmaker.getRepositoryFactory()
                val screenRepository = config.screenRepository()
                MelteZoViewModel(screenRepository)
            }
            else -> {
                // Any class with no branch ends here. For example, asking for a FooViewModel
                // throws IllegalArgumentException with the message "Unknown ViewModel class:"
                // followed by its full class name. A new view model needs its own branch above
                // before this factory can create it.
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
        // The cast is unchecked because T is erased at run time. It holds because the branch that
        // ran built an instance of a class assignable to modelClass, that is, of T or a subtype of
        // T.
        return viewModel as T
    }
}
