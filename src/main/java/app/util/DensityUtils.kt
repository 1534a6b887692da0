/*
 * Converts dp to pixels with the system-wide display metrics, which ignore any configuration that
 * belongs to a particular context.
 */
package app.util

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp to pixels with the system display metrics.
 */
object DensityUtils {
    @JvmStatic
    fun dpToFloat(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    @JvmStatic
    fun toPx(dp: Float): Float = dpToFloat(dp)

    /**
     * Rounds half up: 3 dp at density 2.625 is 7.875, plus 0.5 gives 8.375, which becomes 8.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dpToFloat(dp) + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dp2px(dp: Float): Int = dpToPx(dp)
}
