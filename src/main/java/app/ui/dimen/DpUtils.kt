/*
 * Converts dp to px using the system display density.
 */
package app.ui.dimen

import android.content.res.Resources

object DpUtils {

    fun dp2px(dpValue: Float): Float {
        // The 0.5 is added but never truncated, so 10dp at density 2.0 returns 20.5f.
        return (dpValue * Resources.getSystem().displayMetrics.density + 0.5f)
    }
}
