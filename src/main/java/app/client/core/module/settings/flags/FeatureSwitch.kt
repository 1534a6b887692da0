package app.client.core.module.settings.flags

/**
 * The app's feature flag, set at startup.
 */
object FeatureSwitch {
    @Volatile
    private var enabled = false

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
