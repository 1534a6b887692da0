/*
 * Uploads images, audio and video to Qiniu storage and returns a public URL, made of the token's
 * base URL plus the stored key, or an empty string on failure. Each upload gets a MediaToken from
 * loadToken, builds an UploadManager whose resumable-upload records live under the cache
 * directory, and runs a blocking syncPut on the IO dispatcher. An "expired token" error clears the
 * in-memory and persisted token caches, then repeats the same upload, which fetches a new token.
 * detectPorn uploads a bitmap and then requests that URL with a "qpulp" suffix through appService.
 */
package app.media.upload

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.lifecycle.MutableLiveData
import app.common.ConfigManager
import app.common.saveCapture
import app.coroutine.getCacheDirPath
import app.coroutine.logMessage
import app.core.AppHolder
import app.dialog.TipDialogManager
import app.media.Logger
import app.network.api.model.NetworkManager
import app.user.UserManager
import com.syravel.chat.model.MediaToken
import com.syravel.chat.model.bean.PornResult
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.FileRecorder
import com.qiniu.android.storage.KeyGenerator
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.qiniu.android.utils.UrlSafeBase64
import common.util.Md5Utils
import common.util.UriUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import com.huantansheng.easyphotos.models.album.entity.Photo as UploadItem

object MediaUploadRepository {

    private val onProgress = MutableLiveData<Int>()

    /**
     * The cancellation signal in uploadVideo returns this flag, so setting it true during a video
     * upload asks the upload manager to stop; uploadVideo sets it back to false on entry.
     */
    var uploading = false

    // 打印已有的分片上传记录，并返回记录标识
    private fun buildRecordKey(breakpointDir: String, upKey: String?, file: File): String {
        // The upload key is joined to the reversed absolute path, e.g. upKey "img/x" and path
        // "/a/b.jpg" give "img/x_._gpj.b/a/"; the record file is named by this key in URL-safe
        // Base64.
        val key = "${upKey}_._${StringBuffer(file.absolutePath).reverse()}"
        val recordFile = File(breakpointDir, UrlSafeBase64.encodeToString(key))
        // A missing record file only prints a stack trace; the key is still returned, so uploads
        // with no earlier record work the same.
        try {
            val bufferedReader = BufferedReader(FileReader(recordFile))
            try {
                var lineNumber = 1
                var line: String?
                while (1.let{ line = bufferedReader.readLine(); line} != null) {
                    Logger.log("line $lineNumber: $line")
                    lineNumber++
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    bufferedReader.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return key
    }

    suspend fun detectPorn(bm: Bitmap): PornResult {
        val imageFile = bm.saveCapture()
        val url = uploadImage(imageFile)
        // The !! throws if the service returns null; otherwise the returned result gets the
        // uploaded URL stored in pornUrl.
        val result = NetworkManager.appService.getByUrl(
            "$url?qpulp"
        )!!
        result.pornUrl = url
        return result
    }

    /**
     * Tokens are keyed by the type string callers pass ("a", "b", "c"), and every access locks on
     * the map itself.
     */
    private var tokenCache = HashMap<String, MediaToken>()

    suspend fun loadToken(
        userId: String?,
        type: String
    ): MediaToken? = withContext(Dispatchers.IO) {
        val cached = synchronized(tokenCache) { tokenCache[type] }
        if (cached != null)
            return@withContext cached

        // ossToken takes no type argument, so each type's entry holds whichever token this call
        // returned.
        val token = NetworkManager.appService.ossToken()!!

        synchronized(tokenCache) { tokenCache[type] = token }

        // A copy of the whole map is taken under the lock, so the persisted config holds every
        // cached type, not only the new one.
        ConfigManager.updateLocalConfig {
            ossToken = synchronized(tokenCache) { HashMap(tokenCache) }
        }

        return@withContext token
    }

    private fun createConfiguration(): Configuration {
        val breakpointDir = "${AppHolder.app.getCacheDirPath()}/breakpoint"
        // If FileRecorder cannot be created, a null recorder is passed and uploads run without
        // breakpoint records.
        val recorder = try {
            FileRecorder(breakpointDir)
        } catch (e: Exception) {
            null
        }
        val keyGen = KeyGenerator { key, file ->
            buildRecordKey(breakpointDir, key, file)
        }
        val configuration: Configuration = Configuration.Builder()
            .recorder(recorder, keyGen) // keyGen 为分片上传生成标识，区分不同文件的上传记录
            .zone(FixedZone.zoneNa0)
            .build()
        return configuration
    }

    suspend fun uploadItem(item: UploadItem) {
        uploadImage(item)
    }

    suspend fun uploadPath(path: String) {
        uploadAudio(path)
    }

    suspend fun uploadAll(items: List<UploadItem>) =
        withContext(Dispatchers.IO) {
            // Fetch and cache tokens
            loadToken(UserManager.userId, "a")

            // toList starts every async upload before any await, so uploads run concurrently;
            // results keep the input order, with "" for failures.
            val resource = items.asSequence().map { item ->
                async {
                    // Paths that already start with "http" are returned unchanged rather than
                    // uploaded.
                    val url = if (item.path.startsWith("http")) {
                        item.path
                    } else {
                        uploadImage(item)
                    }
                    url
                }
            }.toList().toTypedArray()

            val resList = resource.map { res -> res.await() }.toList()

            return@withContext resList
        }

    suspend fun uploadAudio(
        fileName: String,
        block: ((Int) -> Unit)? = null
    ): String = withContext(Dispatchers.IO) {
        val token = loadToken(UserManager.userId, "b") ?: return@withContext ""
        val uploadManager = UploadManager(createConfiguration())
        val name = Md5Utils.md5(fileName)
        // The stored key becomes "pub/<uuid>.<md5 of path>"; the UUID keeps repeated uploads of
        // the same file from colliding.
        val key = "${UUID.randomUUID()}.$name"
        val opt = UploadOptions(null, null,
            false,
            UpProgressHandler { key, percent -> block?.invoke((percent * 100).toInt()) },
            null)
        val res = uploadManager.syncPut(fileName, "pub/$key", token.token, opt)
        if (res.isOK) {
            logMessage("语音上传成功：" + token.url + res.response.optString("key"), "UploadMediaRepository")
            return@withContext (token.url + res.response.optString("key"))
        }
        // The error text is compared without regard to case, and the retry fetches a new token
        // because the caches were just cleared.
        if (res.error.toUpperCase() == "expired token".toUpperCase()) {
            // 清除缓存
            ConfigManager.updateLocalConfig {
                ossToken = null
            }
            synchronized(tokenCache) { tokenCache.clear() }

            return@withContext uploadAudio(fileName, block)
        }
        Logger.tag("UploadMediaRepository").e(res.toString())

        //上传失败， 记录日志
        return@withContext ""
    }

    suspend fun uploadImage(
        item: UploadItem,
        block: ((Int) -> Unit)? = null
    ): String = withContext(Dispatchers.IO) {
        val token = loadToken(UserManager.userId ?: "", "a")
            ?: return@withContext ""
        val uploadManager = UploadManager(createConfiguration())
        val md5String = Md5Utils.md5(item.path)
        val size = intArrayOf(item.width, item.height)
        // E.g. width 1080 and height 1920 give "<uuid>.<md5>:1080:1920", later stored under
        // "img/".
        val key = "${UUID.randomUUID()}.$md5String" + ":" + size[0] + ":" + size[1]
        val fileName =
            if (item.path.isNullOrBlank()) UriUtils.uriToFile(item.uri ?: return@withContext "").absolutePath else item.path!!
        val opt = UploadOptions(null, null,
            false,
            UpProgressHandler { key, percent -> block?.invoke((percent * 100).toInt()) },
            null)
        val res = uploadManager.syncPut(fileName, "img/$key", token.token, opt)
        // The tip dialog is dismissed after every upload attempt, before the result is checked, so
        // it closes on success and on failure.
        TipDialogManager.dismissTipDialog()
        if (res.isOK) {
            logMessage("图片上传成功：" + token.url + res.response.optString("key"), "UploadMediaRepository")
            return@withContext (token.url + res.response.optString("key"))
        }
        if (res.error.toUpperCase() == "expired token".toUpperCase()) {
            // 清除缓存
            ConfigManager.updateLocalConfig {
                ossToken = null
            }
            synchronized(tokenCache) { tokenCache.clear() }

            return@withContext uploadImage(item, block)
        }
        Logger.tag("UploadMediaRepository").e(res.toString())

        //上传失败， 记录日志
        return@withContext ""
    }

    suspend fun uploadVideo(
        fileName: String,
        block: ((Int) -> Unit)? = null
    ): String = withContext(Dispatchers.IO) {
        uploading = false
        val token = loadToken(UserManager.userId, "c") ?: return@withContext ""
        val uploadManager = UploadManager(createConfiguration())
        val name = Md5Utils.md5(fileName)
        var key = "${UUID.randomUUID()}.$name"
        // The first frame is read only to get the video size; if reading fails, the key keeps no
        // size suffix.
        try {
            /**
             * 下属代码截取视频宽高
             */
            val media = MediaMetadataRetriever()
            val bitmap = try {
                media.setDataSource(fileName)
                media.getFrameAtTime(0L)
            } finally {
                media.release()
            }
            val width = bitmap?.width
            val height = bitmap?.height
            // If getFrameAtTime returns null, the size suffix becomes ":null:null".
            key = "$key:$width:$height"

        } catch (e: Exception) {
            e.printStackTrace()
        }
        val opt = UploadOptions(null, null,
            false,
            UpProgressHandler { key, percent ->
                block?.invoke(((percent * 100)).toInt())
                // Each progress callback also logs the percent, e.g. "45%".
                logMessage(((percent * 100)).toInt().toString() + "%")
            },
            { uploading }
            )
        val res = uploadManager.syncPut(fileName, "video/$key", token.token, opt)
        if (res.isOK) {
            logMessage("视频上传成功：" + token.url + res.response.optString("key"), "UploadMediaRepository")
            return@withContext (token.url + res.response.optString("key"))
        }
        if (res.error.toUpperCase() == "expired token".toUpperCase()) {
            // 清除缓存
            ConfigManager.updateLocalConfig {
                ossToken = null
            }
            synchronized(tokenCache) { tokenCache.clear() }

            return@withContext uploadVideo(fileName, block)
        }
        Logger.tag("UploadMediaRepository").e(res.toString())

        //上传失败， 记录日志
        return@withContext ""
    }


}
