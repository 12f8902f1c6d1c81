/*
 * Wraps a URL string and rejects malformed http or https values at construction.
 */
package app.support

import java.net.URL

class WebUrl(val value: String) {

    override fun toString(): String {
        return value
    }

    /**
     * HTTPSプロトコルの[WebUrl]を構築するためのクラスです。
     */
    class SecureUrlBuilder(val host: String) {
        fun build(): WebUrl {
            return WebUrl(value = "https://$host")
        }
    }

    init {
        // http(s)の場合はURLとして解析できるか確認する
        if (value.startsWith("http://") || value.startsWith("https://")) {
            // A malformed value makes URL throw MalformedURLException; the path that is read is
            // discarded.
            URL(value).path
        }
    }
}
