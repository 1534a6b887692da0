/*
 * Reads the screen size and converts dp or sp to whole pixels, using the display metrics of the
 * given context.
 */
package app.ui.display.util

import android.content.Context
import android.util.TypedValue

/** Screen sizes and unit conversions in pixels, read from the context's display metrics. */
object ViewUtils {

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * The result is truncated, not rounded: 10 dp at density 2.625 is 26.25, which comes back as
     * 26.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    @JvmStatic
    fun sp2px(context: Context, sp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics).toInt()
}
