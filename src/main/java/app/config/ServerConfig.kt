package app.config

object ServerConfig {
    /**
     * The back end's base URL (ends with "/"). The system property "chat.server.url", e.g.
     * -Dchat.server.url=http://127.0.0.1:8080/app/, points every client at another server.
     */
    val apiBaseUrl: String
        get() = System.getProperty("chat.server.url") ?: "https://api.backend.example/app/"

    /**
     * The type is appended as the last path segment without encoding.
     */
    fun buildAboutUrl(type: String): String = (System.getProperty("chat.server.url") ?: "https://api.service.example/app/") + "index/about/$type"

    val appKey: String
        get() = "YOUR_APP_KEY"
}
