/*
 * Navigation directions for the next-page action, carrying the url under "url" in a new Bundle on
 * each read; toString reads ActionNextPage.
 */
package app.web

import android.os.Bundle

import androidx.navigation.NavDirections
import jp.co.amiyakitei_group.amiyakitei.R

class NextPageDirections(val url: String) : NavDirections {
    override val arguments: Bundle get() {
        val args = Bundle()
        args.putString("url", this.url)
        return args
    }

    override val actionId: Int get() = R.id.action_nextPage

    /**
     * Equal only to another NextPageDirections with the same url, never to a NextPageAction;
     * hashCode follows url alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NextPageDirections) {
            return false
        }
        return url == other.url
    }

    override fun hashCode(): Int {
        var result: Int = url.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionNextPage(url=$url)"
    }
}
