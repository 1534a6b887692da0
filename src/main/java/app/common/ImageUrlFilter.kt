package app.common

class ImageUrlFilter {
    companion object {
        // URLs ending in "y" are dropped; those ending in ",n" keep the part before the first comma
        @JvmStatic
        fun normalizeUrl(url: String?): String {
            return when {
                // Null, empty or whitespace-only URLs also map to an empty string.
                url.isNullOrBlank() -> ""
                url.endsWith("y") -> ""
                url.endsWith(",n") -> url.split(",")[0]
                else -> url
            }
        }
    }
}
