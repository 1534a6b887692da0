package app.common

import android.graphics.Bitmap
import app.appContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ImageUtils
import common.util.UriUtils
import com.huantansheng.easyphotos.models.album.entity.Photo as UploadItem
import java.io.File

suspend fun Bitmap.saveCapture(dir: String = appContext.externalCacheDir?.absolutePath ?: appContext.cacheDir.absolutePath): UploadItem {
    return withContext(Dispatchers.IO) {
        // this@saveCapture is needed because plain this is the coroutine scope here.
        val width = this@saveCapture.width
        val height = this@saveCapture.height

        val capturePathDir = "/capture"
        // The file name comes from a random UUID, so each capture gets its own file
        val captureFileName = java.util.UUID.randomUUID().toString() + ".jpg"
        val captureFileStorePath = "$capturePathDir/$captureFileName"

        val saveBitmapFile = File(dir, captureFileStorePath)
        // Each capture gets a new name, so the file is always written.
        if (!saveBitmapFile.exists()) {
            // JPEG at quality 50.
            ImageUtils.save(this@saveCapture, saveBitmapFile.toString(), Bitmap.CompressFormat.JPEG, 50, true)
        }

        return@withContext UploadItem(
            captureFileName,
            UriUtils.fileToUri(saveBitmapFile),
            saveBitmapFile.absolutePath,
            System.currentTimeMillis(),
            width,
            height,
            0,
            saveBitmapFile.length(),
            0L,
            "jpg"
        )
    }
}
