/*
 * Turns a language code into a drawable named "flag_" plus the lowercased code, for example
 * flag_en for "EN", and sets its bounds to its intrinsic size. A null code or any lookup failure
 * gives null from loadFlagDrawable and 0 from getFlagResId.
 */
package app.common

import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.ResourceUtils

object FlagHelper {
    @JvmStatic
    fun loadFlagDrawable(language: String?): Drawable? {
        return language?.run {
            try {
                ResourceUtils.getDrawable(getFlagResId(this))
                    ?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
            } catch(ex: Exception) {
                null
            }
        }
    }

    @JvmStatic
    fun getFlagResId(language: String?): Int {
        return language?.let {
            try {
                ResourceUtils.getDrawableIdByName("flag_" + it.lowercase())
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        } ?: run { 0 }
    }
}
