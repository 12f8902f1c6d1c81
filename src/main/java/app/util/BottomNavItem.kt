package app.util

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import sc.stamp.appmaker.data.type.AppItemType

/**
 * 下部ナビゲーションのタブ一つ。タブごとに NavHostFragment を [fragmentTag] で置き、
 * メニュー項目の id は [menuItemId] (タブの順番から決まる) です。
 *
 * @param navId タブのナビゲーショングラフ
 * @param screenId グラフの開始画面
 * @param bundle 開始画面の引数
 */
data class BottomNavItem(
    val index: Int,
    val type: AppItemType,
    val title: String,
    val link: String? = null,
    val iconUrl: String? = null,
    @DrawableRes val iconRes: Int? = null,
    @NavigationRes val navId: Int,
    @IdRes val screenId: Int? = null,
    val bundle: Bundle? = null,
) {
    val fragmentTag: String get() = "bottomNavigation#$index"

    val menuItemId: Int get() = MENU_ITEM_ID_BASE + index

    companion object {
        private const val MENU_ITEM_ID_BASE = 0x1000

        /** ログインしていないときにログイン入口を開くタブの引数 */
        fun authTopBundle(title: String): Bundle = Bundle().apply {
            putString("title", title)
            putString("tracking_screen", title)
        }
    }
}
