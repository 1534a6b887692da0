/*
 * Shows a looping sound-wave Lottie animation tinted with the primary color, with a bordered 57dp
 * logo centered on top of it. Both views are built once from init. When the RTC room state has an
 * announcement, it is loaded as the logo image. Otherwise the bundled logo drawable stays.
 */
package app.chat.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.common.AppUtils
import app.common.ImageLoader
import app.rtc.LiveRtcManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.syravel.chat.R

class WaveAnimationView(context: Context?) : RelativeLayout(context) {

    /**
     * Adds the view with RelativeLayout params that fill the parent. setupView then casts and
     * resizes those params.
     */
    fun addContent(view: View?) {
        addView(
            view,
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Runs from init. Calling it again would add a second animation and logo.
     */
    fun setupView() {

        val lottie = LottieAnimationView(context).also { lottie ->
            lottie.setAnimation("sound_wave.json")

            // Tint every layer of the animation with the primary color.
            lottie.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) {
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    ), PorterDuff.Mode.SRC_ATOP
                )
            }


            // Loops forever at twice the normal speed.
            lottie.setRepeatCount(LottieDrawable.INFINITE)
            lottie.setSpeed(2f)
            addContent(lottie)
        }
        (lottie.layoutParams as LayoutParams).let { lp ->
            lp.width = AppUtils.dpToPx(75)
            // The MATCH_PARENT size from addContent is replaced by 75dp and centered. Assigning
            // the params back requests a new layout.
            lp.height = AppUtils.dpToPx(75)
            lp.addRule(CENTER_IN_PARENT)
            lottie.layoutParams = lp
        }
        lottie.playAnimation()


        val logo = BorderImageView(context).also { image ->
            image.setImageResource(R.drawable.logo)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setBorderColor(Color.parseColor("#FF9A62FE"))
            image.borderWidth = AppUtils.dpToPx(2)
            // The announcement value is passed to ImageLoader as the source, with a placeholder
            // and a 57dp target size.
            LiveRtcManager.getRoomState()?.announcement?.let {
                ImageLoader.loadWithPlaceholder(
                    image,
                    it,
                    true,
                    Point(AppUtils.dpToPx(57), AppUtils.dpToPx(57))
                )
            }
            // Added after the animation, so the logo is drawn over it.
            addContent(image)
        }
        (logo.layoutParams as LayoutParams).let { lp ->
            lp.width = AppUtils.dpToPx(57)
            lp.height = AppUtils.dpToPx(57)
            lp.addRule(CENTER_IN_PARENT)
            logo.layoutParams = lp
        }

    }

    /**
     * Only forwards to super.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    init {
        setupView()
    }

}
