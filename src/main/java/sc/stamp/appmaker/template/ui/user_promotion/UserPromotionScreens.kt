/*
 * Draws the invite-code screen from a UiState that the caller owns and passes in. Initial and
 * Loading show a spinner. Error shows a message and a reload button that calls onLoad. Success
 * shows the promo code, copy and share buttons, and up to two coupon cards taken from the optional
 * meta. The composables keep no state of their own apart from the scroll position, and copy and
 * share hand the whole UserPromotion back to the caller.
 */
package sc.stamp.appmaker.template.ui.user_promotion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dialogs.ContentScope
import app.dialogs.StyledButton
import app.dialogs.TextButton
import app.support.rememberPainter
import coil.compose.AsyncImage
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.AppmakerApiException
import sc.stamp.appmaker.data.UserPromotion
import sc.stamp.appmaker.data.UserPromotionMeta
import sc.stamp.appmaker.model.UserPromotionCoupon
import theme.AppTheme

/**
 * 友達紹介画面: 会員の招待コード、コピーと招待 (共有) のボタン、紹介した方・された方への特典クーポン。
 */
object UserPromotionScreens {

    /**
     * Only Success carries data. A null userPromotionMeta there is allowed and just means no
     * coupon cards follow the buttons.
     */
    sealed class UiState {
        /** まだ読み込んでいない */
        object Initial : UiState()
        object Loading : UiState()
        data class Success(val userPromotion: UserPromotion, val userPromotionMeta: UserPromotionMeta?) : UiState()
        /**
         * Keeps the Throwable itself so the content can show the API's own detail text when it is
         * an AppmakerApiException.
         */
        data class Error(val throwable: Throwable) : UiState()
    }

    /**
     * Nothing here calls onLoad for Initial, so the caller has to start the first load. The only
     * use of onLoad is the reload button in the Error branch.
     */
    @Composable
    fun UserPromotionContent(
        state: UiState,
        onLoad: () -> Unit,
        onCopy: (UserPromotion) -> Unit,
        onShare: (UserPromotion) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The when covers every UiState subclass, so adding a state to the sealed class means
        // adding a branch here.
        when (state) {
            // Initial and Loading look the same, with the spinner centred in the full size of the
            // given modifier.
            UiState.Initial, UiState.Loading -> Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            is UiState.Error -> Column(
                modifier = modifier.fillMaxSize().padding(20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // API のエラーはその文言、それ以外は通信エラー
                val message = (state.throwable as? AppmakerApiException)?.errorData?.detail
                    ?: stringResource(R.string.appmaker_error_network)
                Text(text = message, style = AppTheme.typography.primary, textAlign = TextAlign.Center)
                Spacer(Modifier.height(20.dp))
                // The button passes onLoad unchanged, so any retry logic lives in the caller.
                ContentScope.StyledButton(text = stringResource(R.string.button_reload), onClick = onLoad)
            }
            is UiState.Success -> Promotion(state.userPromotion, state.userPromotionMeta, onCopy, onShare, modifier)
        }
    }

    /**
     * The code, the buttons and each coupon section are stacked in one Column, so the Spacers
     * between them set all the vertical gaps.
     */
    @Composable
    private fun Promotion(
        userPromotion: UserPromotion,
        meta: UserPromotionMeta?,
        onCopy: (UserPromotion) -> Unit,
        onShare: (UserPromotion) -> Unit,
        modifier: Modifier,
    ) {
        // The padding comes after verticalScroll, so the 20dp inset sits inside the scrolled
        // content and scrolls with it. The scroll position is remembered across recompositions.
        Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp)) {
            Text(
                text = stringResource(R.string.label_user_promotion_code),
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.secondary.copy(color = AppTheme.colors.secondaryText),
                textAlign = TextAlign.Center,
            )
            // Drawn in heroBold, which is 1.5 times the base size (24sp with the default 16sp
            // base).
            Text(
                text = userPromotion.promoCode,
                modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
                style = AppTheme.typography.heroBold,
                textAlign = TextAlign.Center,
            )
            // Each button takes weight(1f), so both share the row width equally after the 20dp
            // gap. For example, 320dp of content width gives 150dp per button. heightIn keeps them
            // at least 45dp tall even with a short label.
            Row(horizontalArrangement = Arrangement.spacedBy(20.dp)) {
                ContentScope.StyledButton(
                    text = stringResource(R.string.button_copy_promotion_code),
                    onClick = { onCopy(userPromotion) },
                    modifier = Modifier.weight(1f).heightIn(min = 45.dp),
                )
                ContentScope.TextButton(
                    text = stringResource(R.string.button_share_promotion_code),
                    onClick = { onShare(userPromotion) },
                    modifier = Modifier.weight(1f).heightIn(min = 45.dp),
                )
            }
            // Each coupon that is present becomes a (label, coupon) pair, inviter first and then
            // invitee. Missing coupons are dropped, and a null meta gives an empty list, so
            // nothing is drawn below the buttons.
            listOfNotNull(
                meta?.inviterCoupon?.let { stringResource(R.string.label_inviter_coupon) to it },
                meta?.inviteeCoupon?.let { stringResource(R.string.label_invitee_coupon) to it },
            ).forEach { coupon ->
                Spacer(Modifier.height(30.dp))
                // Gets the whole label and coupon pair, while CouponCard below gets only the
                // coupon.
                PromotionTabContent(coupon)
                Spacer(Modifier.height(10.dp))
                CouponCard(coupon.second)
            }
        }
    }

    /**
     * Emits its parts straight into the caller's Column, with no container of its own, so they
     * stack there.
     */
    @Composable
    private fun CouponCard(coupon: UserPromotionCoupon) {
        // The aspect ratio fixes the height from the width: at 320dp wide the image is about 198dp
        // tall (320 × 232 / 375). That space is kept before the image has loaded. A null content
        // description leaves the image out of accessibility text.
        AsyncImage(
            model = coupon.imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(375f / 232f),
            placeholder = rememberPainter { null },
        )
        Spacer(Modifier.height(10.dp))
        Text(text = coupon.title, style = AppTheme.typography.title.copy(color = AppTheme.colors.textPrimary))
        // expiredAt is passed as the format argument of the string resource, so its placement and
        // wording come from the resource.
        Text(
            text = stringResource(R.string.format_coupon_expired_at, coupon.expiredAt),
            style = AppTheme.typography.caption.copy(color = AppTheme.colors.textSecondary),
        )
        Spacer(Modifier.height(5.dp))
        Text(text = coupon.description, style = AppTheme.typography.caption.copy(color = AppTheme.colors.textPrimary))
    }
}
