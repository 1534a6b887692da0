package app.config

object ServerConfig {
    /**
     * The type is appended as the last path segment without encoding.
     */
    fun buildAboutUrl(type: String): String = "https://api.service.example/app/index/about/$type"

    val appKey: String
        get() = "YOUR_APP_KEY"
}
