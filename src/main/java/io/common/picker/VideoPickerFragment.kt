/*
 * Either records a video with the system camera or lets the user pick one video or GIF from an
 * EasyPhotos album, chosen by the isRecord argument, and delivers the outcome over LiveEventBus
 * under resultKey. In picking mode the chosen item's content is copied to a cache file on the IO
 * dispatcher, and its path and uri are rewritten to that copy before the item is posted. In
 * recording mode, audio and camera permissions are requested first, the capture intent writes into
 * videoPath, and onActivityResult posts that path as a String only when the clip is long enough.
 */
package io.common.picker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore

import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import app.coroutine.getCacheDirPath
import app.coroutine.launchSimple
import app.ids.LayoutIds
import app.ids.StringRes
import app.permission.PermissionHelper as PermissionManager
import app.core.AppHolder
import app.media.UriFileHelper
import app.picker.ImageLoader

import com.blankj.utilcode.util.AppUtils
import common.util.Md5Utils
import common.util.UriUtils

import io.common.base.BaseBindingFragment
import io.common.databinding.FragmentImagePickerBinding

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo as UploadItem
import com.huantansheng.easyphotos.utils.media.DurationUtils as MediaDurationUtils

class VideoPickerFragment: BaseBindingFragment<FragmentImagePickerBinding>(LayoutIds.imagePicker) {
	private var selectedMedia: UploadItem? = null
	private var isRecord = false
	private var resultKey = ""
	private var maxSecond = 60
	private var minSecond = 10
	private val recordRequestCode = 12850
	/**
	 * Default output file in the app cache, named with the creation time in milliseconds; a
	 * "recordPath" argument replaces it.
	 */
	private var videoPath: String = (AppHolder.getApp().getCacheDirPath() + "/record" + System.currentTimeMillis() + ".mp4")

	override fun initData(savedInstanceState: Bundle?) {
		arguments?.run {
			resultKey = getString("resultKey") ?: ""
			maxSecond = getInt("maxSecond", 60)
			minSecond = getInt("minSecond", 10)
			isRecord = getBoolean("isRecord", false)
			getString("recordPath")?.also {
				videoPath = it
			}
		}

		// Recording mode never opens the album; the capture starts later from the permission
		// observer.
		if(isRecord) {
			requestRecordPermissions()
			return
		}

		val selector = EasyPhotos.createAlbum(
			this,
			true,
			true,
			ImageLoader.obtainInstance()
		)
		selector.setVideo(true)
		selector.setGif(true)
		selector.setCount(1)
		selector.setVideoMaxSecond(maxSecond)
		selector.setVideoMinSecond(minSecond)
		selector.setFileProviderAuthority("${AppUtils.getAppPackageName()}.fileprovider")
		selector.start(object: SelectCallback(){
			override fun onResult(result: ArrayList<UploadItem>?, isOrigin: Boolean) {
				// With no resultKey there is no channel to post on, so the selection is dropped;
				// setCount(1) means only the first item matters.
				if(resultKey.isEmpty() || result.isNullOrEmpty()) {
					return
				}
				selectedMedia = result[0]
				selectedMedia?.also { media ->
					media.path = ""
					// The loading dialog covers the copy, and the post happens only after
					// processMediaUri has moved path and uri to the cached copy.
					lifecycleScope.launchSimple {
						showLoadingDialog()
						processMediaUri(media)
						dismissLoadingDialog()
						postResult(media)
					}

				}
			}

			override fun onCancel() {}
		})
	}

	/**
	 * Runs on Dispatchers.IO because copying the content can block; it changes the item in place,
	 * so the caller sees the new path and uri once it returns.
	 */
	private suspend fun processMediaUri(item: UploadItem) = withContext(Dispatchers.IO) {
		// 将 Uri 处理逻辑交给 UriFileHelper
		val originalUri = item.uri
		val filePath = UriFileHelper.copyUriToCache(originalUri)
		item.path = filePath
		item.uri = UriUtils.getUri(File(item.path))
	}

	private fun postResult(item: UploadItem) {
		LiveEventBus.get<UploadItem>(resultKey).post(item)
	}


	/**
	 * 权限检查
	 */
	private fun requestRecordPermissions() {
		PermissionManager.requestPermissionLiveData(
			requireActivity(),
			arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
			getString(StringRes.permissionRationale)
		).observe(this, androidx.lifecycle.Observer {
			// Every emission from the permission LiveData triggers a capture attempt; a false
			// value returns at once inside startVideoCapture.
			startVideoCapture(it)
		})
	}

	private fun startVideoCapture(enable: Boolean) {
		if(!enable) return
		val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
		if (intent.resolveActivity(AppHolder.getApp().packageManager) != null || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
			Md5Utils.deleteFile(videoPath)
			val videoFile = (File(videoPath))
			if(videoFile.exists()) return
			// From API 24 a file uri cannot be handed to another app, so a FileProvider content
			// uri is built; older versions pass the plain file uri.
			val uri: Uri = if(Build.VERSION.SDK_INT >= 24) {
				FileProvider.getUriForFile(
					AppHolder.getApp(),
					AppUtils.getAppPackageName() + ".fileprovider",
					videoFile
				)
			} else {
				Uri.fromFile(videoFile)
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
			intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxSecond) //设置最大拍摄时间
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0)
			// Gives the camera app write access to the uri passed as EXTRA_OUTPUT.
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
			startActivityForResult(intent, recordRequestCode)
		} else {
			ToastUtils.showShort(StringRes.noCameraTip)
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if(resultCode == Activity.RESULT_OK) {
			when(requestCode) {
				recordRequestCode -> {
					// 录像结束,检测时长是否合法
					val duration = MediaDurationUtils.getDuration(videoPath)
					// The check treats the duration as milliseconds: with minSecond = 10, a 9500
					// ms clip is rejected with a toast, while a 10000 ms clip is posted.
					if (duration < minSecond * 1000) {
						// 不合法,提示
						ToastUtils.showShort(getString(StringRes.videoTooShortTip, minSecond))
						return
					}
					// Recording posts the file path as a String, while picking posts an item
					// object, so a listener on resultKey must expect the type of the mode it
					// opened.
					LiveEventBus.get<String>(resultKey).post(videoPath)
				}
			}
		}
	}
}
