package app.coroutine

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import i.i.a.c.v_2
import i.j.a.b
import i.j.a.t.m.a

/**
 * errorRes defaults to placeholderRes, so one resource covers both loading and failure.
 */
fun ImageView.loadImage(
    model: Any?,
    placeholderRes: Int = v_2.b("logo"),
    errorRes: Int = placeholderRes
) {
    val request = b.u(context).k(model).W(placeholderRes).i(errorRes)
    request.x0(this)
}

/**
 * The default placeholder is resolved on each call that omits it, and error falls back to that
 * same drawable.
 */
fun ImageView.loadImageWithPlaceholder(
    model: Any?,
    placeholder: Drawable? = v_2.a(v_2.b("logo")),
    error: Drawable? = placeholder
) {
    // The cross-fade factory is built but not applied to the request.
    val factory = a.a_2(300)
    factory.b(true)
    factory.a()
    val request = b.u(context).k(model).X(placeholder).j(error)
    request.x0(this)
}

fun ImageView.setTint(color: Int) {
    ImageViewCompat.setImageTintList(
        this,
        ColorStateList.valueOf(color)
    )
}

fun ImageView.clearTint() {
    ImageViewCompat.setImageTintList(
        this,
        null
    )
}
