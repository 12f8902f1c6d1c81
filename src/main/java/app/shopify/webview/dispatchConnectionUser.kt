/*
 * Links a LINE account to the given user through the social-plus repository and moves the shopping
 * state machine to linked-succeeded on success or to linked-failed on an exception.
 * isFetchingAccessToken is raised before the request and lowered after it.
 */
package app.shopify.webview

import sc.stamp.appmaker.data.shopify.social_plus.LineCertificate
import sc.stamp.appmaker.data.shopify.social_plus.SocialPlusProvider
import sc.stamp.appmaker.model.shopify.ShoppingStateMachine

internal suspend fun ShopifyWebViewViewModel.dispatchConnectionUser(
    userId: Int,
    socialPlusCertificate:LineCertificate
) {
    isFetchingAccessToken.value = true
    socialPlusRepository.addSnsIntegration(userId, SocialPlusProvider.LINE,socialPlusCertificate).let {result->
        if(result.isSuccess){
            shoppingStateMachine?.transition(ShoppingStateMachine.Event.OnLinkedLineSucceeded)
        }
        if(result.exceptionOrNull()!= null){
            shoppingStateMachine?.transition(ShoppingStateMachine.Event.OnLinkedLineFailed)
        }
    }
    isFetchingAccessToken.value = false
}
