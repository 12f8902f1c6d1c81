package sc.stamp.appmaker.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * A coupon that the member holds. It is used once usedAt is set, withdrawn once revokedAt is set,
 * and expired once expiredAt has passed; a coupon without expiredAt never expires. EC coupons carry
 * a code to enter in the EC shop instead of being used at a shop.
 */
@Parcelize
data class UserCoupon(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String?,
    val code: String,
    val expiredAt: Date?,
    val usedAt: Date?,
    val revokedAt: Date?,
    val isUnread: Boolean,
    val needEnterPasscode: Boolean,
    val isEcCoupon: Boolean,
    val isShopifyCoupon: Boolean,
    val shopifyShareableLink: String?,
) : Parcelable {

    val isUsed: Boolean
        get() = usedAt != null

    val isRevoked: Boolean
        get() = revokedAt != null

    val isExpired: Boolean
        get() = expiredAt?.before(Date()) ?: false

    /**
     * Neither used, nor withdrawn, nor expired.
     */
    val isUsable: Boolean
        get() = !isUsed && !isRevoked && !isExpired

    val isNotUsable: Boolean
        get() = !isUsable

    val isShopifyShareableLinkAvailable: Boolean
        get() = isShopifyCoupon && !shopifyShareableLink.isNullOrEmpty()
}
