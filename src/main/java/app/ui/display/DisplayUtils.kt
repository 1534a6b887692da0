/*
 * Offers dp-to-px conversion both as a Float extension and as a plain function.
 */
package app.ui.display

import android.content.res.Resources

//dp px
fun Float.toPx():Float{
    return DisplayUtils.dpToPx(this)
}

object DisplayUtils{

    /**
     * 3dp at density 3.0 gives 9.5f, because the result stays a Float.
     */
    fun dpToPx(dp: Float): Float =
         (dp * Resources.getSystem().displayMetrics.density + 0.5f)
}
