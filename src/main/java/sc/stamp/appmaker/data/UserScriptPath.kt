package sc.stamp.appmaker.data

/**
 * A script that the Shopify web view runs. path is where the app's assets would hold it, and the
 * key that it is cached under; the pre- and post-loading scripts otherwise come from the shop
 * card's build on the script host.
 */
sealed class UserScriptPath(val path: String) {

    class PreLoading(val shopCardId: String, val accessToken: String?) :
        UserScriptPath("app_builds/$shopCardId/shopify/pre_loading.js")

    class PostLoading(val shopCardId: String, val accessToken: String?) :
        UserScriptPath("app_builds/$shopCardId/shopify/post_loading.js")

    class Custom(path: String) : UserScriptPath(path)
}
