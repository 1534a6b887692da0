/*
 * Runs camera capture through a beauty preprocessor, for local preview and as the video source of
 * the shared RTC engine. A lazily built CameraVideoManager captures through a
 * PreprocessorFaceUnity, whose FURenderer carries the blur flag, the beauty settings, face-track
 * callbacks and the camera facing. The isRunning flag pairs the start and stop calls: starting
 * needs camera permission and happens once, and stopping resets the camera to the front. Renderer
 * surface setup and teardown go to the capture manager's handler thread while that thread is
 * alive, and to the renderer's own queue otherwise.
 */
package io.agora.capture.preview

import android.Manifest
import android.view.TextureView
import app.FURenderer
import app.camera.Constant
import app.coroutine.logMessageDefault
import permission.helper.PermissionUtils
import com.blankj.utilcode.util.Utils
import io.agora.capture.video.camera.CameraVideoManager

class CameraManager {

    companion object {

        @get:JvmName("instance")
        val instance: CameraManager by lazy {
            CameraManager()
        }

        /** The same shared instance, for callers that ask for it by getInstance(). */
        fun getInstance(): CameraManager = instance

    }

    fun blurFrame(blur: Boolean) {
        fuRenderer.blur = blur
    }

    private val mVideoSource by lazy {
        RtcVideoConsumer()
    }
    /**
     * The cast relies on the preprocessor being the PreprocessorFaceUnity passed in at
     * construction. Reading this builds mVideoManager on first use.
     */
    val fuRenderer: FURenderer
        get() = (mVideoManager.preprocessor as PreprocessorFaceUnity).getFURenderer()

    val faceBeautyModule
        get() = fuRenderer.getBeautyController();

    private val mVideoManager by lazy {
        CameraVideoManager(Utils.getApp(), PreprocessorFaceUnity(Utils.getApp()))
    }

    /**
     * True between a successful startPreview and stopPreview; it guards against starting or
     * stopping twice.
     */
    private var isRunning: Boolean = false


    //插入视频源
    fun setVideoSource() {
        // Takes the engine from AgoraManager and does nothing if that engine is null, so call it
        // after a create method.
        AgoraManager.instance.rtcEngine?.setVideoSource(mVideoSource)
    }

    /**
     * Returns silently, leaving isRunning false, when camera permission is missing or capture is
     * already running.
     */
    fun startPreview(texture: TextureView) {
        val context = Utils.getApp()
        if (!PermissionUtils.hasPermissions(
                context,
                *arrayOf(Manifest.permission.CAMERA)
            )
        ) {
            return
        }
        if (isRunning) {
            return
        }
        isRunning = true
        mVideoManager.startCapture()
        if (mVideoManager.handler != null && mVideoManager.handler.looper.thread.isAlive) {
            logMessageDefault("onSurfaceCreated from mVideoManager handler")
            // Surface setup follows startCapture and runs on the capture handler's thread only
            // when that thread exists and is alive.
            mVideoManager.handler.post {
                fuRenderer.onSurfaceCreated();
            }
        } else {
            fuRenderer.queueEvent {
                fuRenderer.onSurfaceCreated();
            }
        }
        mVideoManager.setLocalPreview(texture, "locale")
    }

    fun setOnTrackListener(listener: ((Int, Int) -> Unit)?) {
        // Wrapping keeps a non-null lambda on the renderer even when listener is null; such a
        // lambda ignores the events.
        fuRenderer.setTrackListener { left, right -> listener?.invoke(left, right) }
    }

    fun stopPreview(textureId: String = "locale") {
        if (!isRunning) {
            return
        }
    }

    fun switchCamera() {
        mVideoManager.switchCamera();
        // The capture manager and the renderer number facing the other way round. For example, if
        // getFacing() returns 1 after the switch, the renderer gets 0; any other value gives 1.
        val facing = if (mVideoManager.getFacing() == 1) 0 else 1
        fuRenderer.setCameraFacing(facing, Constant.getCameraOrientation(facing));
    }

    fun stopPreview() {
        val context = Utils.getApp()
        if (!PermissionUtils.hasPermissions(
                context,
                *arrayOf(Manifest.permission.CAMERA)
            )
        ) {
            return
        }
        if (!isRunning) {
            return
        }
        isRunning = false
        // The next start begins from the front camera: the capture's facing 0, the renderer's 1.
        mVideoManager.setFacing(0)
        fuRenderer.setCameraFacing(1, Constant.getCameraOrientation(1))
        // The surface teardown is posted, while clearing the track listener and stopping capture
        // happen right away on the caller's thread.
        post {
            fuRenderer.onSurfaceDestroyed();
        }
        fuRenderer.setTrackListener(null)
        mVideoManager.stopCapture()
    }

    /**
     * Sets the engine's video source only when not running, so a repeated call changes nothing.
     */
    fun startRtcPreview(texture: TextureView) {
        if (isRunning) {
            //避免重复启动
            return
        }
        setVideoSource()
        startPreview(texture)
    }

    fun setRTCLocalPreview(texture: TextureView) {
        if (!isRunning) {
            // Starts the preview only when stopped; while running it just rebinds the view to the
            // capture.
            startRtcPreview(texture)
        } else {
            mVideoManager.setLocalPreview(texture, "locale")
        }
    }

    fun setLocalPreview(texture: TextureView, textureId: String = "locale") {
        if (!isRunning) {
            // If startPreview returns early for lack of permission, the view below is still bound
            // under textureId.
            startPreview(texture)
        }
        mVideoManager.setLocalPreview(texture, textureId)
    }

    /**
     * Runs block on the capture handler's thread while it is alive, else on the renderer's queue.
     * The log text names onSurfaceDestroyed whatever the block is.
     */
    fun post(block: () -> Unit) {
        if (mVideoManager.handler == null || !mVideoManager.handler.looper.thread.isAlive) {
            fuRenderer.queueEvent {
                block.invoke()
            }
        } else {
            logMessageDefault("onSurfaceDestroyed from mVideoManager handler")
            mVideoManager.handler.post {
                block.invoke()
            }
        }
    }

}
