/*
 * Extension helpers for ImageView that start Glide loads with placeholder and error images, and
 * set or clear the image tint. The default placeholder is a drawable looked up by the name logo on
 * each call.
 */
package app.coroutine

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import com.blankj.utilcode.util.ResourceUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/**
 * errorRes defaults to whatever placeholderRes resolved to, so a failed load shows the placeholder
 * image again.
 */
fun ImageView.loadImage(
    model: Any?,
    placeholderRes: Int = ResourceUtils.getDrawableIdByName("logo"),
    errorRes: Int = placeholderRes
) {
    // Glide.with(context) scopes the request to the view's context, and into(this) replaces any
    // earlier request on this view.
    val request = Glide.with(context).load(model).placeholder(placeholderRes).error(errorRes)
    request.into(this)
}

fun ImageView.loadImageWithPlaceholder(
    model: Any?,
    placeholder: Drawable? = ResourceUtils.getDrawable(ResourceUtils.getDrawableIdByName("logo")),
    error: Drawable? = placeholder
) {
    // The cross-fade factory is built but not applied to the request.
    val factory = DrawableCrossFadeFactory.Builder(300)
    factory.setCrossFadeEnabled(true)
    factory.build()
    val request = Glide.with(context).load(model).placeholder(placeholder).error(error)
    request.into(this)
}

fun ImageView.setTint(color: Int) {
    ImageViewCompat.setImageTintList(
        this,
        ColorStateList.valueOf(color)
    )
}

/**
 * A null tint list removes the tint set by setTint, so the drawable shows its own colors again.
 */
fun ImageView.clearTint() {
    ImageViewCompat.setImageTintList(
        this,
        null
    )
}
