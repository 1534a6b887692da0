/*
 * Copies the content behind a Uri into the app's external cache directory under a timestamp-based
 * file name. It returns the new file's absolute path, or an empty string when the cache directory
 * is unavailable or any step throws.
 */
package app.media

import android.net.Uri
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.io.FileOutputStream

/**
 * 处理 Uri 文件复制到缓存目录的辅助类
 */
class UriFileHelper {
    companion object {
        /**
         * 将 Uri 指向的文件复制到应用缓存目录
         * 
         * @param uri 要复制的文件 Uri
         * @return 复制后的文件路径，失败返回空字符串
         */
        fun copyUriToCache(uri: Uri): String {
            // externalCacheDir is null when external storage is unavailable, so the copy gives up
            // with an empty string.
            val cacheDir = Utils.getApp().externalCacheDir ?: return ""
            
            if (!cacheDir.exists()) {
                cacheDir.mkdir()
            }
            
            return try {
                var len = 0
                // The extension is taken from the file that UriUtils resolves for the Uri, and
                // only the copied bytes come from the content resolver.
                val extension = FileUtils.getFileExtension(UriUtils.uri2File(uri))
                // The name is the current time in milliseconds plus the extension, for example
                // 1234567890.png.
                val targetFile = File(
                    cacheDir.absolutePath + File.separator + 
                    System.currentTimeMillis() + "." + extension
                )
                
                // The use blocks close both streams even when reading or writing throws.
                Utils.getApp().contentResolver.openInputStream(uri).use { inputStream ->
                    FileOutputStream(targetFile).use { outputStream ->
                        val buffer = ByteArray(1024)
                        
                        // read returns how many bytes it put in the 1024-byte buffer, or -1 at the
                        // end. len keeps that count so only the filled part is written, for
                        // example 300 bytes on the last pass.
                        while (inputStream?.read(buffer).also { 
                            len = it ?: return@also 
                        } != -1) {
                            outputStream.write(buffer, 0, len)
                        }
                        
                        outputStream.flush()
                    }
                }
                
                targetFile.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }
}
