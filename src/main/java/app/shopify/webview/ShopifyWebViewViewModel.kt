/*
 * Drives the shop web view's shopping, login and registration flows with three com.tinder
 * StateMachine instances, of which at most one is set at a time, because each init or run function
 * clears the other two before building its own. The machines' valid transitions come back as side
 * effects. The on...SideEffect functions turn these into one-shot ConsumableEvent LiveData that
 * the fragment observes and carries out, or into a switch to another machine. Results the fragment
 * reports back, such as a taken access token, go to whichever machine currentStateMachineType
 * names. Account creation runs in viewModelScope and raises isFetchingAccessToken, one of the
 * three flags that make up isLoading.
 */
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
import app.util.parseDate
import com.tinder.StateMachine
import java.util.Date

class ShopifyWebViewViewModel(
    authRepository: AuthRepositoryImpl,
    shopifyUserRepository: ShopifyUserRepositoryImpl,
    socialPlusRepository: SocialPlusRepositoryImpl,
    userRepository: UserRepositoryImpl,
    cartBadgeRepository: CartBadgeRepositoryImpl
) : ViewModel() {
    /**
     * The concrete repositories are kept as their interface types. The internal ones are visible
     * to other classes of the module that are given this ViewModel, while userRepository is read
     * only by updateUserProfile.
     */
    internal val authRepository: AuthRepository = authRepository
    internal val shopifyUserRepository: ShopifyUserRepository = shopifyUserRepository
    internal val socialPlusRepository: SocialPlusRepository = socialPlusRepository
    private val userRepository: UserRepository = userRepository
    internal val cartBadgeRepository: CartBadgeRepository = cartBadgeRepository

    /**
     * Which of these three is non-null decides currentStateMachineType. The setters are private,
     * so only the init and run functions below change them, and each of those nulls the other two.
     */
    var shoppingStateMachine =
        null as StateMachine<ShoppingStateMachine.State, ShoppingStateMachine.Event, ShoppingStateMachine.SideEffect>?
        private set
    var registrationStateMachine =
        null as StateMachine<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>?
        private set
    var loginStateMachine =
        null as StateMachine<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>?
        private set

    /** the checkout page last shown, loaded again when shopping goes on after a sign-in */
    internal var pendingUserId: String? = null

    val isSubmitting = MutableLiveData<Boolean>(false)
    val isFetchingAccessToken = MutableLiveData<Boolean>(false)
    val isRegistering = MutableLiveData<Boolean>(false)

    // True while any of the three progress flags is set; repeated values are not re-emitted.
    @JvmField
    val isLoading: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Starts at false; postValue hands the value to the main thread rather than setting it at
        // once.
        postValue(false)
        listOf(
            isSubmitting,
            isFetchingAccessToken,
            isRegistering
        ).forEach { source ->
            addSource(source) {
                // Recomputed from all three flags whenever any one changes. For example,
                // isSubmitting true with isFetchingAccessToken false still gives true, and only
                // all three false gives false.
                value = isSubmitting.value == true ||
                    isFetchingAccessToken.value == true ||
                    isRegistering.value == true
            }
        }
    }.distinctUntilChanged()

    /**
     * Sign-in form fields; the profile fields below are read as they stand at the moment the
     * RegisterStamps side effect fires.
     */
    val emailLiveData = MutableLiveData<String>()
    val passwordLiveData = MutableLiveData<String>()

    /**
     * Profile values kept as text. The birthday is parsed and the gender converted only when
     * RegisterStamps builds its call.
     */
    val firstNameLiveData = MutableLiveData<String>()
    val nicknameLiveData = MutableLiveData<String>()
    val lastNameLiveData = MutableLiveData<String>()
    val phoneLiveData = MutableLiveData<String>()
    /**
     * Set by fetchStampsAccessToken's success callback just before onShoppingSignedIn is sent.
     */
    val stampsUser = MutableLiveData<User>()
    val zipCodeLiveData = MutableLiveData<String>()
    val addressLiveData = MutableLiveData<String>()
    val cityLiveData = MutableLiveData<String>()
    val stateLiveData = MutableLiveData<String>()
    val countryLiveData = MutableLiveData<String>()
    val birthdayLiveData = MutableLiveData<String>()
    val genderLiveData = MutableLiveData<String>()

    /** the Shopify customer that the session page reports, and the digest that proves it */
    val customerId = MutableLiveData<String?>()
    /**
     * Passed in the password place when RegisterStamps calls fetchStampsAccessToken, as customerId
     * is in the email place.
     */
    val digest = MutableLiveData<String?>()

    /** the multipass token that the session web view signs in with */
    val multipassToken = MutableLiveData<String>()

    /** the access token that the LINE sign-in handed back */
    val accessTokenRequest = MutableLiveData<String>()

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
    val onMessage = MutableLiveData<ConsumableEvent<String>>()
    val onShowError = MutableLiveData<ConsumableEvent<String>>()
    val onNavigateBack = MutableLiveData<ConsumableEvent<Unit>>()

    init {
        // Built at construction, so currentStateMachineType reads SHOPPING from the start.
        initShoppingStateMachine()
    }

    private suspend fun createStampsUserAccount(
        email: String,
        password: String,
        createUserProfile: suspend (User) -> Unit,
        onFailure: () -> Unit
    ) {
        // checkNotNull throws IllegalStateException with "Missing shopify domain" before any
        // request when no domain is set. The migration token is optional, and null is passed
        // without it.
        val shopifyShopDomain = checkNotNull(Appmaker.getTemplateAppMetaRepository().shopifyShopDomain) { "Missing shopify domain" }
        val migrationToken = Appmaker.getTemplateAppMetaRepository().shopifyMigrationToken?.token
        // On success the created user's attributes go to createUserProfile, and this call suspends
        // until that step ends. A failure result calls onFailure instead.
        shopifyUserRepository.create(
            shopifyShopDomain,
            email,
            password,
            migrationToken
        ).onSuccess { data ->
            createUserProfile(data.data.attributes)
        }.onFailure { onFailure() }
    }

    internal suspend fun updateUserProfile(
        user: User,
        firstName: String?,
        lastName: String?,
        nickname: String?,
        birthday: Date?,
        gender: Gender?,
        onSuccess: (User) -> Unit,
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
        // On failure the unchanged user is handed back, so the caller can keep the profile it had.
        userRepository.update(data).onSuccess { response ->
            onSuccess(response.attributes)
        }.onFailure { onFailure(user) }
    }

    /**
     * Routes the result to the live registration or login machine. Under the shopping machine, or
     * with none set, it only logs a warning such as "SHOPPING is not supported".
     */
    fun onStampsAccessTokenTaken() {
        when (currentStateMachineType()) {
            StateMachineType.REGISTRATION -> registrationStateMachine?.transition(
                RegistrationStateMachine.Event.OnStampsAccessTokenTaken
            )

            StateMachineType.LOGIN -> loginStateMachine?.transition(
                LoginStateMachine.Event.OnStampsAccessTokenTaken
            )

            else -> ErrorLogger.w("${currentStateMachineType()?.name} is not supported")
        }
    }

    /**
     * Same routing as onStampsAccessTokenTaken, with each machine's WithShopping event instead.
     */
    fun onStampsAccessTokenTakenWithShopping() {
        when (currentStateMachineType()) {
            StateMachineType.REGISTRATION -> registrationStateMachine?.transition(
                RegistrationStateMachine.Event.OnStampsAccessTokenTakenWithShopping
            )

            StateMachineType.LOGIN -> loginStateMachine?.transition(
                LoginStateMachine.Event.OnStampsAccessTokenTakenWithShopping
            )

            else -> ErrorLogger.w("${currentStateMachineType()?.name} is not supported")
        }
    }

    fun fetchStampsAccessToken(
        email: String?,
        password: String?,
        firstName: String?,
        lastName: String?,
        nickName: String?,
        birthday: Date?,
        gender: Gender?
    ) {
        // With no email or password nothing is requested. The live machine gets
        // OnStampsAccessTokenTakenFailed at once, and isFetchingAccessToken is never touched.
        if (email == null || password == null) {
            when (currentStateMachineType()) {
                StateMachineType.REGISTRATION -> registrationStateMachine?.transition(
                    RegistrationStateMachine.Event.OnStampsAccessTokenTakenFailed
                )

                StateMachineType.LOGIN -> loginStateMachine?.transition(
                    LoginStateMachine.Event.OnStampsAccessTokenTakenFailed
                )

                else -> ErrorLogger.w("${currentStateMachineType()?.name} is not supported")
            }
            return
        }
        // viewModelScope runs on the main thread, so the flag and LiveData values are set
        // directly. The flag is cleared only after createStampsUserAccount returns, so it covers
        // both the account request and the profile step.
        viewModelScope.launch {
            isFetchingAccessToken.value = true
            // stampsUser is set before onShoppingSignedIn, so that the observers of the sign-in
            // event read the new user.
            val onSuccess: (User) -> Unit = { user ->
                stampsUser.value = user
                when (currentStateMachineType()) {
                    // Both flows end in the same sign-in event; no machine transition is made on
                    // this path.
                    StateMachineType.REGISTRATION,
                    StateMachineType.LOGIN -> onShoppingSignedIn.value = ConsumableEvent(Unit)

                    else -> ErrorLogger.w(
                        "${currentStateMachineType()?.name} is not supported"
                    )
                }
            }
            // CreateUserProfileCoroutine receives the profile fields, the success callback and
            // this ViewModel, and its invoke serves as the createUserProfile step.
            createStampsUserAccount(
                email = email,
                password = password,
                createUserProfile = CreateUserProfileCoroutine(firstName, lastName, nickName, birthday, gender, onSuccess, this@ShopifyWebViewViewModel)::invoke,
                onFailure = {
                    when (currentStateMachineType()) {
                        // A failed account request ends the live flow with its own failed event,
                        // the same one sent for a missing email or password.
                        StateMachineType.REGISTRATION -> registrationStateMachine?.transition(
                            RegistrationStateMachine.Event.OnStampsAccessTokenTakenFailed
                        )

                        StateMachineType.LOGIN -> loginStateMachine?.transition(
                            LoginStateMachine.Event.OnStampsAccessTokenTakenFailed
                        )

                        else -> ErrorLogger.w(
                            "${currentStateMachineType()?.name} is not supported"
                        )
                    }
                }
            )
            isFetchingAccessToken.value = false
        }
    }

    /**
     * Checked in this order. Returns null only when all three are null, as happens briefly inside
     * initShoppingStateMachine.
     */
    fun currentStateMachineType(): StateMachineType? = when {
        shoppingStateMachine != null -> StateMachineType.SHOPPING
        registrationStateMachine != null -> StateMachineType.REGISTRATION
        loginStateMachine != null -> StateMachineType.LOGIN
        else -> null
    }

    private fun initShoppingStateMachine() {
        // Clearing all three first keeps a stale login or registration type from being reported
        // while the new shopping machine is built.
        shoppingStateMachine = null
        registrationStateMachine = null
        loginStateMachine = null
        // The handler is given this ViewModel, whose internal onShoppingSideEffect carries out the
        // shopping side effects.
        shoppingStateMachine = ShoppingStateMachine.Builder().build(ShoppingEventHandler(this))
    }

    // region the web view's events, which the fragment carries out -------------------------------
    val reloadEvent = MutableLiveData<ConsumableEvent<Unit>>()
    /** the shop's session ends: its cookies go and the shop signs out */
    val resetSessionEvent = MutableLiveData<ConsumableEvent<Unit>>()
    /**
     * Sent by the RunLineSdk side effect of any of the three machines.
     */
    val runLineSdkEvent = MutableLiveData<ConsumableEvent<Unit>>()
    /** a LINE member without an account here: the member registers the email */
    val socialPlusRegistrationEvent = MutableLiveData<ConsumableEvent<Unit>>()
    /**
     * Sent by LinkLineAccessTokenToStamps from the login or registration machine.
     */
    val linkLineEvent = MutableLiveData<ConsumableEvent<Unit>>()
    /** a page finished loading */
    val loadingEvent = MutableLiveData<ConsumableEvent<Unit>>()
    /**
     * Sent by PromoteLogin from any machine; the other-way variant below comes only from the login
     * machine.
     */
    val promoteLoginEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val promoteLoginByAnotherWayEvent = MutableLiveData<ConsumableEvent<Unit>>()
    /**
     * Sent by Dismiss from the login or registration machine.
     */
    val closeEvent = MutableLiveData<ConsumableEvent<Unit>>()
    /** the session web view reads the signed-in customer from the shop */
    val obtainCustomerIdEvent = MutableLiveData<ConsumableEvent<Unit>>()
    /** the session web view signs in with [multipassToken] */
    val multipassLoginEvent = MutableLiveData<ConsumableEvent<Unit>>()
    /**
     * Sent by Restart from the login or registration machine.
     */
    val restartEvent = MutableLiveData<ConsumableEvent<Unit>>()
    /** the checkout page ([pendingUserId]) is shown again */
    val redirectEvent = MutableLiveData<ConsumableEvent<Unit>>()
    // endregion

    private fun MutableLiveData<ConsumableEvent<Unit>>.send() {
        // Uses setValue, so callers must be on the main thread. Each call wraps a new
        // ConsumableEvent, so every side effect is sent as its own event.
        value = ConsumableEvent(Unit)
    }

    /**
     * The page changed the cart: the pages that show its badge are read again.
     */
    fun reload() {
        // Runs in viewModelScope, so the work stops when the ViewModel is cleared.
        viewModelScope.launch { dispatchCartBadgeUpdateEvent() }
    }

    /**
     * Signs the shop in with a multipass token for [url], then shows it.
     */
    fun loginWithMultipass(url: String) {
        // The url is passed on unchanged inside viewModelScope, as in reload.
        viewModelScope.launch { fetchMultipassTokenForSession(url) }
    }

    private fun runLoginStateMachine() {
        shoppingStateMachine = null
        registrationStateMachine = null
        // Replaces any shopping or registration machine; every transition is logged, and invalid
        // ones do nothing more.
        loginStateMachine = LoginStateMachine.Builder().build { transition ->
            ErrorLogger.d("login: $transition")
            val valid = transition as? StateMachine.Transition.Valid ?: return@build
            // after the LINE sign-in, the registration goes on with its access token
            if (valid.toState == LoginStateMachine.State.LineAuthenticationCompleted &&
                valid.sideEffect == LoginStateMachine.SideEffect.RunRegistrationStateMachine &&
                accessTokenRequest.value != null
            ) {
                // Switching first and then firing OnLineAccessTokenTaken starts the registration
                // machine with the LINE token already held. In this case the login side effect is
                // not dispatched.
                runRegistrationStateMachine()
                registrationStateMachine?.transition(RegistrationStateMachine.Event.OnLineAccessTokenTaken)
            } else {
                // When accessTokenRequest is still null, RunRegistrationStateMachine ends up here
                // and only switches machines, without the token event.
                valid.sideEffect?.let { onLoginSideEffect(it) }
            }
        }
    }

    private fun runRegistrationStateMachine() {
        shoppingStateMachine = null
        loginStateMachine = null
        // Only valid transitions that carry a side effect do anything beyond the log line.
        registrationStateMachine = RegistrationStateMachine.Builder().build { transition ->
            ErrorLogger.d("registration: $transition")
            (transition as? StateMachine.Transition.Valid)?.sideEffect?.let { onRegistrationSideEffect(it) }
        }
    }

    /**
     * Each branch either swaps the live machine or sends exactly one event to the fragment.
     */
    internal fun onShoppingSideEffect(sideEffect: ShoppingStateMachine.SideEffect) = when (sideEffect) {
        ShoppingStateMachine.SideEffect.RunLoginStateMachine -> runLoginStateMachine()
        ShoppingStateMachine.SideEffect.RunRegistrationStateMachine -> runRegistrationStateMachine()
        ShoppingStateMachine.SideEffect.RunLineSdk -> runLineSdkEvent.send()
        ShoppingStateMachine.SideEffect.Reload -> reloadEvent.send()
        ShoppingStateMachine.SideEffect.PromoteLogin -> promoteLoginEvent.send()
        ShoppingStateMachine.SideEffect.Logout -> {
            // The repository logs out before the fragment is told to reset the shop's session.
            shopifyUserRepository.logout()
            resetSessionEvent.send()
        }
    }

    /**
     * Login side effects either swap machines, send one event, or start a multipass fetch.
     */
    private fun onLoginSideEffect(sideEffect: LoginStateMachine.SideEffect) = when (sideEffect) {
        LoginStateMachine.SideEffect.Restart -> restartEvent.send()
        LoginStateMachine.SideEffect.LoginStamps -> socialPlusRegistrationEvent.send()
        LoginStateMachine.SideEffect.RunLineSdk -> runLineSdkEvent.send()
        LoginStateMachine.SideEffect.RunRegistrationStateMachine -> runRegistrationStateMachine()
        LoginStateMachine.SideEffect.RunShoppingStateMachine -> initShoppingStateMachine()
        // The shopping machine is rebuilt before redirectEvent goes out, so the checkout page is
        // shown again with the shopping flow already live.
        LoginStateMachine.SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl -> {
            initShoppingStateMachine()
            redirectEvent.send()
        }
        LoginStateMachine.SideEffect.FetchMultipassToken -> multipassLoginEvent.send()
        LoginStateMachine.SideEffect.LinkLineAccessTokenToStamps -> linkLineEvent.send()
        LoginStateMachine.SideEffect.Dismiss -> closeEvent.send()
        LoginStateMachine.SideEffect.PromoteLogin -> promoteLoginEvent.send()
        LoginStateMachine.SideEffect.PromoteLoginByAnotherWay -> promoteLoginByAnotherWayEvent.send()
        // Targets pendingUserId, or the shop root "/" when none was saved.
        LoginStateMachine.SideEffect.MultipassLogin -> fetchMultipassTokenForStateMachine(pendingUserId ?: "/")
        LoginStateMachine.SideEffect.ObtainShopifyCustomerID -> obtainCustomerIdEvent.send()
    }

    /**
     * Registration side effects follow the same pattern as the login ones, plus RegisterStamps,
     * which starts the account request.
     */
    private fun onRegistrationSideEffect(sideEffect: RegistrationStateMachine.SideEffect) = when (sideEffect) {
        RegistrationStateMachine.SideEffect.RunLoginStateMachine -> runLoginStateMachine()
        RegistrationStateMachine.SideEffect.RunShoppingStateMachine -> initShoppingStateMachine()
        RegistrationStateMachine.SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl -> {
            initShoppingStateMachine()
            redirectEvent.send()
        }
        RegistrationStateMachine.SideEffect.RunLineSdk -> runLineSdkEvent.send()
        RegistrationStateMachine.SideEffect.ObtainShopifyCustomerID -> obtainCustomerIdEvent.send()
        // The birthday string is parsed with the yyyy-MM-dd pattern, as in "1990-04-01", and a
        // null string stays null through the safe call. The gender text goes through
        // Gender.fromOrNull.
        RegistrationStateMachine.SideEffect.RegisterStamps -> fetchStampsAccessToken(
            customerId.value,
            digest.value,
            firstNameLiveData.value,
            lastNameLiveData.value,
            nicknameLiveData.value,
            birthdayLiveData.value?.parseDate("yyyy-MM-dd"),
            Gender.fromOrNull(genderLiveData.value),
        )
        RegistrationStateMachine.SideEffect.FetchMultipassToken -> multipassLoginEvent.send()
        // Same target as in the login flow: pendingUserId, or "/" when it is null.
        RegistrationStateMachine.SideEffect.MultipassLogin -> fetchMultipassTokenForStateMachine(pendingUserId ?: "/")
        RegistrationStateMachine.SideEffect.LinkLineAccessTokenToStamps -> linkLineEvent.send()
        RegistrationStateMachine.SideEffect.CreateSnsUser -> socialPlusRegistrationEvent.send()
        RegistrationStateMachine.SideEffect.PromoteLogin -> promoteLoginEvent.send()
        RegistrationStateMachine.SideEffect.Dismiss -> closeEvent.send()
        RegistrationStateMachine.SideEffect.Restart -> restartEvent.send()
    }
}
