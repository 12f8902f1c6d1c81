/*
 * Defines the login flow as a finite state machine built with the Tinder StateMachine library. The
 * sealed classes State, Event and SideEffect name the nodes, the inputs and the requested actions,
 * and Builder.build wires them into a transition graph that starts at State.Login. The caller
 * feeds events to the returned machine, and the rules of the current state pick the next state and
 * at most one SideEffect. An event with no rule in the current state leaves the state unchanged.
 * Every transition is handed to the listener passed to build, and that listener is where side
 * effects are acted on, because the machine only reports them.
 */
package sc.stamp.appmaker.model.shopify

import com.tinder.StateMachine

/**
 * ログインフォームの提出からログイン完了までの状態遷移を管理する
 */
class LoginStateMachine {
    /**
     * 状態を表す
     */
    sealed class State {
        /**
         * LINEログインのSDKが実行中であることを表す
         */
        data object LineAuthenticating : State()
        /**
         * LINEログインのSDKによる認証が終わったことを表す
         */
        data object LineAuthenticationCompleted : State()
        /**
         * ログイン画面が表示されウェブサイトからログインが提出されたことを表す
         */
        data object LoginFormSubmitted : State()
        /**
         * CAPTCHAチャレンジが始まったことを表す
         */
        data object CaptchaChallenge : State()
        /**
         * ログインが完了したことを表す
         */
        data object LoginCompleted : State()
        /**
         * SNSログインによりログインが完了したことを表す
         */
        data object LoginCompletedWithSNS : State()
        /**
         * ログインがキャンセルされたことを表す
         */
        data object LoginCancelled : State()
        /**
         * ウェブセッションが確立できたことを表す
         */
        data object WebSessionEstablished : State()
        /**
         * ウェブでログインしたことを表す
         */
        data object LoggedInWeb : State()
        /**
         * ウェブでログインし、ショッピングを継続することを表す
         */
        data object LoggedInWebWithShopping : State()
        /**
         * ウェブセッションが確立できなかったことを表す
         */
        data object SessionRefused : State()
        /**
         * ログインの初期状態を表す
         */
        data object Login : State()
        /**
         * Multipass トークンの取得に成功したことを表す
         */
        data object MultipassTokenObtained : State()
        /**
         * Multipass Login が完了したことを表す
         */
        data object MultipassLoginCompleted : State()
        /**
         * Registration State Machineが実行中であることを表す
         */
        data object RegistrationStateMachineRunning : State()
        /**
         * Shopping State Machineがもうすぐ実行されることを表す
         */
        data object ShoppingStateMachineWillBeRun : State()
        /**
         * Shopping State Machineが実行中であることを表す
         */
        data object ShoppingStateMachineRunning : State()
        /**
         * SNSログインの認証フォームが提出されたことを表す
         */
        data object SNSLoginSubmitted : State()

        /**
         * 状態のクラス名を返す
         */
        val name : String = javaClass.simpleName
    }

    /**
     * Inputs passed to the machine's transition(event). Each one is a stateless data object, so a
     * rule matches it by type alone and one instance serves every occurrence. The same event can
     * lead to different places depending on the current state. For example, OnTopPageWillBeShown
     * leads to Login from Login, to LineAuthenticating from LineAuthenticationCompleted, and to
     * WebSessionEstablished from RegistrationStateMachineRunning. The name property is taken from
     * the runtime class, so OnFormSubmitted.name gives "OnFormSubmitted".
     */
    sealed class Event {
        /**
         * ログインページが表示されることを表す
         */
        data object OnLoginPageWillBeShown : Event()
        /**
         * アカウントページが表示されたとき
         */
        data object OnAccountPageShown : Event()
        /**
         * CAPTCHAチャレンジが見込まれるページが表示されたとき
         */
        data object OnCaptchaWillBeShown : Event()
        /**
         * ログインフォームが提出されたことを表す
         */
        data object OnFormSubmitted : Event()
        /**
         * SNSログインページが表示されることを表す
         */
        data object OnSNSLoginPageWillBeShown : Event()
        /**
         * LINE Login SDK による認証がキャンセルまたは中断されたことを表す
         */
        data object OnLineAuthenticationCanceledOrInterrupted : Event()
        /**
         * 会員登録ページが表示されるとき
         */
        data object OnRegistrationPageWillBeShown : Event()
        /**
         * LINEユーザーの連携がスタンプアプリ用アクセストークンなしで完了したことを表す。
         */
        data object OnLinkedLineWithoutStampsAccessToken : Event()
        /**
         * LINEユーザーがスタンプアプリ用アクセストークンと連携されたことを表す。
         */
        data object OnLinkedLineWithStampsAccessToken : Event()
        /**
         * LINEユーザー連携処理に失敗したことを表す。
         */
        data object OnLinkedLineFailed : Event()
        /**
         * LINEログインを実行することを表す。
         */
        data object OnLineSdkWillBeRun : Event()
        /**
         * チェックアウトページが表示されることを表す。
         */
        data object OnCheckoutsPageWillBeShown : Event()
        /**
         * マルチパスログインが成功したことを表す。
         */
        data object OnMultipassLoginSucceeded : Event()
        /**
         * マルチパスログインに失敗したことを表す。
         */
        data object OnMultipassLoginFailed : Event()
        /**
         * マルチパスログインが成功し、ショッピングを継続することを表す。
         */
        data object OnMultipassLoginSucceededWithShopping : Event()
        /**
         * マルチパストークンを取得したことを表す。
         */
        data object OnMultipassTokenTaken : Event()
        /**
         * マルチパストークンの取得に失敗したことを表す。
         */
        data object OnMultipassTokenFailed : Event()
        /**
         * スタンプアプリ用のアクセストークンの取得に成功したことを表す。
         */
        data object OnStampsAccessTokenTaken : Event()
        /**
         * スタンプアプリ用のアクセストークンの取得に成功し、ショッピングを継続することを表す。
         */
        data object OnStampsAccessTokenTakenWithShopping : Event()
        /**
         * スタンプアプリ用のアクセストークンの取得に失敗したことを表す。
         */
        data object OnStampsAccessTokenTakenFailed : Event()
        /**
         * スタンプアプリ用のアクセストークンの取得に失敗し、ショッピングを継続することを表す。
         */
        data object OnStampsAccessTokenTakenFailedWithShopping : Event()
        /**
         * LINEアクセストークンを取得したことを表す。
         */
        data object OnLineAccessTokenTaken : Event()
        /**
         * Shopify Customer IDの取得に成功したことを表す。
         */
        data object OnShopifyCustomerIDTaken : Event()
        /**
         * Shopify Customer IDの取得に失敗したことを表す。
         */
        data object OnShopifyCustomerIDTakenFailed : Event()
        /**
         * Socialplus Sign-Up Pageが(再)表示されたことを表す。(初回表示も含む)
         */
        data object OnSocialplusRegistrationPageWillBeShown : Event()
        /**
         * トップページが表示されることを表す。
         */
        data object OnTopPageWillBeShown : Event()

        /**
         * イベントのクラス名を返す
         */
        val name : String = javaClass.simpleName
    }

    /**
     * Actions that a transition asks the listener to perform. The machine attaches at most one per
     * transition and never runs it itself. A rule that names only a target state carries a null
     * side effect, so the listener has to allow for null. For example, LoginFormSubmitted on
     * OnCaptchaWillBeShown moves to CaptchaChallenge with no side effect. As with State and Event,
     * name is the runtime simple class name, such as "RunLineSdk".
     */
    sealed class SideEffect {
        /**
         * リスタートを表す
         */
        data object Restart : SideEffect()
        /**
         * スタンプアプリケーションのログイン処理を実行する
         */
        data object LoginStamps : SideEffect()
        /**
         * LINEログインを実行する。
         */
        data object RunLineSdk : SideEffect()
        /**
         * Registration State Machineを実行する。
         */
        data object RunRegistrationStateMachine : SideEffect()
        /**
         * Shopping State Machineを実行する。
         */
        data object RunShoppingStateMachine : SideEffect()
        /**
         * Shopping State Machineを実行し、チェックアウトURLを読み込む。
         */
        data object RunShoppingStateMachineAndLoadCheckoutsUrl : SideEffect()
        /**
         * Multipass トークンをフェッチする。
         */
        data object FetchMultipassToken : SideEffect()
        /**
         * LINEアクセストークンをスタンプアプリに連携する。
         */
        data object LinkLineAccessTokenToStamps : SideEffect()
        /**
         * 閉じることを表す
         */
        data object Dismiss : SideEffect()
        /**
         * ログインを促す
         */
        data object PromoteLogin : SideEffect()
        /**
         * 別の方法でのログインを促す
         */
        data object PromoteLoginByAnotherWay : SideEffect()
        /**
         * マルチパスログインを行う。
         */
        data object MultipassLogin : SideEffect()
        /**
         * Shopify Customer IDを取得する。
         */
        data object ObtainShopifyCustomerID : SideEffect()

        /**
         * サイドエフェクトのクラス名を返す
         */
        val name : String = javaClass.simpleName
    }

    /**
     * 状態マシンをビルドする
     */
    class Builder {
        /**
         * Each call creates a new machine whose initial state is Login, with _onTransition as its
         * only transition listener, so separate machines share no state. The library stores the
         * new state before it calls the listener, so reading the machine's state inside
         * _onTransition already gives the target state. Events that the current state has no rule
         * for still reach the listener, as an invalid transition with the state unchanged.
         */
        fun build(_onTransition :
                 (StateMachine.Transition<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>)  -> Unit
        ) : StateMachine<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect> =
            StateMachine.create {
                // ここにいくつかの状態遷移規則を定義する
                initialState(State.Login)
                // Starting state, and also the target of OnTopPageWillBeShown from most of the
                // entry states. The page that follows decides the branch: the login page starts
                // the SDK path, a form submit or SNS page waits on the web, and a registration
                // page hands over to the registration machine.
                state<State.Login> {
                    on<Event.OnLoginPageWillBeShown> {
                        // LineAuthenticating leaves mainly on events that report how the SDK run
                        // ended, so the flow only moves on from here once RunLineSdk has been
                        // acted on.
                        transitionTo(
                            State.LineAuthenticating,
                            SideEffect.RunLineSdk
                        )
                    }
                    on<Event.OnFormSubmitted> {
                        // No side effect. The machine only records that the web form was sent and
                        // waits for the page that follows, such as OnCaptchaWillBeShown or
                        // OnMultipassLoginSucceeded.
                        transitionTo(
                            State.LoginFormSubmitted
                        )
                    }
                    on<Event.OnSNSLoginPageWillBeShown> {
                        // No side effect here either. SNSLoginSubmitted then reacts to the pages
                        // shown after the SNS form.
                        transitionTo(
                            State.SNSLoginSubmitted
                        )
                    }
                    on<Event.OnMultipassTokenTaken> {
                        // Lets a token event skip the page-driven branches. The same rule, with
                        // the same target and FetchMultipassToken, also exists in
                        // LineAuthenticating, LineAuthenticationCompleted and
                        // WebSessionEstablished.
                        transitionTo(
                            State.MultipassTokenObtained,
                            SideEffect.FetchMultipassToken
                        )
                    }
                    on<Event.OnRegistrationPageWillBeShown> {
                        // The registration page moves the machine into
                        // RegistrationStateMachineRunning and asks the listener to start that
                        // other machine through RunRegistrationStateMachine.
                        transitionTo(
                            State.RegistrationStateMachineRunning,
                            SideEffect.RunRegistrationStateMachine
                        )
                    }
                    on<Event.OnTopPageWillBeShown> {
                        // Self-transition. The state stays Login, but the transition is still
                        // valid, so the listener receives Dismiss. Without this rule the event
                        // would be invalid and no Dismiss would be reported.
                        transitionTo(
                            State.Login,
                            SideEffect.Dismiss
                        )
                    }
                }
                // Waits for the outcome of the SDK run. Six of its nine rules end in
                // LineAuthenticationCompleted, so the next state alone does not say how
                // authentication ended. The side effect carries that instead:
                // RunRegistrationStateMachine, LoginStamps, MultipassLogin or
                // PromoteLoginByAnotherWay.
                state<State.LineAuthenticating> {
                    on<Event.OnLineAccessTokenTaken> {
                        // OnShopifyCustomerIDTaken and OnLineAuthenticationCanceledOrInterrupted
                        // below have the same target and side effect as this rule. A listener that
                        // needs to tell these three apart has to read the event from the
                        // transition.
                        transitionTo(
                            State.LineAuthenticationCompleted,
                            SideEffect.RunRegistrationStateMachine
                        )
                    }
                    on<Event.OnShopifyCustomerIDTaken> {
                        transitionTo(
                            State.LineAuthenticationCompleted,
                            SideEffect.RunRegistrationStateMachine
                        )
                    }
                    on<Event.OnLinkedLineWithoutStampsAccessToken> {
                        // Linked, but without a stamps access token, so the side effect asks for
                        // LoginStamps to obtain one.
                        transitionTo(
                            State.LineAuthenticationCompleted,
                            SideEffect.LoginStamps
                        )
                    }
                    on<Event.OnLinkedLineWithStampsAccessToken> {
                        // Linked with a stamps access token, so the flow goes straight to
                        // MultipassLogin.
                        transitionTo(
                            State.LineAuthenticationCompleted,
                            SideEffect.MultipassLogin
                        )
                    }
                    on<Event.OnLineAuthenticationCanceledOrInterrupted> {
                        // A cancelled or interrupted SDK run is handled exactly like a taken
                        // token: the machine moves to LineAuthenticationCompleted and requests the
                        // registration machine.
                        transitionTo(
                            State.LineAuthenticationCompleted,
                            SideEffect.RunRegistrationStateMachine
                        )
                    }
                    on<Event.OnLinkedLineFailed> {
                        // The only rule that yields PromoteLoginByAnotherWay. The state still
                        // becomes LineAuthenticationCompleted, so only the side effect marks the
                        // failure.
                        transitionTo(
                            State.LineAuthenticationCompleted,
                            SideEffect.PromoteLoginByAnotherWay
                        )
                    }
                    on<Event.OnMultipassTokenTaken> {
                        transitionTo(
                            State.MultipassTokenObtained,
                            SideEffect.FetchMultipassToken
                        )
                    }
                    on<Event.OnTopPageWillBeShown> {
                        // Leaves the SDK path for Login and asks for Dismiss, the same answer that
                        // Login, the web-form states and WebSessionEstablished give to this event.
                        transitionTo(
                            State.Login,
                            SideEffect.Dismiss
                        )
                    }
                    on<Event.OnCaptchaWillBeShown> {
                        // No side effect. The machine only notes that a challenge page is coming.
                        transitionTo(
                            State.CaptchaChallenge
                        )
                    }
                }
                // Shares its eleven rules, targets and side effects included, with
                // LoginFormSubmitted, which adds only OnCaptchaWillBeShown. A repeated
                // OnCaptchaWillBeShown has no rule here and leaves the state as it is.
                state<State.CaptchaChallenge> {
                    on<Event.OnLoginPageWillBeShown> {
                        // Showing the login page again sends the flow back to the SDK path and
                        // requests RunLineSdk.
                        transitionTo(
                            State.LineAuthenticating,
                            SideEffect.RunLineSdk
                        )
                    }
                    on<Event.OnTopPageWillBeShown> {
                        transitionTo(
                            State.Login,
                            SideEffect.Dismiss
                        )
                    }
                    on<Event.OnMultipassLoginSucceeded> {
                        // No side effect. LoggedInWeb then waits for OnAccountPageShown or
                        // OnCheckoutsPageWillBeShown before it dismisses.
                        transitionTo(
                            State.LoggedInWeb
                        )
                    }
                    on<Event.OnMultipassLoginSucceededWithShopping> {
                        // The WithShopping variant differs from the rule above only in its target
                        // and in requesting RunShoppingStateMachine.
                        transitionTo(
                            State.LoggedInWebWithShopping,
                            SideEffect.RunShoppingStateMachine
                        )
                    }
                    on<Event.OnCheckoutsPageWillBeShown> {
                        // Here the checkout page leads to Dismiss, while SNSLoginSubmitted and
                        // WebSessionEstablished answer the same event with MultipassLogin.
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.Dismiss
                        )
                    }
                    on<Event.OnStampsAccessTokenTaken> {
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.RunRegistrationStateMachine
                        )
                    }
                    on<Event.OnStampsAccessTokenTakenWithShopping> {
                        // The success and failure variants WithShopping end the same way, here and
                        // below. Both lead to LoggedInWebWithShopping with
                        // RunShoppingStateMachine, so shopping goes on whether or not the token
                        // was obtained.
                        transitionTo(
                            State.LoggedInWebWithShopping,
                            SideEffect.RunShoppingStateMachine
                        )
                    }
                    on<Event.OnStampsAccessTokenTakenFailed> {
                        // Without shopping, a failed token still moves to WebSessionEstablished,
                        // but with Dismiss instead of RunRegistrationStateMachine.
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.Dismiss
                        )
                    }
                    on<Event.OnStampsAccessTokenTakenFailedWithShopping> {
                        transitionTo(
                            State.LoggedInWebWithShopping,
                            SideEffect.RunShoppingStateMachine
                        )
                    }
                    on<Event.OnMultipassLoginFailed> {
                        // SessionRefused declares no rules, so every later event is invalid and
                        // the machine stays there. Only a new machine from build starts from Login
                        // again.
                        transitionTo(
                            State.SessionRefused
                        )
                    }
                    on<Event.OnRegistrationPageWillBeShown> {
                        // Same registration hand-over as in Login.
                        transitionTo(
                            State.RegistrationStateMachineRunning,
                            SideEffect.RunRegistrationStateMachine
                        )
                    }
                }
                // Entered after the web login form is sent. It has the rules of CaptchaChallenge
                // plus OnCaptchaWillBeShown, so a challenge page can interrupt this state.
                state<State.LoginFormSubmitted> {
                    on<Event.OnCaptchaWillBeShown> {
                        // No side effect. From CaptchaChallenge the flow continues on the same
                        // events as from here.
                        transitionTo(
                            State.CaptchaChallenge
                        )
                    }
                    on<Event.OnLoginPageWillBeShown> {
                        transitionTo(
                            State.LineAuthenticating,
                            SideEffect.RunLineSdk
                        )
                    }
                    on<Event.OnTopPageWillBeShown> {
                        transitionTo(
                            State.Login,
                            SideEffect.Dismiss
                        )
                    }
                    on<Event.OnMultipassLoginSucceeded> {
                        // Same as in CaptchaChallenge: the machine records LoggedInWeb with no
                        // side effect.
                        transitionTo(
                            State.LoggedInWeb
                        )
                    }
                    on<Event.OnMultipassLoginSucceededWithShopping> {
                        transitionTo(
                            State.LoggedInWebWithShopping,
                            SideEffect.RunShoppingStateMachine
                        )
                    }
                    on<Event.OnCheckoutsPageWillBeShown> {
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.Dismiss
                        )
                    }
                    on<Event.OnStampsAccessTokenTaken> {
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.RunRegistrationStateMachine
                        )
                    }
                    on<Event.OnStampsAccessTokenTakenWithShopping> {
                        transitionTo(
                            State.LoggedInWebWithShopping,
                            SideEffect.RunShoppingStateMachine
                        )
                    }
                    on<Event.OnStampsAccessTokenTakenFailed> {
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.Dismiss
                        )
                    }
                    on<Event.OnStampsAccessTokenTakenFailedWithShopping> {
                        transitionTo(
                            State.LoggedInWebWithShopping,
                            SideEffect.RunShoppingStateMachine
                        )
                    }
                    on<Event.OnMultipassLoginFailed> {
                        transitionTo(
                            State.SessionRefused
                        )
                    }
                    on<Event.OnRegistrationPageWillBeShown> {
                        // The registration page hands over to the registration machine, as it does
                        // from Login and CaptchaChallenge.
                        transitionTo(
                            State.RegistrationStateMachineRunning,
                            SideEffect.RunRegistrationStateMachine
                        )
                    }
                }
                // Entered while the registration machine runs. OnTopPageWillBeShown leads to
                // WebSessionEstablished here, not to Login. There is no rule for
                // OnLoginPageWillBeShown, OnCaptchaWillBeShown or OnRegistrationPageWillBeShown,
                // so those events leave this state unchanged.
                state<State.RegistrationStateMachineRunning> {
                    on<Event.OnTopPageWillBeShown> {
                        // Both the top page and the checkout page below end the registration phase
                        // in WebSessionEstablished with Dismiss.
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.Dismiss
                        )
                    }
                    on<Event.OnMultipassLoginSucceeded> {
                        transitionTo(
                            State.LoggedInWeb
                        )
                    }
                    on<Event.OnMultipassLoginSucceededWithShopping> {
                        transitionTo(
                            State.LoggedInWebWithShopping,
                            SideEffect.RunShoppingStateMachine
                        )
                    }
                    on<Event.OnCheckoutsPageWillBeShown> {
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.Dismiss
                        )
                    }
                    on<Event.OnStampsAccessTokenTaken> {
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.RunRegistrationStateMachine
                        )
                    }
                    on<Event.OnStampsAccessTokenTakenWithShopping> {
                        transitionTo(
                            State.LoggedInWebWithShopping,
                            SideEffect.RunShoppingStateMachine
                        )
                    }
                    on<Event.OnStampsAccessTokenTakenFailed> {
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.Dismiss
                        )
                    }
                    on<Event.OnStampsAccessTokenTakenFailedWithShopping> {
                        transitionTo(
                            State.LoggedInWebWithShopping,
                            SideEffect.RunShoppingStateMachine
                        )
                    }
                    on<Event.OnMultipassLoginFailed> {
                        // As in the other web states, a failed login moves to SessionRefused,
                        // which has no rules.
                        transitionTo(
                            State.SessionRefused
                        )
                    }
                }
                // Uses the same rules as CaptchaChallenge, plus OnCaptchaWillBeShown and
                // OnSocialplusRegistrationPageWillBeShown. The one other difference is that
                // OnCheckoutsPageWillBeShown asks for MultipassLogin instead of Dismiss.
                state<State.SNSLoginSubmitted> {
                    on<Event.OnLoginPageWillBeShown> {
                        transitionTo(
                            State.LineAuthenticating,
                            SideEffect.RunLineSdk
                        )
                    }
                    on<Event.OnTopPageWillBeShown> {
                        transitionTo(
                            State.Login,
                            SideEffect.Dismiss
                        )
                    }
                    on<Event.OnCaptchaWillBeShown> {
                        transitionTo(
                            State.CaptchaChallenge
                        )
                    }
                    on<Event.OnSocialplusRegistrationPageWillBeShown> {
                        // The sign-up page, whether shown the first time or again, ends this state
                        // in WebSessionEstablished with Dismiss.
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.Dismiss
                        )
                    }
                    on<Event.OnMultipassLoginSucceeded> {
                        transitionTo(
                            State.LoggedInWeb
                        )
                    }
                    on<Event.OnMultipassLoginSucceededWithShopping> {
                        transitionTo(
                            State.LoggedInWebWithShopping,
                            SideEffect.RunShoppingStateMachine
                        )
                    }
                    on<Event.OnCheckoutsPageWillBeShown> {
                        // Unlike CaptchaChallenge and LoginFormSubmitted, the checkout page here
                        // requests MultipassLogin while moving to WebSessionEstablished.
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.MultipassLogin
                        )
                    }
                    on<Event.OnStampsAccessTokenTaken> {
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.RunRegistrationStateMachine
                        )
                    }
                    on<Event.OnStampsAccessTokenTakenWithShopping> {
                        transitionTo(
                            State.LoggedInWebWithShopping,
                            SideEffect.RunShoppingStateMachine
                        )
                    }
                    on<Event.OnStampsAccessTokenTakenFailed> {
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.Dismiss
                        )
                    }
                    on<Event.OnStampsAccessTokenTakenFailedWithShopping> {
                        transitionTo(
                            State.LoggedInWebWithShopping,
                            SideEffect.RunShoppingStateMachine
                        )
                    }
                    on<Event.OnMultipassLoginFailed> {
                        transitionTo(
                            State.SessionRefused
                        )
                    }
                    on<Event.OnRegistrationPageWillBeShown> {
                        transitionTo(
                            State.RegistrationStateMachineRunning,
                            SideEffect.RunRegistrationStateMachine
                        )
                    }
                }
                // any<Event>().where matches every event for which the predicate holds, so this
                // one rule covers all event types but the two excluded ones. Those two find no
                // rule and leave the state unchanged. For example, OnFormSubmitted in this state
                // gives WebSessionEstablished with Restart.
                state<State.LoginCompleted> {
                    // OnTopPageWillBeShown と OnLoginPageWillBeShown 以外のイベントでリスタートする
                    on(any<Event>().where { this !is Event.OnTopPageWillBeShown && this !is Event.OnLoginPageWillBeShown }) {
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.Restart
                        )
                    }
                }
                // Uses the same catch-all rule and the same Restart result as LoginCompleted.
                state<State.LoginCompletedWithSNS> {
                    // OnTopPageWillBeShown と OnLoginPageWillBeShown 以外のイベントでリスタートする
                    on(any<Event>().where { this !is Event.OnTopPageWillBeShown && this !is Event.OnLoginPageWillBeShown }) {
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.Restart
                        )
                    }
                }
                // Declared with no rules. Any event in this state is invalid and leaves the
                // machine here, though the listener still receives it.
                state<State.LoginCancelled> {
                }
                // Has only three rules, so events such as OnMultipassLoginSucceeded are ignored
                // here. OnTopPageWillBeShown goes back to LineAuthenticating with RunLineSdk,
                // whereas Login and the web-form states answer it with Dismiss.
                state<State.LineAuthenticationCompleted>{
                    on<Event.OnMultipassTokenTaken> {
                        transitionTo(
                            State.MultipassTokenObtained,
                            SideEffect.FetchMultipassToken
                        )
                    }
                    on<Event.OnCaptchaWillBeShown> {
                        transitionTo(
                            State.CaptchaChallenge
                        )
                    }
                    on<Event.OnTopPageWillBeShown> {
                        transitionTo(
                            State.LineAuthenticating,
                            SideEffect.RunLineSdk
                        )
                    }
                }
                // Reacts differently from the web states to the same events. Success adds
                // RunShoppingStateMachine instead of no side effect. Failure goes to
                // WebSessionEstablished with RunRegistrationStateMachine instead of
                // SessionRefused.
                state<State.MultipassTokenObtained> {
                    on<Event.OnMultipassLoginSucceeded> {
                        transitionTo(
                            State.LoggedInWeb,
                            SideEffect.RunShoppingStateMachine
                        )
                    }
                    on<Event.OnMultipassLoginFailed> {
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.RunRegistrationStateMachine
                        )
                    }
                    on<Event.OnMultipassLoginSucceededWithShopping> {
                        transitionTo(
                            State.LoggedInWebWithShopping,
                            SideEffect.RunShoppingStateMachine
                        )
                    }
                }
                // Leaves only on OnAccountPageShown or OnCheckoutsPageWillBeShown, and both lead
                // to WebSessionEstablished with Dismiss. This is the only rule in the graph that
                // names OnAccountPageShown.
                state<State.LoggedInWeb> {
                    on<Event.OnAccountPageShown> {
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.Dismiss
                        )
                    }
                    on<Event.OnCheckoutsPageWillBeShown> {
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.Dismiss
                        )
                    }
                }
                // Target of many branches. Several of its rules loop back to this same state, so
                // the state stays put while the side effect asks for work.
                // OnCheckoutsPageWillBeShown gives MultipassLogin, OnStampsAccessTokenTaken gives
                // RunRegistrationStateMachine, and OnStampsAccessTokenTakenFailed and
                // OnShopifyCustomerIDTaken give Dismiss.
                state<State.WebSessionEstablished> {
                    on<Event.OnMultipassTokenTaken> {
                        transitionTo(
                            State.MultipassTokenObtained,
                            SideEffect.FetchMultipassToken
                        )
                    }
                    on<Event.OnTopPageWillBeShown> {
                        // The top page returns to Login with Dismiss, so a later login page or
                        // form submit starts the flow again from the beginning.
                        transitionTo(
                            State.Login,
                            SideEffect.Dismiss
                        )
                    }
                    on<Event.OnMultipassLoginSucceeded> {
                        transitionTo(
                            State.LoggedInWeb
                        )
                    }
                    on<Event.OnMultipassLoginFailed> {
                        transitionTo(
                            State.SessionRefused
                        )
                    }
                    on<Event.OnMultipassLoginSucceededWithShopping> {
                        transitionTo(
                            State.LoggedInWebWithShopping,
                            SideEffect.RunShoppingStateMachine
                        )
                    }
                    on<Event.OnCheckoutsPageWillBeShown> {
                        // Self-loop: the state stays WebSessionEstablished, and each checkout page
                        // event requests one more MultipassLogin.
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.MultipassLogin
                        )
                    }
                    on<Event.OnStampsAccessTokenTaken> {
                            transitionTo(
                                State.WebSessionEstablished,
                                SideEffect.RunRegistrationStateMachine
                            )
                        }
                    on<Event.OnStampsAccessTokenTakenWithShopping> {
                        transitionTo(
                            State.LoggedInWebWithShopping,
                            SideEffect.RunShoppingStateMachine
                        )
                    }
                    on<Event.OnStampsAccessTokenTakenFailed> {
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.Dismiss
                        )
                    }
                    on<Event.OnStampsAccessTokenTakenFailedWithShopping> {
                        transitionTo(
                            State.LoggedInWebWithShopping,
                            SideEffect.RunShoppingStateMachine
                        )
                    }
                    on<Event.OnRegistrationPageWillBeShown> {
                        transitionTo(
                            State.RegistrationStateMachineRunning,
                            SideEffect.RunRegistrationStateMachine
                        )
                    }
                    on<Event.OnShopifyCustomerIDTaken> {
                        // Self-loop with Dismiss. Unlike LoggedInWebWithShopping, this state does
                        // not ask for the shopping machine when the customer ID arrives.
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.Dismiss
                        )
                    }
                }
                // Waits for the customer ID after RunShoppingStateMachine. A failure loops back to
                // this state with ObtainShopifyCustomerID, so each failure event requests one more
                // attempt. For example, three failures give three requests, and the state changes
                // only on OnShopifyCustomerIDTaken.
                state<State.LoggedInWebWithShopping> {
                    on<Event.OnShopifyCustomerIDTaken> {
                        // Success moves to WebSessionEstablished and requests
                        // RunShoppingStateMachine, while the two shopping-machine states below
                        // answer the same event with Dismiss.
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.RunShoppingStateMachine
                        )
                    }
                    on<Event.OnShopifyCustomerIDTakenFailed> {
                        transitionTo(
                            State.LoggedInWebWithShopping,
                            SideEffect.ObtainShopifyCustomerID
                        )
                    }
                }
                // Follows the same retry pattern as LoggedInWebWithShopping: failures loop to this
                // state with ObtainShopifyCustomerID, and success ends in WebSessionEstablished
                // with Dismiss.
                state<State.ShoppingStateMachineWillBeRun> {
                    on<Event.OnShopifyCustomerIDTaken> {
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.Dismiss
                        )
                    }
                    on<Event.OnShopifyCustomerIDTakenFailed> {
                        transitionTo(
                            State.ShoppingStateMachineWillBeRun,
                            SideEffect.ObtainShopifyCustomerID
                        )
                    }
                }
                // Has the same two rules as ShoppingStateMachineWillBeRun, with its own state as
                // the retry target.
                state<State.ShoppingStateMachineRunning> {
                    on<Event.OnShopifyCustomerIDTaken> {
                        transitionTo(
                            State.WebSessionEstablished,
                            SideEffect.Dismiss
                        )
                    }
                    on<Event.OnShopifyCustomerIDTakenFailed> {
                        transitionTo(
                            State.ShoppingStateMachineRunning,
                            SideEffect.ObtainShopifyCustomerID
                        )
                    }
                }
                // Declared with no rules, so the machine never leaves this state. Every later
                // event arrives at the listener as an invalid transition.
                state<State.SessionRefused>{
                }
                // Registered once per machine. The library calls it for valid and invalid
                // transitions alike, so the listener has to check for
                // StateMachine.Transition.Valid before it reads toState or sideEffect.
                onTransition {
                    _onTransition(it) // 状態遷移を処理するリスナーを渡す
                }
            }
    }
}
