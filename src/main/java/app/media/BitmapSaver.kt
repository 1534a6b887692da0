/*
 * Writes a bitmap as a JPEG on the IO dispatcher and wraps the resulting file in an UploadItem
 * carrying its name, content Uri, absolute path, timestamp, dimensions and size.
 */
package app.media

import android.graphics.Bitmap
import com.huantansheng.easyphotos.models.album.entity.Photo as UploadItem
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.ImageUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveBitmap(bitmap: Bitmap, captureDir: String): UploadItem = withContext(Dispatchers.IO) {
    // Dimensions are read before saving because the save call is asked to recycle the bitmap,
    // after which its pixels can no longer be used.
    val bmpWidth = bitmap.width
    val bmpHeight = bitmap.height
    // The file name comes from the hash code of the coroutine scope
    val name = "${this.hashCode()}.jpg"
    val file = File(captureDir, "/capture/$name")
    // When a file with this name already exists it is reused unchanged, and the new bitmap is not
    // written.
    if (!file.exists()) {
        ImageUtils.save(bitmap, file.toString(), Bitmap.CompressFormat.JPEG, 50, true)
    }
    // The size comes from file.length() after saving, so it is the size of the compressed JPEG on
    // disk.
    return@withContext UploadItem(
        name,
        UriUtils.file2Uri(file),
        file.absolutePath,
        System.currentTimeMillis(),
        bmpWidth,
        bmpHeight,
        0,
        file.length(),
        0L,
        "jpg"
    )
}
