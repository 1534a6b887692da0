package app.chat2

import android.util.Log

/**
 * Event tracking of the app: named events (by their tracking token) and purchases.
 * Events before [init] are kept and sent on init.
 */
object Analytics {
    private const val TAG = "Analytics"

    private var initialized = false
    private val pending = mutableListOf<String>()

    /** Every event sent, in order (token, or "purchase:<orderId>"). */
    val sentEvents: MutableList<String> = mutableListOf()

    @JvmStatic
    @Synchronized
    fun init() {
        initialized = true
        pending.forEach { send(it) }
        pending.clear()
    }

    @JvmStatic
    @Synchronized
    fun trackEvent(token: String) {
        if (initialized) send(token) else pending.add(token)
    }

    @JvmStatic
    @Synchronized
    fun trackPurchase(revenue: Double, orderId: String?, description: String) {
        val event = "purchase:${orderId ?: ""}"
        Log.d(TAG, "$event revenue=$revenue $description")
        if (initialized) send(event) else pending.add(event)
    }

    private fun send(event: String) {
        sentEvents.add(event)
        Log.d(TAG, "event $event")
    }
}
