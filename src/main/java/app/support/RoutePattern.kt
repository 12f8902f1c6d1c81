package app.support

class RoutePattern(allowedLocales: Array<String>, val route: String, val pattern: Regex) {

    /**
     * @param allowedLocales[Array<String>] ルートに [language/allowedLocale] を含むことを許可するリスト
     * @param route[String] アプリ内URL
     */
    constructor(allowedLocales: Array<String>, route: String) : this(
        allowedLocales,
        route,
        Regex("^(/(${allowedLocales.joinToString("|")}))?$route$")
    )

    /**
     * @param url[String] チェック対象URL
     */
    fun matches(url: String): Boolean = pattern.matches(url)

    override fun toString(): String = route
}
