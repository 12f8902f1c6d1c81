package app.shopify.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.core2.Appmaker
import logging.ErrorLogger
import app.support.ConsumableEvent
import kotlinx.coroutines.launch
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.parameter.UpdateUserParameters
import sc.stamp.appmaker.data.source.AuthRepository
import sc.stamp.appmaker.data.source.AuthRepositoryImpl
import sc.stamp.appmaker.data.source.CartBadgeRepository
import sc.stamp.appmaker.data.source.CartBadgeRepositoryImpl
import sc.stamp.appmaker.data.source.ShopifyUserRepository
import sc.stamp.appmaker.data.source.ShopifyUserRepositoryImpl
import sc.stamp.appmaker.data.source.SocialPlusRepository
import sc.stamp.appmaker.data.source.SocialPlusRepositoryImpl
import sc.stamp.appmaker.data.source.UserRepository
import sc.stamp.appmaker.data.source.UserRepositoryImpl
import sc.stamp.appmaker.data.type.Gender
import sc.stamp.appmaker.model.shopify.LoginStateMachine
import sc.stamp.appmaker.model.shopify.RegistrationStateMachine
import sc.stamp.appmaker.model.shopify.ShoppingStateMachine
import sc.stamp.appmaker.model.shopify.StateMachineType
import wd.a_2
import java.util.Date

class ShopifyWebViewViewModel(
    authRepository: AuthRepositoryImpl,
    shopifyUserRepository: ShopifyUserRepositoryImpl,
    socialPlusRepository: SocialPlusRepositoryImpl,
    userRepository: UserRepositoryImpl,
    cartBadgeRepository: CartBadgeRepositoryImpl
) : ViewModel() {
    /**
     * Constructor takes the concrete implementations; they are kept only as their interfaces so
     * the rest of the class depends on the interface contracts.
     */
    private val authRepository: AuthRepository = authRepository
    private val shopifyUserRepository: ShopifyUserRepository = shopifyUserRepository
    private val socialPlusRepository: SocialPlusRepository = socialPlusRepository
    private val userRepository: UserRepository = userRepository
    private val cartBadgeRepository: CartBadgeRepository = cartBadgeRepository

    /**
     * The null cast gives each property its nullable machine type without a separate declaration.
     * A null machine means that flow is not active.
     */
    private var shoppingStateMachine =
        null as a_2<ShoppingStateMachine.State, ShoppingStateMachine.Event, ShoppingStateMachine.SideEffect>?
    private var registrationStateMachine =
        null as a_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>?
    private var loginStateMachine =
        null as a_2<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>?

    private var pendingUserId: String? = null

    val isSubmitting = MutableLiveData<Boolean>(false)
    val isFetchingAccessToken = MutableLiveData<Boolean>(false)
    val isRegistering = MutableLiveData<Boolean>(false)

    // True while any of the three progress flags is set; repeated values are not re-emitted.
    val isLoading: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        postValue(false)
        listOf(
            isSubmitting,
            isFetchingAccessToken,
            isRegistering
        ).forEach { source ->
            addSource(source) {
                value = isSubmitting.value == true ||
                    isFetchingAccessToken.value == true ||
                    isRegistering.value == true
            }
        }
    }.distinctUntilChanged()

    val emailLiveData = MutableLiveData<String>()
    val passwordLiveData = MutableLiveData<String>()

    val firstNameLiveData = MutableLiveData<String>()
    val nicknameLiveData = MutableLiveData<String>()
    val lastNameLiveData = MutableLiveData<String>()
    val phoneLiveData = MutableLiveData<String>()
    val stampsUser = MutableLiveData<User>()
    val zipCodeLiveData = MutableLiveData<String>()
    val addressLiveData = MutableLiveData<String>()
    val cityLiveData = MutableLiveData<String>()
    val stateLiveData = MutableLiveData<String>()
    val countryLiveData = MutableLiveData<String>()
    val birthdayLiveData = MutableLiveData<String>()

    val onRegistrationSuccess = MutableLiveData<ConsumableEvent<Unit>>()
    val onRegistrationFailure = MutableLiveData<ConsumableEvent<Unit>>()

    val onLoginSuccess = MutableLiveData<ConsumableEvent<Unit>>()
    val onLoginFailure = MutableLiveData<ConsumableEvent<Unit>>()

    val onPasswordReset = MutableLiveData<ConsumableEvent<Unit>>()
    val onPasswordResetFailure = MutableLiveData<ConsumableEvent<Unit>>()

    val onShoppingSignedIn = MutableLiveData<ConsumableEvent<Unit>>()
    val onShoppingSignInFailure = MutableLiveData<ConsumableEvent<Unit>>()

    val onProfileUpdated = MutableLiveData<ConsumableEvent<Unit>>()
    val onProfileUpdateFailure = MutableLiveData<ConsumableEvent<Unit>>()

    val onCartBadgeUpdated = MutableLiveData<ConsumableEvent<Unit>>()
    val onNavigateToCart = MutableLiveData<ConsumableEvent<Unit>>()
    val onMessage = MutableLiveData<ConsumableEvent<Unit>>()
    val onShowError = MutableLiveData<ConsumableEvent<String>>()
    val onNavigateBack = MutableLiveData<ConsumableEvent<Unit>>()

    init {
        initShoppingStateMachine()
    }

    private suspend fun createStampsUserAccount(
        email: String,
        password: String,
        createUserProfile: suspend (User) -> Unit,
        onFailure: () -> Unit
    ) {
        // Throws IllegalStateException before any request when no shop domain is configured. The
        // migration token may be null and is passed on as is.
        val shopifyShopDomain = checkNotNull(Appmaker.getTemplateAppMetaRepository().shopifyShopDomain) { "Missing shopify domain" }
        val migrationToken = Appmaker.getTemplateAppMetaRepository().shopifyMigrationToken?.token
        shopifyUserRepository.create(
            shopifyShopDomain,
            email,
            password,
            migrationToken
        ).onSuccess { data ->
            createUserProfile(data.data.attributes)
        }.onFailure { onFailure() }
    }

    private suspend fun updateUserProfile(
        user: User,
        firstName: String,
        lastName: String,
        nickname: String,
        birthday: Date,
        gender: Gender,
        onComplete: (User) -> Unit,
        onFailure: (User) -> Unit
    ) {
        val data = UpdateUserParameters.Data.Profile(
            user = user,
            nickname = nickname,
            lastName = lastName,
            firstName = firstName,
            birthday = birthday,
            gender = gender
        )
        // On failure the caller gets back the user it passed in, not a server response.
        userRepository.update(data).onSuccess { response ->
            onComplete(response.attributes)
        }.onFailure { onFailure(user) }
    }

    /**
     * Forwards the event only to the registration or login machine. Any other current type,
     * including none, is only logged.
     */
    fun onStampsAccessTokenTaken() {
        when (currentStateMachineType()) {
            StateMachineType.REGISTRATION -> registrationStateMachine?.c(
                RegistrationStateMachine.Event.OnStampsAccessTokenTaken
            )

            StateMachineType.LOGIN -> loginStateMachine?.c(
                LoginStateMachine.Event.OnStampsAccessTokenTaken
            )

            else -> ErrorLogger.w("${currentStateMachineType()?.name} is not supported")
        }
    }

    /**
     * Same routing as onStampsAccessTokenTaken, with the with-shopping variant of the event.
     */
    fun onStampsAccessTokenTakenWithShopping() {
        when (currentStateMachineType()) {
            StateMachineType.REGISTRATION -> registrationStateMachine?.c(
                RegistrationStateMachine.Event.OnStampsAccessTokenTakenWithShopping
            )

            StateMachineType.LOGIN -> loginStateMachine?.c(
                LoginStateMachine.Event.OnStampsAccessTokenTakenWithShopping
            )

            else -> ErrorLogger.w("${currentStateMachineType()?.name} is not supported")
        }
    }

    fun fetchStampsAccessToken(
        email: String?,
        password: String?,
        firstName: String,
        lastName: String,
        nickName: String,
        birthday: Date,
        gender: Gender
    ) {
        // Without credentials no request is made. The active machine gets the failed event at once
        // instead.
        if (email == null || password == null) {
            when (currentStateMachineType()) {
                StateMachineType.REGISTRATION -> registrationStateMachine?.c(
                    RegistrationStateMachine.Event.OnStampsAccessTokenTakenFailed
                )

                StateMachineType.LOGIN -> loginStateMachine?.c(
                    LoginStateMachine.Event.OnStampsAccessTokenTakenFailed
                )

                else -> ErrorLogger.w("${currentStateMachineType()?.name} is not supported")
            }
            return
        }
        // viewModelScope runs on the main dispatcher, so the direct .value writes here are
        // allowed.
        viewModelScope.launch {
            isFetchingAccessToken.value = true
            // stampsUser is posted, but onShoppingSignedIn is set directly. Observers of the
            // sign-in event therefore run before the posted user value is delivered.
            val onSuccess: (User) -> Unit = { user ->
                stampsUser.postValue(user)
                when (currentStateMachineType()) {
                    StateMachineType.REGISTRATION,
                    StateMachineType.LOGIN -> onShoppingSignedIn.value = ConsumableEvent(Unit)

                    else -> ErrorLogger.w(
                        "${currentStateMachineType()?.name} is not supported"
                    )
                }
            }
            // The account already exists by the time the profile is updated. A profile failure is
            // therefore handled like success (onFailure = onSuccess), and the created user is
            // still published.
            createStampsUserAccount(
                email = email,
                password = password,
                createUserProfile = { createdUser ->
                    updateUserProfile(
                        user = createdUser,
                        firstName = firstName,
                        lastName = lastName,
                        nickname = nickName,
                        birthday = birthday,
                        gender = gender,
                        onComplete = onSuccess,
                        onFailure = onSuccess
                    )
                },
                onFailure = {
                    when (currentStateMachineType()) {
                        StateMachineType.REGISTRATION -> registrationStateMachine?.c(
                            RegistrationStateMachine.Event.OnStampsAccessTokenTakenFailed
                        )

                        StateMachineType.LOGIN -> loginStateMachine?.c(
                            LoginStateMachine.Event.OnStampsAccessTokenTakenFailed
                        )

                        else -> ErrorLogger.w(
                            "${currentStateMachineType()?.name} is not supported"
                        )
                    }
                }
            )
            // Reached only after account creation and profile update have both returned, because
            // both run as suspend calls inside this coroutine. The flag therefore covers the whole
            // sequence.
            isFetchingAccessToken.value = false
        }
    }

    /**
     * Checked in this order, so the first non-null machine wins. After initShoppingStateMachine
     * this returns SHOPPING.
     */
    fun currentStateMachineType(): StateMachineType? = when {
        shoppingStateMachine != null -> StateMachineType.SHOPPING
        registrationStateMachine != null -> StateMachineType.REGISTRATION
        loginStateMachine != null -> StateMachineType.LOGIN
        else -> null
    }

    /**
     * Clears all three machines first so at most one is held. The shopping machine is assigned
     * last and becomes the current type.
     */
    private fun initShoppingStateMachine() {
        shoppingStateMachine = null
        registrationStateMachine = null
        loginStateMachine = null
        shoppingStateMachine = ShoppingStateMachine.Builder().build(ShoppingEventHandler(this))
    }
}
