package app.shopify.webview

import app.support.ValidatedUrl
import sc.stamp.appmaker.template.ui.account.ShopifyWebViewFragment

class SessionUrlLoader(
    private val fragment: ShopifyWebViewFragment
) : Function1<Unit, Unit> {
    override operator fun invoke(p1: Unit) {
        // The birthday LiveData value goes into the multipass path; when it is null, nothing
        // loads. Results go to a new MultipassResultHandler.
        fragment.viewModel().getBirthdayLiveData()
            .getValue()?.let { token ->
                ShopifyWebViewFragment.loadUrlInSession(
                    fragment = fragment,
                    targetView = fragment.binding.sessionWebView,
                    url = ValidatedUrl(
                        fragment.urlBuilderFactory.builder().path("/account/login/multipass/$token").toString(),
                    ).getValue(),
                    callback = MultipassResultHandler(fragment)::handleMultipassResult,
                )
            }
    }
}
