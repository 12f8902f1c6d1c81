package sc.stamp.appmaker.data.parameter

/**
 * The body that signs in: the app's codes (or, for STORES, the client's credentials), the device and
 * the credentials, with the referral code that the member typed.
 */
class LoginUserParameters private constructor(
    val appmakerCode: String?,
    val miniAppCode: String?,
    val clientId: String?,
    val clientSecret: String?,
    val deviceUuid: String,
    val data: Data,
    val promoCode: String?,
) {
    constructor(appmakerCode: String, miniAppCode: String, deviceUuid: String, data: Data, promoCode: String?) :
        this(appmakerCode, miniAppCode, null, null, deviceUuid, data, promoCode)

    companion object {
        /**
         * The STORES form, which names the client instead of the app.
         */
        operator fun invoke(clientId: String?, clientSecret: String?, uuid: String, data: Data, promotionCode: String?) =
            LoginUserParameters(null, null, clientId, clientSecret, uuid, data, promotionCode)
    }

    sealed class Data {
        class Email(val email: String, val password: String) : Data()
    }
}
