package sc.stamp.appmaker.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * One order of the order history, with its items. Prices are in yen, tax included.
 */
@Parcelize
data class Order(
    val identifier: String,
    val orderedAt: Date,
    val shopBranchName: String?,
    val totalPrice: Int,
    val pointsAcquired: Int,
    val orderItems: List<Item>,
) : Parcelable {

    /**
     * The first item's product name, which the list shows for the whole order.
     */
    val primaryProductName: String
        get() = orderItems.firstOrNull()?.productName.orEmpty()

    /**
     * How many items come after the first one: 0 for an order of one item.
     */
    val orderItemCountWithoutPrimaryItem: Int
        get() = (orderItems.size - 1).coerceAtLeast(0)

    @Parcelize
    data class Item(
        val productName: String,
        val priceWithTax: Int,
        val quantity: Int,
        val variations: List<String>,
        val url: String?,
    ) : Parcelable {
        /**
         * True when url is an http or https URL, which the item's button opens.
         */
        val hasValidUrl: Boolean
            get() = url != null && (url.startsWith("https://") || url.startsWith("http://"))
    }
}
