package app.util

import androidx.annotation.ColorRes
import com.blankj.utilcode.util.Utils
import androidx.core.content.ContextCompat

/**
 * Colour values from colour resources of the app.
 */
object ColorUtils {
    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(Utils.getApp(), id)

    /** The colour of a resource; same as [getColor]. */
    @JvmStatic
    fun resolveColor(@ColorRes id: Int): Int = getColor(id)

    /** The colours of the given resources, in order. */
    @JvmStatic
    fun colorArray(@ColorRes vararg ids: Int): IntArray = IntArray(ids.size) { getColor(ids[it]) }
}
