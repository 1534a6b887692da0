package io.common.utils

import android.app.Activity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * The status bar: drawn over by the content, with dark (light mode) or light (dark mode) icons.
 */
object StatusBarHelper {
    @JvmStatic
    fun translucent(activity: Activity) {
        QMUIStatusBarHelper.translucent(activity)
    }

    /** Dark icons, for a light status bar. */
    @JvmStatic
    fun setLightMode(activity: Activity?): Boolean =
        activity != null && QMUIStatusBarHelper.setStatusBarLightMode(activity)

    /** Light icons, for a dark status bar. */
    @JvmStatic
    fun setDarkMode(activity: Activity?): Boolean =
        activity != null && QMUIStatusBarHelper.setStatusBarDarkMode(activity)
}
