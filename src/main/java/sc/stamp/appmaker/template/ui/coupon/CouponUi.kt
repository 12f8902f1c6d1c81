/*
 * Renders a single coupon screen by picking a view for each step of a coupon's load, read and
 * consume lifecycle. CouponState is the sealed set of those steps; some carry only an id, later
 * ones carry the loaded UserCoupon, and error steps also carry ErrorData or a Throwable.
 * CouponContent maps the current state to the detail view, a blank themed background, the detail
 * view under an overlay, or the detail view under a confirm, passcode or error dialog. It does not
 * change state itself: every user action is passed out through callbacks, and the caller must
 * supply the next state.
 */
package sc.stamp.appmaker.template.ui.coupon

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.dialogs.AlertDialog
import app.dialogs.ContentScope as AppComponents
import app.dialogs.ConfirmDialog
import app.dialogs.Dialog
import app.dialogs.ErrorScreen
import app.dialogs.StyledButton
import app.dialogs.TextButton
import app.dialogs.ThemedBackground
import app.dialogs.ThemedSurface
import app.common.getErrorMessage
import app.support.rememberPainter
import theme.AppTypography
import theme.LocalTypography as LocalAppTypography
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.ErrorData
import sc.stamp.appmaker.data.UserCoupon
import state.LocalDiscountPointState
import theme.appColors
import theme.appTypography
import app.util.formatDate

object CouponUi {
    /**
     * userCoupon and userCouponId are shared by all states so a refresh callback can receive both.
     * States built before a coupon is loaded carry only the id. States built from a loaded coupon
     * derive the id from userCoupon.id, so the two values cannot disagree there.
     */
    sealed class CouponState {
        abstract val userCoupon: UserCoupon?
        abstract val userCouponId: String?

        data class InitState(
            override val userCouponId: String,
            override val userCoupon: UserCoupon? = null,
        ) : CouponState()

        /**
         * Base class for the failure states. It is abstract but not sealed, so subclasses outside
         * this sealed hierarchy are possible. userCouponId is final so subclasses can only set it
         * through the constructor. userCoupon stays open, which lets ConsumeFailedState and
         * ReadFailedState narrow it to a non-null UserCoupon.
         */
        abstract class ErrorState(
            final override val userCouponId: String?,
            override val userCoupon: UserCoupon?,
            val errorData: ErrorData?,
            val throwable: Throwable?,
        ) : CouponState() {
            // At least one error source must be present. A subclass that passes errorData = null
            // therefore fails at construction with IllegalArgumentException when throwable is also
            // null. This guarantee keeps resolveErrorData from ever building an ErrorData that has
            // neither a title nor a message source.
            init {
                require(errorData != null || throwable != null) { "errorData and throwable are null" }
            }

            // Picks the first available source in a fixed order: the explicit errorData, then the
            // errorData carried by an AppmakerApiException, then a fresh ErrorData whose second
            // argument is the localized message from getErrorMessage. For example, a
            // ConsumeFailedState holding a non-API exception has errorData null and fails the
            // cast. It ends in the third branch, with null in the other three fields. The context
            // is needed only for that last branch.
            fun resolveErrorData(context: Context): ErrorData {
                return this.errorData ?: (throwable as? AppmakerApiException)?.errorData
                ?: ErrorData(null, throwable?.let { getErrorMessage(context, it) }, null, null)
            }

        }

        /**
         * Shown as a blank themed background, like InitState. The optional userCoupon lets a
         * caller keep a previously loaded coupon while the id is being fetched again.
         */
        data class LoadingState(
            override val userCouponId: String,
            override val userCoupon: UserCoupon? = null,
        ) : CouponState()

        /**
         * retryCount is stored with the state but is not read anywhere in this UI; rendering
         * depends only on userCoupon.
         */
        data class LoadedState(
            override val userCoupon: UserCoupon,
            val retryCount: Int
        ) : CouponState() {
            override val userCouponId: String = userCoupon.id
        }

        /**
         * Keeps the current coupon so the screen can keep showing its details under an overlay
         * while it refreshes, instead of clearing to the blank background.
         */
        data class ReloadingState(
            override val userCoupon: UserCoupon
        ) : CouponState() {
            override val userCouponId: String = userCoupon.id
        }

        /**
         * Shows the yes/no consume dialog. Confirming sends an empty passcode through the same
         * callback the passcode dialog uses.
         */
        data class ConsumeConfirmState(
            override val userCoupon: UserCoupon
        ) : CouponState() {
            override val userCouponId: String = userCoupon.id
        }

        /**
         * Shows the passcode entry dialog over the coupon details. The typed text goes to
         * onClickConsumeCoupon.
         */
        data class ConfirmPasscodeState(
            override val userCoupon: UserCoupon
        ) : CouponState() {
            override val userCouponId: String = userCoupon.id
        }

        /**
         * Rendered exactly like LoadedState. The consumed result has to be visible through the
         * flags of the UserCoupon it carries, such as isUsed, because no separate success view
         * exists.
         */
        data class ConsumedState(
            override val userCoupon: UserCoupon
        ) : CouponState() {
            override val userCouponId: String = userCoupon.id
        }

        /**
         * Rendered exactly like LoadedState, so the page stays fully interactive while the read
         * request runs.
         */
        data class ReadRequestingState(
            override val userCoupon: UserCoupon
        ) : CouponState() {
            override val userCouponId: String = userCoupon.id
        }

        /**
         * Shown with the same overlay as ReloadingState while the consume request runs.
         */
        data class ConsumeRequestingState(
            override val userCoupon: UserCoupon
        ) : CouponState() {
            override val userCouponId: String = userCoupon.id
        }

        /**
         * errorData is always null here, so the throwable must be non-null or the ErrorState check
         * fails. The id is taken from the coupon.
         */
        class ConsumeFailedState(
            override val userCoupon: UserCoupon,
            throwable: Throwable?,
        ) : ErrorState(
            userCouponId = userCoupon.id,
            userCoupon = userCoupon,
            errorData = null,
            throwable = throwable,
        )

        /**
         * Same construction rule as ConsumeFailedState: the throwable is the only error source and
         * must be non-null.
         */
        class ReadFailedState(
            override val userCoupon: UserCoupon,
            throwable: Throwable?,
        ) : ErrorState(
            userCouponId = userCoupon.id,
            userCoupon = userCoupon,
            errorData = null,
            throwable = throwable,
        )

        /**
         * The only failure state that may lack a coupon or an id. It is also the only one that can
         * carry ready-made ErrorData, so either errorData or throwable may be null, but not both.
         */
        class GenericErrorState(
            userCouponId: String?,
            userCoupon: UserCoupon?,
            errorData: ErrorData?,
            throwable: Throwable?,
        ) : ErrorState(
            userCouponId = userCouponId,
            userCoupon = userCoupon,
            errorData = errorData,
            throwable = throwable
        )
    }

    /**
     * All navigation and network work is delegated to the caller through these callbacks. Several
     * states render through the same helpers, so changing CouponDetailView affects most branches
     * at once.
     */
    @Composable
    fun CouponContent(
        uiState: CouponState,
        onRequestRefresh: (userCouponId: String, userCoupon: UserCoupon?) -> Unit,
        onClickUseCoupon: (UserCoupon) -> Unit,
        onClickCopyCouponCode: (UserCoupon) -> Unit,
        onClickUseCouponForShopify: (UserCoupon) -> Unit,
        onClickFindShopBranch: (UserCoupon) -> Unit,
        onClickConsumeCoupon: (UserCoupon, passcode: String) -> Unit,
        onRequestBackToLoadState: (UserCoupon) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The else branch is required because ErrorState is abstract but not sealed, so the
        // compiler cannot prove the listed cases are complete. An ErrorState subclass not listed
        // here would render nothing.
        when (uiState) {
            is CouponState.LoadedState -> {
                CouponDetailView(
                    userCoupon = uiState.userCoupon,
                    onClickUseCoupon = onClickUseCoupon,
                    onClickCopyCouponCode = onClickCopyCouponCode,
                    onClickUseCouponForShopify = onClickUseCouponForShopify,
                    onClickFindShopBranch = onClickFindShopBranch,
                    modifier = modifier,
                )
            }

            is CouponState.ReadRequestingState -> {
                CouponDetailView(
                    userCoupon = uiState.userCoupon,
                    onClickUseCoupon = onClickUseCoupon,
                    onClickCopyCouponCode = onClickCopyCouponCode,
                    onClickUseCouponForShopify = onClickUseCouponForShopify,
                    onClickFindShopBranch = onClickFindShopBranch,
                    modifier = modifier,
                )
            }

            is CouponState.InitState -> {
                // No coupon is guaranteed yet, so only the themed background is drawn. userCoupon
                // is ignored even when it is set.
                AppComponents.ThemedBackground(
                    modifier = modifier,
                )
            }

            is CouponState.LoadingState -> {
                AppComponents.ThemedBackground(
                    modifier = modifier,
                )
            }

            is CouponState.ReloadingState -> {
                // The detail view stays visible under an overlay while the coupon is reloaded.
                LoadingContentView(
                    modifier = modifier,
                    userCoupon = uiState.userCoupon,
                )
            }

            is CouponState.ConsumeConfirmState -> {
                // Cancel returns the coupon through onRequestBackToLoadState. The caller is
                // expected to restore a loaded state from it.
                ConsumeConfirmDialog(
                    userCoupon = uiState.userCoupon,
                    modifier = modifier,
                    onConfirmButtonClicked = onClickConsumeCoupon,
                    onCancelButtonClicked = onRequestBackToLoadState,
                )
            }

            is CouponState.ConfirmPasscodeState -> {
                ConfirmPasscodeDialog(
                    userCoupon = uiState.userCoupon,
                    modifier = modifier,
                    onConfirmButtonClicked = onClickConsumeCoupon,
                    onCancelButtonClicked = onRequestBackToLoadState,
                )
            }

            is CouponState.ConsumeRequestingState -> {
                LoadingContentView(
                    modifier = modifier,
                    userCoupon = uiState.userCoupon,
                )
            }

            is CouponState.ConsumedState -> {
                CouponDetailView(
                    userCoupon = uiState.userCoupon,
                    onClickUseCoupon = onClickUseCoupon,
                    onClickCopyCouponCode = onClickCopyCouponCode,
                    onClickUseCouponForShopify = onClickUseCouponForShopify,
                    onClickFindShopBranch = onClickFindShopBranch,
                    modifier = modifier,
                )
            }

            is CouponState.ConsumeFailedState -> {
                // Consume failures offer only dismissal and no retry. Dismissing goes back through
                // onRequestBackToLoadState.
                DismissErrorDialog(
                    userCoupon = uiState.userCoupon,
                    errorData = uiState.resolveErrorData(LocalContext.current),
                    modifier = modifier,
                    onDismissButtonClicked = onRequestBackToLoadState,
                )
            }

            is CouponState.ReadFailedState -> {
                // Read failures offer both reload and cancel. Reload reuses onRequestRefresh with
                // the coupon's own id.
                ReloadErrorDialog(
                    userCoupon = uiState.userCoupon,
                    errorData = uiState.resolveErrorData(LocalContext.current),
                    modifier = modifier,
                    onRefreshButtonClicked = onRequestRefresh,
                    onCancelButtonClicked = onRequestBackToLoadState,
                )
            }

            is CouponState.GenericErrorState -> {
                // The fallback to the network error string applies when the resolved ErrorData has
                // no detail. For example, a state holding only a throwable whose localized message
                // is null ends up showing that string.
                val errorData = uiState.resolveErrorData(LocalContext.current)
                // The result of isAuth() is passed as isLoading. The refresh callback fires only
                // when userCouponId is non-null; otherwise pressing refresh does nothing, because
                // without an id there is nothing to request.
                ErrorScreen.Root(
                    modifier = modifier,
                    isLoading = errorData.isAuth(),
                    errorMessage = errorData.detail ?: stringResource(id = R.string.appmaker_error_network),
                    onRequestRefresh = {
                    uiState.userCouponId
                        ?.let { onRequestRefresh(it, uiState.userCoupon) }
                })
            }

            else -> {
            }
        }
    }

    /**
     * The detail view is drawn first and the dialog second inside the same Box, so the dialog sits
     * above the page. The page's buttons get no-op callbacks, so nothing behind the dialog can
     * start another action.
     */
    @Composable
    fun ReloadErrorDialog(
        userCoupon: UserCoupon,
        errorData: ErrorData,
        onRefreshButtonClicked: (userCouponId: String, userCoupon: UserCoupon?) -> Unit,
        onCancelButtonClicked: (UserCoupon) -> Unit,
        modifier: Modifier,
    ) {
        Box(
            modifier = modifier,
        ) {
            CouponDetailView(
                userCoupon = userCoupon,
                onClickUseCoupon = {},
                onClickCopyCouponCode = {},
                onClickUseCouponForShopify = {},
                onClickFindShopBranch = {},
            )
            // Tapping outside the dialog or pressing cancel both go to onCancelButtonClicked. Only
            // the confirm button triggers a refresh, with the coupon's id and the coupon itself.
            AppComponents.AlertDialog(
                onDismissRequest = {
                    onCancelButtonClicked(userCoupon)
                },
                title = errorData.title,
                text = errorData.detail,
                confirmButtonText = stringResource(id = R.string.button_reload),
                onConfirmClicked = {
                    onRefreshButtonClicked(userCoupon.id, userCoupon)
                },
                dismissButtonText = stringResource(id = R.string.button_cancel),
                onDismissClicked = {
                    onCancelButtonClicked(userCoupon)
                },
            )
        }
    }

    /**
     * Shared page layout used by every state that has a coupon. It is vertically scrollable and is
     * the only place the coupon's fields are shown. Which actions appear depends on isEcCoupon,
     * the Shopify flags and LocalDiscountPointState. isUsable controls whether those actions are
     * enabled.
     */
    @Composable
    fun CouponDetailView(
        userCoupon: UserCoupon,
        onClickUseCoupon: (UserCoupon) -> Unit,
        onClickCopyCouponCode: (UserCoupon) -> Unit,
        onClickUseCouponForShopify: (UserCoupon) -> Unit,
        onClickFindShopBranch: (UserCoupon) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier.verticalScroll(rememberScrollState()),
        ) {
            // The image area keeps a 375:232 ratio, so its height follows the width. A width of
            // 375dp gives 232dp, and 300dp gives about 185.6dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(375f / 232f)
            ) {
                // contentDescription is null, so screen readers skip the image. The placeholder
                // painter is built from a lambda that returns null.
                AsyncImage(
                    model = userCoupon.imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = rememberPainter { null },
                )

                // 利用済み・利用不可のメッセージ
                val message = when {
                    // isUsed is tested before isNotUsable, so a coupon that is both used and not
                    // usable shows the used message. A used coupon with no usedAt shows "-" in
                    // place of the time.
                    userCoupon.isUsed -> {
                        val usedAtText =
                            userCoupon.usedAt?.let { formatDate("yyyy/MM/dd HH:mm", it) }
                                ?: "-"
                        stringResource(id = R.string.message_used_coupon, usedAtText)
                    }

                    userCoupon.isNotUsable -> {
                        stringResource(id = R.string.message_disabled_coupon)
                    }

                    else -> null
                }

                // The overlay covers the whole image with 90% opaque white, so a used or disabled
                // coupon's image shows only faintly behind the centered text.
                if (message != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White.copy(alpha = 0.9f), RectangleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        // In inspection (preview) mode a fixed AppTypography(16.sp) is used
                        // instead of the composition local.
                        val typography =
                            if (LocalInspectionMode.current) AppTypography(16.sp) else LocalAppTypography.current
                        Text(
                            text = message,
                            style = typography.body.copy(color = Color(0xFF969696)),
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            Column(
                modifier = Modifier.padding(horizontal = 20.dp),
            ) {
                // The title is capped at two lines and cut with an ellipsis, which keeps the rest
                // of the layout from being pushed down by a long title.
                Text(
                    text = userCoupon.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = appTypography().title.copy(color = appColors().textPrimary),
                )

                Spacer(modifier = Modifier.height(5.dp))

                // A missing expiry date is shown with the no-expiration label instead of a
                // formatted date. Either text is then placed into the same format string.
                val expiredAtText = userCoupon.expiredAt?.let { date ->
                    formatDate("yyyy/MM/dd", date)
                }
                    ?: stringResource(id = R.string.label_coupon_no_expiration)
                Text(
                    text = stringResource(id = R.string.format_coupon_expired_at, expiredAtText),
                    style = appTypography().caption.copy(color = appColors().textSecondary),
                )

                Spacer(modifier = Modifier.height(20.dp))

                // EC coupons show their code in a bordered box plus copy or Shopify actions. All
                // other coupons get a single use button and, further down, a shop finder button.
                if (userCoupon.isEcCoupon) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(1.dp, appColors().border, RoundedCornerShape(5.dp))
                            .padding(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(id = R.string.label_coupon_code),
                            style = appTypography().label.copy(color = appColors().textSecondary),
                        )
                        Text(
                            text = userCoupon.code,
                            style = appTypography().headline,
                        )
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                        horizontalArrangement = Arrangement.spacedBy(20.dp),
                    ) {
                        // The two-button layout appears only when all three conditions hold: the
                        // discount-point local is false, the coupon is a Shopify coupon, and a
                        // shareable link is available. Otherwise only the copy button appears. In
                        // the two-button case the copy button is never disabled and switches to
                        // its outlined look while the coupon is usable. The Shopify button is
                        // enabled only when the coupon is usable.
                        if (!LocalDiscountPointState.current && userCoupon.isShopifyCoupon && userCoupon.isShopifyShareableLinkAvailable) {
                            AppComponents.StyledButton(
                                text = stringResource(id = R.string.button_copy_coupon_code),
                                onClick = { onClickCopyCouponCode(userCoupon) },
                                modifier = Modifier
                                    .weight(1f)
                                    .heightIn(min = 45.dp),
                                outlined = userCoupon.isUsable
                            )
                            AppComponents.TextButton(
                                text = stringResource(id = R.string.button_consume_coupon_for_ec),
                                onClick = { onClickUseCouponForShopify(userCoupon) },
                                modifier = Modifier
                                    .weight(1f)
                                    .heightIn(min = 45.dp),
                                enabled = userCoupon.isUsable
                            )
                        } else {
                            // Here the copy action is disabled once the coupon is not usable. In
                            // the Shopify layout above, the copy button stays clickable.
                            AppComponents.TextButton(
                                text = stringResource(id = R.string.button_copy_coupon_code),
                                onClick = { onClickCopyCouponCode(userCoupon) },
                                modifier = Modifier
                                    .weight(1f)
                                    .heightIn(min = 45.dp),
                                enabled = userCoupon.isUsable
                            )
                        }
                    }
                } else {
                    // Fills the width because it is the only action button for non-EC coupons, and
                    // it is disabled when the coupon is not usable.
                    AppComponents.TextButton(
                        text = stringResource(id = R.string.button_use_coupon),
                        onClick = { onClickUseCoupon(userCoupon) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 45.dp),
                        enabled = userCoupon.isUsable
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))

                Text(
                    text = userCoupon.description,
                    style = appTypography().caption.copy(color = appColors().textPrimary),
                )

                // The shop finder button is always enabled for non-EC coupons, even when the
                // coupon is used or disabled.
                if (!userCoupon.isEcCoupon) {
                    Spacer(modifier = Modifier.height(20.dp))
                    AppComponents.StyledButton(
                        text = stringResource(id = R.string.button_find_shop_branch),
                        onClick = {
                            onClickFindShopBranch(userCoupon)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 42.dp),
                    )
                }
            }

            // The extra 100dp at the bottom lets the last content scroll clear of the screen edge.
            Spacer(modifier = Modifier.height(100.dp))
        }
    }

    /**
     * Same layering as ReloadErrorDialog, but with a single button. Both that button and an
     * outside dismiss report the same callback, so the caller cannot tell them apart.
     */
    @Composable
    fun DismissErrorDialog(
        userCoupon: UserCoupon,
        errorData: ErrorData,
        onDismissButtonClicked: (UserCoupon) -> Unit,
        modifier: Modifier,
    ) {
        Box(
            modifier = modifier,
        ) {
            CouponDetailView(
                userCoupon = userCoupon,
                onClickUseCoupon = {},
                onClickCopyCouponCode = {},
                onClickUseCouponForShopify = {},
                onClickFindShopBranch = {},
            )
            AppComponents.AlertDialog(
                onDismissRequest = {
                    onDismissButtonClicked(userCoupon)
                },
                title = errorData.title,
                text = errorData.detail,
                confirmButtonText = stringResource(id = R.string.button_dismiss),
                onConfirmClicked = {
                    onDismissButtonClicked(userCoupon)
                }
            )
        }
    }

    /**
     * The parameter name password is only a label; the value passed is the text typed into the
     * field below.
     */
    @Composable
    fun ConfirmPasscodeDialog(
        userCoupon: UserCoupon,
        onConfirmButtonClicked: (UserCoupon, password: String) -> Unit,
        onCancelButtonClicked: (UserCoupon) -> Unit,
        modifier: Modifier,
    ) {
        // 入力中のパスコード
        val passcode = remember { mutableStateOf("") }
        // passcode lives only while this dialog is in the composition. Leaving
        // ConfirmPasscodeState, for example to ConsumeRequestingState, drops it, so the field
        // starts empty if the dialog is shown again.
        Box(
            modifier = modifier,
        ) {
            CouponDetailView(
                userCoupon = userCoupon,
                onClickUseCoupon = {},
                onClickCopyCouponCode = {},
                onClickUseCouponForShopify = {},
                onClickFindShopBranch = {},
            )
            // This dialog is given no dismiss handler, so leaving it without submitting goes
            // through the cancel button.
            AppComponents.Dialog(
                padding = PaddingValues(20.dp),
            ) {
                Column {
                    OutlinedTextField(
                        value = passcode.value,
                        onValueChange = { passcode.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // The current text is sent as entered, including an empty string. Checking the
                    // passcode is left to the caller.
                    AppComponents.TextButton(
                        text = stringResource(id = R.string.button_consume_coupon),
                        onClick = {
                            onConfirmButtonClicked(userCoupon, passcode.value)
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    AppComponents.StyledButton(
                        text = stringResource(id = R.string.button_cancel),
                        onClick = {
                            onCancelButtonClicked(userCoupon)
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }

    @Composable
    fun ConsumeConfirmDialog(
        userCoupon: UserCoupon,
        onConfirmButtonClicked: (UserCoupon, passcode: String) -> Unit,
        onCancelButtonClicked: (UserCoupon) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Box(
            modifier = modifier,
        ) {
            CouponDetailView(
                userCoupon = userCoupon,
                onClickUseCoupon = {},
                onClickCopyCouponCode = {},
                onClickUseCouponForShopify = {},
                onClickFindShopBranch = {},
            )
            // The coupon title is inserted into the dialog title. Confirming passes an empty
            // passcode, which keeps this path on the same callback signature as
            // ConfirmPasscodeDialog.
            AppComponents.ConfirmDialog(
                title = stringResource(
                    id = R.string.dialog_title_confirm_using_coupon,
                    userCoupon.title
                ),
                description = stringResource(id = R.string.dialog_message_confirm_using_coupon),
                confirmButtonText = stringResource(id = R.string.button_consume_coupon),
                onConfirmButtonClicked = {
                    onConfirmButtonClicked(userCoupon, "")
                },
                dismissButtonText = stringResource(id = R.string.button_cancel),
                onDismissButtonClicked = {
                    onCancelButtonClicked(userCoupon)
                },
                padding = PaddingValues(20.dp),
            )
        }
    }

    /**
     * Used for both ReloadingState and ConsumeRequestingState. The detail view's actions are
     * no-ops, so nothing can be started while a request is running.
     */
    @Composable
    fun LoadingContentView(
        userCoupon: UserCoupon,
        modifier: Modifier = Modifier,
    ) {
        Box(
            modifier = modifier,
        ) {
            CouponDetailView(
                userCoupon = userCoupon,
                onClickUseCoupon = {},
                onClickCopyCouponCode = {},
                onClickUseCouponForShopify = {},
                onClickFindShopBranch = {},
            )
            // Drawn after the detail view in the same Box, so it is layered above the page
            // content.
            AppComponents.ThemedSurface()
        }
    }
}
