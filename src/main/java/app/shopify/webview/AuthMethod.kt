package app.shopify.webview

/**
 * What the auth screen opens with: the choice of login or a new account, or one of them directly.
 * The order matters: [AuthToolbarListener] picks the toolbar icon by ordinal.
 */
enum class AuthMethod {
    UNSPECIFIED,
    CREATE,
    LOGIN,
}
