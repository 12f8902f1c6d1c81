package sc.stamp.appmaker.data

import sc.stamp.appmaker.data.brarizo.StoresEcShopSid

/**
 * The meta of a sign-in or sign-up response. token is the bearer token of the session, null when no
 * member was found (a social login that has no member yet gives only socialPlusUserId).
 */
data class Token(
    val token: String?,
    val isUserFound: Boolean,
    val isSocialPlusUserFound: Boolean,
    val socialPlusUserId: String?,
    val storesEcShopSid: StoresEcShopSid?,
)
