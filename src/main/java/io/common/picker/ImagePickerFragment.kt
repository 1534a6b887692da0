/*
 * Picks one image with EasyPhotos from the album or camera, copies it to the cache, can crop it
 * with UCrop, compresses it with Luban, and posts the resulting Photo on LiveEventBus under a key
 * the caller gives. pickImages and pickImage store that key and open the picker, and their
 * callbacks process the first chosen photo on lifecycleScope. Without cropping, the callback
 * compresses the photo and posts it directly. With cropping, onActivityResult gets the UCrop
 * output, compresses it and posts. The photo, resultKey and aspectRatio fields carry state from
 * the pick call to these later callbacks, so a second pick started before the first finishes
 * overwrites them.
 */
package io.common.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.ids.LayoutIds2
import app.coroutine.launchSafely
import app.coroutine.launchSimple
import app.coroutine.logMessage
import app.media.Logger
import app.media.UriFileHelper
import app.picker.ImageLoader
import app.core.picker.PhotoFilter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yalantis.ucrop.UCrop
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ImageUtils
import io.common.base.BaseBindingFragment
import io.common.databinding.FragmentImagePickerBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import top.zibin.luban.Luban

/**
 * 图片选择器
 */
class ImagePickerFragment : BaseBindingFragment<FragmentImagePickerBinding>(LayoutIds2.fragmentImagePicker) {

    /**
     * The photo being processed. The select callbacks set it, onActivityResult reads it again
     * after a crop, and postResult publishes it.
     */
    private var photo: Photo? = null
    /**
     * The LiveEventBus key for postResult. Both callbacks ignore a selection when this is empty.
     */
    private var resultKey = ""         //事件通知标志
    /**
     * Crop ratio written as width:height and parsed in cropPhoto. When it is blank, cropPhoto
     * launches no crop.
     */
    private var aspectRatio = "1:1"    //图片裁剪比例

    override fun initData(bundle: Bundle?) {
    }

    /**
     * 压缩图片地址
     */
    private suspend fun compressPhoto(path: String): File? {
        // Runs on the IO dispatcher because luban.get compresses synchronously and writes files.
        // It returns the compressed file, or null when Luban gives none.
        return withContext(Dispatchers.IO) {
            val luban = Luban.with(context)
            luban.load(path)               //传人要压缩的图片
            luban.ignoreBy(100)  //设置压缩质量
            luban.setTargetDir(context?.externalCacheDir?.absolutePath.toString())
            luban.filter(PhotoFilter.instance)
            val newFile = luban.get(path)  //同步方法压缩，返回压缩后的图片
            newFile?.run {
                logMessage("压缩成功 oldPath = ${path}  newPath = ${newFile.absolutePath}")
                // FileUtils.delete is applied to the input path only when compression produced a different
                // file.
                if (path != absolutePath) {
                    FileUtils.delete(path)
                }
                return@withContext newFile
            }
            return@withContext null
        }
    }

    /**
     * 填充图片详情
     */
    private suspend fun fillPhotoInfo(photo: Photo) {
        // Copies the picked content URI into the cache. It then points path at the cached file and
        // uri at a file URI for it, so cropping and compression work on a private copy.
        withContext(Dispatchers.IO) {
            var uri = photo.uri
            //复制到缓存区并返回缓存区文件地址
            photo.path = UriFileHelper.copyUriToCache(uri)
            photo.uri = UriUtils.file2Uri(File(photo.path))
        }
    }

    /**
     * 应用文件信息
     */
    private fun applyFileInfo(photo: Photo?, file: File) {
        photo?.uri = UriUtils.file2Uri(file)
        photo?.path = file.absolutePath
        // ImageUtils.getSize returns [width, height]. When photo is null, every assignment is
        // skipped, but the file is still measured.
        val size = ImageUtils.getSize(file)
        photo?.width = size[0]
        photo?.height = size[1]
        photo?.name = file.name
        photo?.time = file.lastModified()
        photo?.size = file.length()
    }

    /**
     * 选择结果
     */
    private fun postResult(photo: Photo?) {
        // Posts even a null photo. Receivers listen on the key given to pickImages or pickImage.
        LiveEventBus.get<Photo>(resultKey).post(photo)
    }

    /**
     * 选择图片
     */
    fun pickImages(resultKey: String, cropEnabled: Boolean, maxCount: Int, radio: String) {
        this.resultKey = resultKey
        this.aspectRatio = radio

        // Album with a camera entry, limited to maxCount still images with no GIFs or videos.
        // SingleSelectCallback uses only the first one selected.
        EasyPhotos.createAlbum(this, true, true, ImageLoader.obtainInstance())
            .setCount(maxCount)
            .setGif(false)
            .setPuzzleMenu(true)
            .setVideo(false)
            .setFileProviderAuthority(com.blankj.utilcode.util.AppUtils.getAppPackageName() + ".fileprovider")
            .start(SingleSelectCallback(resultKey, this, cropEnabled))
    }

    /**
     * 选择图片
     */
    fun pickImage(resultKey: String) {
        this.resultKey = resultKey
        // Opens the camera directly. Its capture goes through MultiSelectCallback, which
        // compresses but never crops.
        EasyPhotos.createCamera(this, true)
            .setFileProviderAuthority(com.blankj.utilcode.util.AppUtils.getAppPackageName() + ".fileprovider")
            .start(MultiSelectCallback(resultKey, this))
    }

    /**
     * 裁剪照片
     */
    private fun cropPhoto(photo: Photo) {
        var extension = FileUtils.getFileExtension(photo.path)
        // A blank or WEBP extension falls back to "png".
        if (extension.isNullOrBlank() || TextUtils.equals("WEBP", extension.uppercase())) {
            extension = "png"
        }
        // The crop target sits in the activity's external cache and is named by the current time
        // in milliseconds plus the extension, giving for example 123456.jpg. A WEBP source gets
        // .png.
        val createPath = StringBuilder()
            .append(activity?.externalCacheDir?.absolutePath)
            .append(File.separator)
            .append(System.currentTimeMillis())
            .append(".")
            .append(extension)
            .toString()
        // Creates the target file and any missing parent directories before UCrop writes to it.
        FileUtils.createOrExistsFile(createPath)
        context?.let { ctx ->
            if (aspectRatio.isNotBlank()) {
                var width = 1f
                var height = 1f
                try {
                    // Parsing examples: "3:4" gives 3 by 4, and "0:2" gives 1 by 2. "16:9:1" has
                    // three parts, so it stays 1 by 1. "3:x" sets width to 3, then throws on the
                    // height, so the result is 3 by 1.
                    aspectRatio.split(":").takeIf { it.size == 2 }?.let {
                        width = it[0].toFloat()
                        height = it[1].toFloat()
                        width = if (width <= 0) 1f else width
                        height = if (height <= 0) 1f else height
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // UCrop returns to this fragment's onActivityResult with REQUEST_CROP.
                UCrop.of(photo.uri, Uri.fromFile(File(createPath)))
                    .withOptions(UCrop.Options().apply {
                        // Full quality at crop time leaves all size reduction to the Luban pass
                        // that follows.
                        setCompressionQuality(100)
                    })
                    .withAspectRatio(width, height)
                    .start(ctx, this)
            }
        }
    }

    /**
     * 页面结果回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result that is not OK, including a cancelled crop, removes this fragment without
        // posting. OK results for other request codes do nothing.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    UCrop.REQUEST_CROP -> {
                        if (data != null) {
                            val output = UCrop.getOutput(data)
                            if (output != null) {
                                // The crop output is turned into a File, compressed, and its
                                // details are copied into photo. Posting happens in the trailing
                                // lambda passed to launchSafely. If compression returns null, the
                                // posted photo still describes the cached copy made before
                                // cropping.
                                lifecycleScope.launchSafely({
                                    val file = UriUtils.uri2File(output)
                                    Logger.log("old size = ${FileUtils.getSize(file.absolutePath)}")
                                    val compressedPath = compressPhoto(file.absolutePath)
                                    compressedPath?.apply {
                                        Logger.log("compressed size = ${FileUtils.getSize(this.absolutePath)}")
                                        applyFileInfo(photo, this)
                                    }
                                }) {
                                    postResult(photo)
                                }
                            }
                        }
                        // An OK result with no data posts the photo as fillPhotoInfo left it,
                        // uncropped.
                        data ?: kotlin.run {
                            postResult(photo)
                        }
                    }
                }
            }
            else -> {
                FragmentUtils.remove(this)
            }
        }
    }

    /**
     * 单选图片回调
     */
    class SingleSelectCallback(
        private val resultKey: String,
        private val fragment: ImagePickerFragment,
        private val cropEnabled: Boolean
    ) : SelectCallback() {

        /**
         * Only photos[0] is used. The path is cleared, then fillPhotoInfo points it at the cache
         * copy. With cropping on, posting waits for onActivityResult. Otherwise the compressed
         * file's details are applied and the photo is posted, or the plain cache copy is posted if
         * compression gives null.
         */
        override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
            if (resultKey.isNotEmpty() && photos?.isNotEmpty() == true) {
                fragment.photo = photos[0]
                fragment.photo?.run {
                   path = ""
                   fragment.lifecycleScope.launchSimple({
                       fragment.fillPhotoInfo(this)
                       if (cropEnabled) {
                           fragment.cropPhoto(this)
                       } else {
                           // When compression creates a new file, compressPhoto deletes the cache
                           // copy at this path.
                           val newFilePath = fragment.compressPhoto(path)
                           newFilePath?.let {
                               fragment.applyFileInfo(this, it)
                           }
                           fragment.postResult(this)
                       }
                   })
                }
            }
        }

        /**
         * Cancelling posts nothing, so observers of resultKey get no event.
         */
        override fun onCancel() {}
    }

    /**
     * 多选图片回调
     */
    class MultiSelectCallback(
        private val resultKey: String,
        private val fragment: ImagePickerFragment
    ) : SelectCallback() {

        /**
         * Same flow as SingleSelectCallback with cropping always off: fill from the cache copy,
         * compress, apply the file's details if there are any, then post.
         */
        override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
            if (resultKey.isNotEmpty() && photos?.isNotEmpty() == true) {
                fragment.photo = photos[0]
                fragment.photo?.run {
                    path = ""
                    fragment.lifecycleScope.launchSimple({
                        fragment.fillPhotoInfo(this)
                        val newFilePath = fragment.compressPhoto(path)
                        newFilePath?.let {
                            fragment.applyFileInfo(this, it)
                        }
                        fragment.postResult(this)
                    })
                }
            }
        }

        override fun onCancel() {}
    }
}
