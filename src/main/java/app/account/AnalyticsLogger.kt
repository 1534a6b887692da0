/*
 * Logs a named Firebase Analytics event with no parameters, getting the analytics instance from
 * the application object on every call.
 */
package app.account

import android.annotation.SuppressLint
import com.syravel.chat.App
import com.google.firebase.analytics.FirebaseAnalytics

@SuppressLint("MissingPermission")
object AnalyticsLogger {
    fun logEvent2(action: String) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(App.instance)
        firebaseAnalytics.logEvent(action, null)
    }
}
