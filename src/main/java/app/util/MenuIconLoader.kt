/*
 * A Glide CustomTarget that wraps each loaded bitmap in a BitmapDrawable with the context's
 * resources and sets it as the menu item's icon. Clearing does nothing, so the last icon stays.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * メニュー項目のアイコンに画像を設定
 */
class MenuIconLoader(val context: Context, val menuItem: MenuItem) : CustomTarget<Bitmap>() {

    /**
     * The menu item keeps its current icon when the load is cleared; no placeholder is applied.
     */
    override fun onLoadCleared(placeholder: Drawable?) = Unit

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val drawable = BitmapDrawable(context.resources, resource)
        menuItem.icon = drawable
    }
}
