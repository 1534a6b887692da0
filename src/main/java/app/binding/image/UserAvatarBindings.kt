/*
 * Binding adapters that load a user avatar with an optional default drawable chosen by name, and
 * set an image resource from the src attribute.
 */
package app.binding.image

import android.graphics.Point
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import app.common.AppUtils
import app.common.ImageLoader

class UserAvatarBindings {
    companion object {
        /**
         * 绑定用户头像
         * @param view ImageView控件
         * @param userHeader 头像Url
         * @param defaultImage 默认头像
         * @param isCircle 是否圆形
         * @param userHeaderSize 大小(dp)
         */
        @BindingAdapter(value = ["userHeaderUrl", "defaultImage", "isCircle", "userHeaderSize"], requireAll = false)
        fun bindUserHeader(view: ImageView, userHeader: String?, defaultImage: String?, isCircle: Boolean, userHeaderSize: Int) {
            // The default drawable is looked up by name at runtime. A null or empty name gives 0,
            // and so does a name with no matching drawable.
            val default = if(defaultImage.isNullOrEmpty()) {
                0
            } else {
              view.context.resources.getIdentifier(defaultImage, "drawable", view.context.packageName)
            }
            // userHeaderSize is in dp and is applied in pixels as a square.
            ImageLoader.instance.loadWithResource(view, userHeader?:"", default, isCircle, Point(AppUtils.dpToPx(userHeaderSize), AppUtils.dpToPx(userHeaderSize)))
        }

        @BindingAdapter("src")
        fun bindSrc(imageView: ImageView, @DrawableRes resId: Int){
            imageView.setImageResource(resId)
        }
    }
}
