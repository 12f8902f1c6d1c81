/*
 * Maps a menu item to its item id; reuse the shared instance.
 */
package app.template

import android.view.MenuItem

class MenuItemIdMapper : (MenuItem) -> Int {

    override fun invoke(p1: MenuItem): Int = p1.itemId

    companion object {
        val ID_MAPPER = MenuItemIdMapper()
    }
}
