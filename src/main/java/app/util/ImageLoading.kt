package app.util

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads the image at [url] into this view, its corners rounded by [cornerRadius] px (0: square);
 * [centerCrop] crops the image to fill the view, as [ImageBindingAdapters.loadImage] does.
 */
fun ImageView.loadImage(url: String?, cornerRadius: Int, centerCrop: Boolean) {
    val transformations = listOfNotNull<Transformation<Bitmap>>(
        if (centerCrop) CenterCrop() else null,
        if (cornerRadius > 0) RoundedCorners(cornerRadius) else null,
    )
    var request = Glide.with(this).load(url)
    if (transformations.isNotEmpty()) {
        request = request.transform(*transformations.toTypedArray())
    }
    request.into(this)
}
