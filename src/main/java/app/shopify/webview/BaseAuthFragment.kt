package app.shopify.webview

/**
 * The auth entry's base for the in-graph [sc.stamp.appmaker.template.ui.account.AuthFragment]: the
 * same screen as [AccountFragment], whose buttons lead to the `…2` callbacks.
 */
abstract class BaseAuthFragment : AccountFragment() {
    abstract fun openCreate2()

    abstract fun openLogin2()

    abstract fun openTerms2()

    abstract fun openPrivacyPolicy2()

    abstract fun openStoresPrivacyPolicy2()

    override fun openCreate() = openCreate2()

    override fun openLogin() = openLogin2()

    override fun openTerms() = openTerms2()

    override fun openPrivacyPolicy() = openPrivacyPolicy2()

    override fun openStoresPrivacyPolicy() = openStoresPrivacyPolicy2()
}
