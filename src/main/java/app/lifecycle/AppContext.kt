/*
 * Lazily caches the application from Utils.getApp() on first access and holds a lazily built map
 * from transition names to animation resources.
 */
package app.lifecycle

import android.app.Application
import com.syravel.chat.R
import com.blankj.utilcode.util.Utils

object AppContext {
    val application: Application by lazy { Utils.getApp() }

    fun requireApplication(): Application {
        return application
    }

    // Transition animation resources keyed by transition name.
    val animations: Map<String, Int> by lazy {
        // Both exit transitions share anim_exit.
        mapOf(
            "activity_open_enter" to R.anim.anim_open_enter,
            "activity_open_exit" to R.anim.anim_exit,
            "activity_close_enter" to R.anim.anim_close_enter,
            "activity_close_exit" to R.anim.anim_exit
        )
    }
}
