package icons

import android.graphics.drawable.Drawable
import android.view.MenuItem
import androidx.annotation.ColorInt
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Sets a loaded toolbar icon on its menu item, tinted with [color].
 */
class MenuIconTarget(@ColorInt private val color: Int, private val menuItem: MenuItem) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        menuItem.icon = resource.mutate().apply { setTint(color) }
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
