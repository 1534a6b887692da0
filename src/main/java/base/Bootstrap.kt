package base

import android.app.Application

/**
 * Start of the base kit (base.*): keeps the application it runs in. App calls init once from
 * onCreate; reading [application] before that throws.
 */
object Bootstrap {

    lateinit var application: Application
        private set

    @JvmStatic
    fun init(app: Application) {
        application = app
    }
}
