/*
 * Applies optional profile fields to a user and then passes a User to the completion callback,
 * skipping the view model call when no field is given.
 */
package app.shopify.webview

import java.util.Date
import sc.stamp.appmaker.data.User
import sc.stamp.appmaker.data.type.Gender

class CreateUserProfileCoroutine(
    val firstName: String?,
    val lastName: String?,
    val nickname: String?,
    val birthday: Date?,
    val gender: Gender?,
    val onComplete: (User) -> Unit,
    val viewModel: ShopifyWebViewViewModel
) {
    suspend operator fun invoke(user: User) {
        if (firstName == null && lastName == null && nickname == null && birthday == null && gender == null) {
            return onComplete(user)
        } else {
            // Both onSuccess and onFailure go to onComplete, so the caller gets a User whichever
            // way the update ends.
            viewModel.updateUserProfile(
                user,
                firstName,
                lastName,
                nickname,
                birthday,
                gender,
                onSuccess = onComplete::invoke,
                onFailure = onComplete::invoke
            )
        }
    }

}
