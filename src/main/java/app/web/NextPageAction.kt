/*
 * Navigation directions for the next-page action, building a fresh Bundle that holds the url under
 * the key "url" on each access.
 */
package app.web

import android.os.Bundle

import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

class NextPageAction(val url: String) : NavDirections {
    override val arguments: Bundle get() {
        val args = Bundle()
        args.putString("url", this.url)

        return args
    }

    override val actionId: Int get() = R.id.action_nextPage

    /**
     * Equality and hash use only url, and an instance never equals a NextPageDirections even with
     * the same url.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NextPageAction) {
            return false
        }
        return url == other.url
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionNextPage(url=$url)"
    }
}
