/*
 * Gets the App from App.instance() once, on first access, and caches it for Kotlin and Java
 * callers.
 */
package app.core

import com.syravel.chat.App

object AppHolder {
    private val appLazy = lazy(AppFactory)

    val app: App
        /**
         * The JvmName keeps this getter from clashing with the static getApp() below.
         */
        @JvmName("app") get() = appLazy.value

    @JvmStatic
    fun getApp(): App = app

    object AppFactory : () -> App {
        override fun invoke(): App {
            return App.instance()
        }

    }
}
