/*
 * Data-binding adapters that map custom XML attributes onto layout params, padding and Glide image
 * loading. Layout adapters read the view's current params, change one field and assign them back,
 * because reassigning layoutParams is what requests a new layout. Image adapters use requireAll =
 * false, so any omitted attribute arrives as null.
 */
package app.coroutine

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.blankj.utilcode.util.ScreenUtils

object ViewBindingAdapters {

    @BindingAdapter(value = ["app:layout_constraintWidth_percent"])
    @JvmStatic
    fun setMatchConstraintPercentWidth(
        view: View,
        matchConstraintPercentWidth: Float
    ) {
        val param = view.layoutParams
        // Views whose params are not ConstraintLayout params are left unchanged.
        if (param is ConstraintLayout.LayoutParams) {
            param.matchConstraintPercentWidth = matchConstraintPercentWidth
            view.layoutParams = param
        }
    }

    /**
     * Two adapters share app:path, and data binding picks one by the bound expression's type: this
     * one for Uri, the next for String. With a Uri, the default drawable also serves as the error
     * image.
     */
    @BindingAdapter(value = ["app:path", "app:default"], requireAll = false)
    @JvmStatic
    fun setImagePath(view: ImageView, path: Uri?, defaultId: Drawable?) {
        // Named arguments pass null explicitly when no drawable is bound, so the logo defaults of
        // loadImageWithPlaceholder do not apply.
        view.loadImageWithPlaceholder(
            model = path,
            placeholder = defaultId,
            error = defaultId
        )
    }

    @BindingAdapter(value = ["app:path", "app:default", "app:error"], requireAll = false)
    @JvmStatic
    fun setImagePath(view: ImageView, path: String?, defaultId: Drawable?, error: Drawable?) {
        view.loadImageWithPlaceholder(
            model = path,
            placeholder = defaultId,
            error = error
        )
    }

    @BindingAdapter(value = ["app:layout_marginEnd"])
    @JvmStatic
    fun setLayoutMarginEnd(view: View, marginEnd: Int) {
        view.layoutParams?.let {
            // The cast throws ClassCastException if the parent's params do not support margins.
            val lp = it as ViewGroup.MarginLayoutParams
            // Writes rightMargin with the bound value used as raw pixels, with no dp conversion,
            // unlike setHorizontalPadding.
            lp.rightMargin = marginEnd
            view.layoutParams = lp
        }
    }

    @BindingAdapter(value = ["app:layout_marginStart"])
    @JvmStatic
    fun setLayoutMarginStart(view: View, marginStart: Int) {
        view.layoutParams?.let {
            val lp = it as ViewGroup.MarginLayoutParams
            lp.leftMargin = marginStart
            view.layoutParams = lp
        }
    }

    @BindingAdapter(value = ["app:paddingHorizontal"])
    @JvmStatic
    fun setHorizontalPadding(view: View, paddingHorizontal: Int) {
        // The bound value is treated as dp, so 16 becomes 48 px on a density of 3. Top and bottom
        // padding are kept.
        val paddingH = toScreenPixels(paddingHorizontal)
        view.setPadding(paddingH, view.paddingTop, paddingH, view.paddingBottom)
    }

    @BindingAdapter(value = ["app:width_percent"])
    @JvmStatic
    fun setWidthPercent(view: View, widthPercent: Float) {
        view.parent?.let { parent ->
            (parent as ViewGroup).post {
                val lp = view.layoutParams
                val group = parent as ViewGroup
                lp.width = (group.width * widthPercent).toInt()
                view.layoutParams = lp
            }
        }
    }

    @BindingAdapter(value = ["app:screen_width_percent"])
    @JvmStatic
    fun setScreenWidthPercent(view: View, widthPercent: Float) {
        val lp = view.layoutParams
        // Uses the app screen width rather than the parent's, so 1080 px at 0.5 gives 540 px,
        // applied immediately.
        lp.width = (ScreenUtils.getAppScreenWidth() * widthPercent).toInt()
        view.layoutParams = lp
    }
}
