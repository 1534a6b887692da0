package app

import android.app.Application
import com.blankj.utilcode.util.Utils

/**
 * The application, for code that has no Context of its own at hand.
 */
val appContext: Application
    get() = Utils.getApp()
