/*
 * Builds a first-frame image URL from a video URL and checks a ratio string of the form a:b.
 */
package app.common

import app.coroutine.logMessage

object VideoUtils {
    @JvmStatic
    fun getVideoFrameUrl(videoUrl: String?): String {
        return "$videoUrl?vframe/jpg/offset/0"
    }

    @JvmStatic
    fun getAspectRatio(whRatio: String?): String {
        if (whRatio != null) {
            val split = whRatio.split(":")
            if (split.size >= 2) {
                try {
                    val width = split[split.size - 1].toInt()
                    val height = split[split.size - 2].toInt()
                    val result = "$height:$width"
                    logMessage("视频宽高 = $result")
                    // This is integer division: 16:9 gives 16/9 = 1 and is returned, while 9:16
                    // gives 0 and returns "0". Non-numbers or a zero last value throw and also
                    // yield "0".
                    return if (height / width >= 1) {
                        result
                    } else "0"
                } catch (_: Exception) {
                }
            }
        }
        return "0"
    }
}
