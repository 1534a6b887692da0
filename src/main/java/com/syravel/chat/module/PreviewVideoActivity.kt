/*
 * Plays a local video, passed as the "path" extra, in a looping player and lets the user either
 * upload it or cancel. Submitting shows a progress dialog, uploads through the repository while
 * forwarding progress to the dialog, and finishes with the uploaded path as the result unless the
 * repository's uploading flag is set. Playback follows the pause and resume calls, and the local
 * file is deleted and the player released on destroy.
 */
package com.syravel.chat.module

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityVideoPreviewBinding
import com.syravel.chat.ui.dialog.BizzDialogManager
import app.coroutine.launchSimple
import app.media.upload.MediaUploadRepository
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.FileUtils
import io.common.base.BaseBindingAdaptActivity

class PreviewVideoActivity : BaseBindingAdaptActivity<ActivityVideoPreviewBinding>(R.layout.activity_video_preview) {
    private var videoPath: String? = null

    override fun initData(bundle: Bundle?) {
        videoPath = intent.getStringExtra("path")
        // A null or empty path shows a toast and closes the screen before the player is touched.
        if (videoPath.isNullOrEmpty()) {
            ToastUtils.showShort(StringUtils.getString(R.string.video_not_exist))
            finish()
            return
        }
        binding.videoView.run {
            setLooping(true)
            setUrl(videoPath)
            setVideoController(null)
            setScreenScaleType(5)
            start()
        }
        try {
            // Clicks that come within 1000 ms of the last one are ignored, so a single tap starts
            // only one upload.
            ClickUtils.applySingleDebouncing(binding.submitButton, 1000L) {
                lifecycleScope.launchSimple {
                    val loading = BizzDialogManager.showProgressDialog().also {
                        it?.setOnDismissListener {
                            MediaUploadRepository.uploading = true
                        }
                    }
                    // The mutable property is copied into a local value before the suspending
                    // upload, so the call works on a non-null path.
                    val path = videoPath ?: return@launchSimple
                    val uploadedPath = MediaUploadRepository.uploadVideo(path) {
                        // Each progress value reported by the upload is passed to the dialog, if
                        // one was shown.
                        loading?.setProgress(it)
                    }
                    loading?.dismiss()
                    if (MediaUploadRepository.uploading) return@launchSimple
                    finishWithResult(bundleOf("path" to uploadedPath))
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            // Cancel is debounced the same way and closes the screen without setting a result.
            ClickUtils.applySingleDebouncing(binding.cancelButton, 1000L) {
                finish()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The file is deleted whenever the activity is destroyed, whether the user submitted or
        // cancelled.
        FileUtils.delete(videoPath)
        binding.videoView.release()
    }

    override fun onPause() {
        super.onPause()
        // Pausing here and resuming in onResume keeps playback tied to the screen being in the
        // foreground.
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.resume()
    }
}
