/*
 * Renders an account profile screen in Jetpack Compose from a sealed UiState. AccountContent
 * matches the current state and calls AccountForm with that state's user, password and editable
 * flag. It passes either the caller's callbacks or empty lambdas, so only ReadyState can copy,
 * save, delete or log out. AccountForm keeps an editable copy of the user and the password text in
 * remembered state, hands both to the save callback, and draws the loading, success, logout and
 * error overlays from its flags. Error states build their dialog content through resolveErrorData,
 * which needs a Context.
 */
package sc.stamp.appmaker.template.ui.account

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.common.AppHelpers
import app.dialogs.AlertDialog
import app.dialogs.ContentScope as AppComponents
import app.dialogs.PrimaryButton as Button
import app.dialogs.CompactButton
import app.dialogs.DateField
import app.dialogs.FieldLabel
import app.dialogs.GenderField
import app.dialogs.ProfileTextField as InputField
import app.dialogs.ThemedSurface as LoadingIndicator
import jp.co.amiyakitei_group.amiyakitei.R
import locals.LocalLogoutEnabled
import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ErrorData
import sc.stamp.appmaker.data.User
import theme.LocalTypography as LocalAppTypography

/**
 * Groups the screen's state types and composables; it holds no fields, so every composable gets
 * all its data through parameters.
 */
object AccountScreen2 {


    /**
     * Every subclass exposes user, password and editable, and AccountContent picks one AccountForm
     * setup per subclass. ErrorableUiState is abstract but not sealed, so it can gain subclasses
     * outside this hierarchy.
     */
    sealed class UiState {

        /**
         * trueのとき郵便番号・住所・電話番号・パスワード欄を表示しない
         */
        abstract val editable: Boolean


        /**
         * 読み込み中
         */
        class LoadingState2(
            override val editable: Boolean,
        ) : UiState() {
            /**
             * Nothing is loaded yet, so both values are null; AccountContent replaces them with
             * User.EMPTY and an empty string.
             */
            override val user: User? = null
            override val password: String? = null
        }

        /**
         * The only state whose AccountForm receives the caller's copy, save, delete and logout
         * callbacks; no loading, error or success overlay is shown.
         */
        class ReadyState(
            override val user: User,
            override val password: String?,
            override val editable: Boolean
        ) : UiState()

        /**
         * Rendered like ReadyState, but with the loading indicator on and every action callback
         * replaced by an empty lambda, so taps do nothing while it is shown.
         */
        class SavedState(
            override val user: User,
            override val password: String?,
            override val editable: Boolean,
        ) : UiState() {

        }


        /**
         * Carries the user shown before the error, so the form keeps its data behind the dialog;
         * the constructor needs a non-null User, and either data or throwable must be non-null or
         * ErrorableUiState's check throws.
         */
        class UserErrorState(
            user: User,
            password: String?,
            override val editable: Boolean,
            data: ErrorData? = null,
            throwable: Throwable? = null
        ) : ErrorableUiState(
            user, password, data, throwable
        )



        /**
         * Has no user or password, so the form falls back to User.EMPTY; throwable must be
         * non-null, because errorData is always passed as null and the init check would otherwise
         * throw IllegalArgumentException.
         */
        class ThrowableState(
            override val editable: Boolean,
            throwable: Throwable?
        ) : ErrorableUiState(
            userValue = null,
            passwordValue = null,
            errorData = null,
            throwable = throwable
        ) {

        }

        /**
         * 更新完了ダイアログを表示する
         */
        class DeletedState(
            override val user: User,
            override val editable: Boolean,
        ) : UiState() {
            /**
             * Always an empty string, never null, so the form's password field starts empty.
             */
            override val password: String
                get() = ""
        }

        /**
         * Null in LoadingState2 and ThrowableState; user is non-null in every other subclass.
         * Password may be null everywhere except DeletedState.
         */
        abstract val password: String?
        abstract val user: User?

        abstract class ErrorableUiState(
            val userValue: User?,
            val passwordValue: String?,
            val errorData: ErrorData?,
            val throwable: Throwable?
        ) : UiState() {

            // Reads the constructor values, so subclasses pass user and password up instead of
            // overriding these properties.
            override val user: User?
                get() = userValue


            override val password: String?
                get() = passwordValue


            init {
                // Runs when any subclass is constructed, so an error state with neither source
                // fails at once with IllegalArgumentException rather than showing an empty dialog.
                require(errorData != null || throwable != null) { "errorData and throwable are null" }
            }


            // Picks the dialog content in priority order: errorData if given, then the errorData
            // carried by an AppmakerApiException, then a new ErrorData whose second field is the
            // message from AppHelpers.getErrorMessage. For example, a plain IOException with no
            // errorData takes the last branch. Once the init check has passed, the result is never
            // null.
            fun resolveErrorData(context: Context): ErrorData? {
                return if (errorData != null) {
                    errorData
                } else {
                    (throwable as? AppmakerApiException)?.errorData
                        ?: ErrorData(null, throwable?.let { AppHelpers.getErrorMessage(context, it) }, null, null)
                }
            }
        }
    }


    /**
     * Shows the profile fields, the actions and the overlays. When isEditable is true, name and
     * email are disabled and zip code, address, phone and password are hidden. Gender and birthday
     * take no enabled flag and stay editable. isLoading, isSucceeded and a non-null errorData each
     * add an overlay after the form.
     */
    @Composable
    fun AccountForm(
        user: User,
        identifier: String?,
        isEditable: Boolean,
        onClickCopyIdentifier: (value: String) -> Unit,
        onUpdateProfileRequested: (user: User, password: String?) -> Unit,
        onDeleteAccountRequested: () -> Unit,
        onLogoutRequested: () -> Unit,
        isLoading: Boolean,
        errorData: ErrorData?,
        onReloadRequested: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        isSucceeded: Boolean,
        onDismissSucceedDialog: () -> Unit,
        modifier: Modifier = Modifier
    ) {

        // remember has no key, so the copy is made on first composition only; a later user
        // argument does not replace the edits while this composable stays in composition.
        var userState by remember { mutableStateOf(user) }
        // Seeded from the identifier parameter, which AccountContent always fills with the state's
        // password; it backs the password field and is sent on save.
        var identifierState by remember { mutableStateOf(identifier) }
        // Local only: the logout dialog opens and closes without involving the caller.
        var showLogoutDialog by remember { mutableStateOf(false) }

        // The same 20dp serves as the outer padding and as the gap between rows.
        val padding = 20.dp
        Column(
            modifier = modifier.padding(padding),
            verticalArrangement = Arrangement.spacedBy(padding)
        ) {

            // ユーザー識別子とコピーボタン
            ConstraintLayout {
                // The label sits at the top-left, the identifier text 5dp below it, and the copy
                // button 10dp to the identifier's right.
                val (labelRef, identifierRef, copyRef) = createRefs()

                AppComponents.FieldLabel(
                    label = stringResource(id = R.string.label_user_identifier),
                    modifier = Modifier.constrainAs(labelRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                )

                Text(
                    text = userState.identifier,
                    modifier = Modifier.constrainAs(identifierRef) {
                        top.linkTo(labelRef.bottom, margin = 5.dp)
                        start.linkTo(labelRef.start)
                    },
                    style = LocalAppTypography.current.body
                )

                // Copies from the user parameter rather than userState; both hold the same
                // identifier, since no field edits it.
                AppComponents.CompactButton(
                    text = stringResource(id = R.string.button_copy),
                    color = Color(0xFF969696),
                    onClick = { onClickCopyIdentifier(user.identifier) },
                    modifier = Modifier
                        .defaultMinSize(0.dp, 0.dp)
                        .constrainAs(copyRef) {
                            start.linkTo(identifierRef.end, margin = 10.dp)
                            // Baseline alignment keeps the button text level with the identifier
                            // even though their heights differ; defaultMinSize(0.dp, 0.dp) above
                            // drops the button's default minimum size.
                            baseline.linkTo(identifierRef.baseline)
                        }
                )
            }

            Row(horizontalArrangement = Arrangement.spacedBy(padding)) {
                // Each field writes back through copy, replacing userState with a new User so
                // Compose recomposes; weight(1f) splits the row evenly between last and first
                // name.
                AppComponents.InputField(
                    value = userState.lastName,
                    onValueChanged = { userState = userState.copy(lastName = it) },
                    keyboardType = KeyboardType.Text,
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    label = stringResource(id = R.string.label_last_name),
                    enabled = !isEditable
                )

                AppComponents.InputField(
                    value = userState.firstName,
                    onValueChanged = { userState = userState.copy(firstName = it) },
                    keyboardType = KeyboardType.Text,
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    label = stringResource(id = R.string.label_first_name),
                    enabled = !isEditable
                )
            }

            Row(horizontalArrangement = Arrangement.spacedBy(padding)) {
                // Neither field receives an enabled flag, so gender and birthday stay editable
                // whatever isEditable is.
                AppComponents.GenderField(
                    gender = userState.gender,
                    onValueChanged = { userState = userState.copy(gender = it) },
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    label = stringResource(id = R.string.label_gender)
                )

                AppComponents.DateField(
                    date = userState.birthday,
                    onValueChanged = { userState = userState.copy(birthday = it) },
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    label = stringResource(id = R.string.label_birthday)
                )
            }

            // Shown only when isEditable is false.
            if (!isEditable) {
                AppComponents.InputField(
                    value = userState.zipCode,
                    onValueChanged = { userState = userState.copy(zipCode = it) },
                    keyboardType = KeyboardType.Number,
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(id = R.string.label_zipcode)
                )
                AppComponents.InputField(
                    value = userState.address,
                    onValueChanged = { userState = userState.copy(address = it) },
                    keyboardType = KeyboardType.Text,
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(id = R.string.label_address)
                )
                AppComponents.InputField(
                    value = userState.tel,
                    onValueChanged = { userState = userState.copy(tel = it) },
                    keyboardType = KeyboardType.Phone,
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(id = R.string.label_tel)
                )
            }

            // Always visible, but like the name fields it is disabled when isEditable is true.
            AppComponents.InputField(
                value = userState.email,
                onValueChanged = { userState = userState.copy(email = it) },
                keyboardType = KeyboardType.Email,
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(id = R.string.label_email),
                enabled = !isEditable
            )


            if (!isEditable) {
                Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                    // Bound to identifierState, not to the user; KeyboardType.Password only asks
                    // for a password keyboard.
                    AppComponents.InputField(
                        value = identifierState,
                        onValueChanged = { identifierState = it },
                        keyboardType = KeyboardType.Password,
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(id = R.string.label_password)
                    )
                    Text(
                        text = stringResource(id = R.string.helpertext_password_input),
                        style = LocalAppTypography.current.caption
                    )
                }
            }


            // Sends the edited user and the password text, turning an empty password into null: ""
            // sends null, "abc" sends "abc", and null stays null.
            AppComponents.Button(
                text = stringResource(id = R.string.button_save),
                onClick = { onUpdateProfileRequested(userState, identifierState?.ifEmpty { null }) },
                modifier = Modifier.height(50.dp).fillMaxWidth(),
                style = LocalAppTypography.current.button
            )

            // Read from the composition, so the logout button appears only when the current
            // provided value is true.
            if (LocalLogoutEnabled.current) {
                TextButton(
                    onClick = { showLogoutDialog = true },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = stringResource(id = R.string.button_logout))
                }
            }

            // Calls the delete callback directly, with no confirmation dialog here, unlike logout.
            TextButton(
                onClick = onDeleteAccountRequested,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = stringResource(id = R.string.button_delete_account))
            }
        }

        // 読み込み中表示
        if (isLoading) {
            // Emitted after the form whenever isLoading is true, regardless of the other flags.
            AppComponents.LoadingIndicator()
        }

        // 変更成功ダイアログ
        if (isSucceeded) {
            // Both dismissing and OK call onDismissSucceedDialog; isSucceeded is not local, so the
            // caller must change the state to hide the dialog.
            AppComponents.AlertDialog(
                onDismissRequest = onDismissSucceedDialog,
                confirmButtonText = stringResource(R.string.button_ok),
                onConfirmClicked = onDismissSucceedDialog,
                text = stringResource(R.string.message_account_update)
            )
        }

        // ログアウト確認アラート
        if (showLogoutDialog) {
            // Only dismiss and cancel reset showLogoutDialog; confirm hands off to
            // onLogoutRequested.
            AppComponents.AlertDialog(
                onDismissRequest = { showLogoutDialog = false },
                confirmButtonText = stringResource(R.string.button_logout),
                onConfirmClicked = onLogoutRequested,
                text = stringResource(R.string.message_confirm_logout),
                dismissButtonText = stringResource(R.string.button_cancel),
                onDismissClicked = { showLogoutDialog = false }
            )
        }


        // In both branches, errorData's title and detail become the dialog's title and text.
        if (errorData != null) {

            // When isEmptyObject reports true there is no loaded user to keep, so the dialog
            // offers reload plus cancel; only ThrowableState passes a real onReloadRequested, and
            // the other states pass an empty lambda.
            if (user.isEmptyObject()) {
                // ユーザー未取得時はリロードを促す
                AppComponents.AlertDialog(
                    onDismissRequest = onDismissErrorDialog,
                    confirmButtonText = stringResource(id = R.string.button_reload),
                    onConfirmClicked = onReloadRequested,
                    title = errorData.title,
                    text = errorData.detail,
                    dismissButtonText = stringResource(id = R.string.button_cancel),
                    onDismissClicked = onDismissErrorDialog
                )
            } else {
                // A loaded user stays on screen, so a single OK button just dismisses.
                AppComponents.AlertDialog(
                    onDismissRequest = onDismissErrorDialog,
                    confirmButtonText = stringResource(id = R.string.button_ok),
                    onConfirmClicked = onDismissErrorDialog,
                    title = errorData.title,
                    text = errorData.detail
                )
            }

        }

    }


    /**
     * Maps a UiState to one AccountForm call; each branch decides which callbacks stay live and
     * which overlay flag is set.
     */
    @Composable
    fun AccountContent(
        uiState: UiState,
        onClickCopyIdentifier: (value: String) -> Unit,
        onUpdateProfileRequested: (user: User, password: String?) -> Unit,
        onDeleteAccountRequested: () -> Unit,
        onLogoutRequested: () -> Unit,
        onReloadRequested: () -> Unit,
        onDismissErrorDialog: () -> Unit,
        onDismissSucceedDialog: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Any UiState not listed, such as another subclass of ErrorableUiState, falls to the else
        // branch and draws nothing.
        when (uiState) {

            is UiState.ReadyState -> {
                AccountForm(
                    user = uiState.user,
                    identifier = uiState.password,
                    isEditable = uiState.editable,
                    onClickCopyIdentifier = onClickCopyIdentifier,
                    onUpdateProfileRequested = onUpdateProfileRequested,
                    onDeleteAccountRequested = onDeleteAccountRequested,
                    onLogoutRequested = onLogoutRequested,
                    isLoading = false,
                    errorData = null,
                    onReloadRequested = {},
                    onDismissErrorDialog = {},
                    isSucceeded = false,
                    onDismissSucceedDialog = {},
                    modifier = modifier
                )
            }

            is UiState.SavedState -> {
                // Same data as ReadyState, but with loading on and every action silenced.
                AccountForm(
                    user = uiState.user,
                    identifier = uiState.password,
                    isEditable = uiState.editable,
                    onClickCopyIdentifier = {},
                    onUpdateProfileRequested = { _, _ -> },
                    onDeleteAccountRequested = {},
                    onLogoutRequested = {},
                    isLoading = true,
                    errorData = null,
                    onReloadRequested = {},
                    onDismissErrorDialog = {},
                    isSucceeded = false,
                    onDismissSucceedDialog = {},
                    modifier = modifier
                )
            }

            is UiState.LoadingState2 -> {
                // The null user and password are replaced with User.EMPTY and an empty string
                // before they reach the form.
                AccountForm(
                    user = uiState.user ?: User.EMPTY,
                    identifier = uiState.password ?: "",
                    isEditable = uiState.editable,
                    onClickCopyIdentifier = {},
                    onUpdateProfileRequested = { _, _ -> },
                    onDeleteAccountRequested = {},
                    onLogoutRequested = {},
                    isLoading = true,
                    errorData = null,
                    onReloadRequested = {},
                    onDismissErrorDialog = {},
                    isSucceeded = false,
                    onDismissSucceedDialog = {},
                    modifier = modifier
                )
            }


            is UiState.ThrowableState -> {
                // Only this branch forwards onReloadRequested, which pairs with the reload dialog
                // for an empty user; resolveErrorData needs LocalContext for its fallback message.
                AccountForm(
                    user = uiState.user ?: User.EMPTY,
                    identifier = uiState.password,
                    isEditable = uiState.editable,
                    onClickCopyIdentifier = {},
                    onUpdateProfileRequested = { _, _ -> },
                    onDeleteAccountRequested = {},
                    onLogoutRequested = {},
                    isLoading = false,
                    errorData = uiState.resolveErrorData(LocalContext.current),
                    onReloadRequested = onReloadRequested,
                    onDismissErrorDialog = onDismissErrorDialog,
                    isSucceeded = false,
                    onDismissSucceedDialog = {},
                    modifier = modifier
                )
            }

            is UiState.UserErrorState -> {
                // Keeps the user's data visible behind the error dialog; reload is an empty
                // lambda, and only dismissal reaches the caller.
                AccountForm(
                    user = uiState.user ?: throw IllegalStateException(),
                    identifier = uiState.password,
                    isEditable = uiState.editable,
                    onClickCopyIdentifier = {},
                    onUpdateProfileRequested = { _, _ -> },
                    onDeleteAccountRequested = {},
                    onLogoutRequested = {},
                    isLoading = false,
                    errorData = uiState.resolveErrorData(LocalContext.current),
                    onReloadRequested = {},
                    onDismissErrorDialog = onDismissErrorDialog,
                    isSucceeded = false,
                    onDismissSucceedDialog = {},
                    modifier = modifier
                )
            }

            is UiState.DeletedState -> {
                // isSucceeded set to true shows the completion dialog, and its dismissal is the
                // only live callback.
                AccountForm(
                    user = uiState.user,
                    identifier = uiState.password,
                    isEditable = uiState.editable,
                    onClickCopyIdentifier = {},
                    onUpdateProfileRequested = { _, _ ->

                    },
                    onDeleteAccountRequested = {},
                    onLogoutRequested = {},
                    isLoading = false,
                    errorData = null,
                    onReloadRequested = {},
                    onDismissErrorDialog = {},
                    isSucceeded = true,
                    onDismissSucceedDialog = onDismissSucceedDialog,
                    modifier = modifier
                )
            }

            else -> {}
        }


    }
}
