/*
 * Data-binding adapters that map layout attributes onto views: a RecyclerView adapter, image
 * resources and drawables, backgrounds of round views, and avatars loaded through ImageLoader.
 * Each method is static, so generated binding code can call it directly.
 */
package app.binding

import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.common.ImageLoader
import com.syravel.chat.R
import io.common.widget.roundview.RLinearLayout
import io.common.widget.roundview.RTextView

object ViewBindingAdapters {
    @JvmStatic
    @BindingAdapter("adapter")
    fun bindAdapter(view: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        view.adapter = adapter
    }

    @JvmStatic
    @BindingAdapter("imageToIntSrc")
    fun bindImageResource(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }
    
    @JvmStatic
    @BindingAdapter("background_normal")
    fun bindBackgroundNormal(view: View, resId: Int) {
        // RTextView and RLinearLayout each expose a helper with the same setter, so each type is
        // checked on its own. Any other view is left unchanged.
        if (view is RTextView) {
            view.helper.setBackgroundNormal(resId)
        } else if (view is RLinearLayout) {
            view.helper.setBackgroundNormal(resId)
        }
    }

    @JvmStatic
    @BindingAdapter("background_start_color", "background_end_color")
    fun bindBackgroundGradient(view: View, startColor: Int, endColor: Int) {
        if (view is RTextView) {
            view.helper.setBackgroundGradient(intArrayOf(startColor, endColor))
        } else if (view is RLinearLayout) {
            view.helper.setBackgroundGradient(intArrayOf(startColor, endColor))
        }
    }

    /**
     * 绑定用户头像
     * @param view ImageView控件
     * @param headerUrl 头像Url
     * @param isCircle 是否圆形
     * @param headerSize 大小(dp)
     */
    @JvmStatic
    @BindingAdapter(value = ["avatarUrl", "isCircle", "userHeaderSize"], requireAll = false)
    fun bindAvatar(
        view: ImageView,
        headerUrl: String?,
        isCircle: Boolean,
        headerSize: Int
    ) {
        // A null URL becomes an empty string, and R.drawable.logo is the fallback image.
        // headerSize is converted from dp to pixels for both sides, so the target is square.
        // Because requireAll is false, an unset isCircle arrives as false and an unset headerSize
        // as 0.
        ImageLoader.instance.loadWithResource(
            view,
            headerUrl ?: "",
            R.drawable.logo,
            isCircle,
            Point(AppUtils.dpToPx(headerSize), AppUtils.dpToPx(headerSize))
        )
    }
    
        @JvmStatic
        @BindingAdapter("src")
        fun bindSrcDrawable(imageView: ImageView, res: Drawable) {
            imageView.setImageDrawable(res)
        }
    }
