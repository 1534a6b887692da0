package app.cache

import android.content.Context
import android.net.Uri
import common.util.Md5Utils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

/**
 * Preloads the videos of the play list ahead of playback. load() fetches a video into the cache
 * directory in the background, clear() stops a fetch still running, and getPlayUrl() hands the
 * player the local copy once it is complete, the original url until then.
 */
class ImageLoader private constructor(context: Context) {

    private val cacheDir = File(context.cacheDir, "video-cache")
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val tasks = ConcurrentHashMap<String, Future<*>>()
    /** The list row of each url given to load(). */
    private val positions = ConcurrentHashMap<String, Int>()
    /** Fetches stopped by pauseTag, by url, waiting for resumeTag. */
    private val paused = ConcurrentHashMap<String, Int>()

    private fun fileFor(url: String) = File(cacheDir, Md5Utils.md5(url))

    /** Starts fetching url unless it is cached or already being fetched; position is the list row. */
    fun load(url: String?, position: Int) {
        if (url.isNullOrEmpty() || !url.startsWith("http")) return
        positions[url] = position
        paused.remove(url)
        if (fileFor(url).exists() || tasks.containsKey(url)) return
        val task = FutureTask<Unit> {
            try {
                download(url)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                tasks.remove(url)
            }
        }
        tasks[url] = task
        executor.execute(task)
    }

    private fun download(url: String) {
        cacheDir.mkdirs()
        val part = File(cacheDir, Md5Utils.md5(url) + ".part")
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.inputStream.use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(16 * 1024)
                    while (true) {
                        if (Thread.currentThread().isInterrupted) return
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                    }
                }
            }
            part.renameTo(fileFor(url))
        } finally {
            connection.disconnect()
            part.delete()
        }
    }

    /**
     * While the list moves away from position, stops the fetches of the rows it leaves behind
     * (those at or after position when scrolling up, at or before it otherwise), so the bandwidth
     * goes to the page coming in. resumeTag starts them again.
     */
    fun pauseTag(position: Int, isScrollingUp: Boolean) {
        positions.forEach { (url, pos) ->
            val behind = if (isScrollingUp) pos >= position else pos <= position
            if (behind) {
                tasks.remove(url)?.let {
                    it.cancel(true)
                    paused[url] = pos
                }
            }
        }
    }

    /**
     * Once the list settles at position, starts again the stopped fetches of the rows ahead of it
     * in the scroll direction (before position when scrolling up, after it otherwise).
     */
    fun resumeTag(position: Int, isScrollingUp: Boolean) {
        paused.entries.toList().forEach { (url, pos) ->
            val ahead = if (isScrollingUp) pos < position else pos > position
            if (ahead) {
                paused.remove(url)
                load(url, pos)
            }
        }
    }

    /** Stops the fetch of url if it is still running. */
    fun clear(url: String?) {
        url ?: return
        tasks.remove(url)?.cancel(true)
        positions.remove(url)
        paused.remove(url)
    }

    /** The local copy of originalUrl when it is complete, otherwise originalUrl itself. */
    fun getPlayUrl(originalUrl: String): String {
        val file = fileFor(originalUrl)
        return if (file.exists()) Uri.fromFile(file).toString() else originalUrl
    }

    /** Stops every fetch still running. */
    fun clearMemory() {
        tasks.values.forEach { it.cancel(true) }
        tasks.clear()
    }

    /** Deletes the cached videos. */
    fun clearDiskCache(context: Context) {
        File(context.cacheDir, "video-cache").deleteRecursively()
    }

    companion object {
        @Volatile
        private var instance: ImageLoader? = null

        @JvmStatic
        fun getInstance(context: Context): ImageLoader =
            instance ?: synchronized(this) {
                instance ?: ImageLoader(context.applicationContext).also { instance = it }
            }

        @JvmStatic
        fun with(context: Context): ImageLoader = getInstance(context)
    }
}
