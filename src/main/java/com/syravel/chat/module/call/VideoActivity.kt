/*
 * Runs the video-call screen on top of RTCActivity. init fills the data-binding flags from the
 * intent extras and rtcViewModel, starts the camera preview in the large local view and wires the
 * controls. When the caller joins, the remote stream is rendered into remoteView and the local
 * preview moves to the small view; taps on either view swap their sizes. tipLive triggers a
 * remote-frame check, and pornLive starts a 40 ms loop that refreshes a blurred overlay until the
 * user removes it. release cancels the delayed mute and stops the camera preview.
 */
package com.syravel.chat.module.call

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.coroutine.hideView
import app.coroutine.launchDelayed
import app.coroutine.launchRepeating
import app.coroutine.showView
import app.coroutine.toDeviceUnits
import app.coroutine.toScreenPixels
import app.media.setThrottledClickListener
import app.view.RoundOutlineProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityVideoCallBinding
import com.syravel.chat.model.bean.CallRole
import com.syravel.chat.module.info.ReportActivity
import com.syravel.chat.ui.dialog.BeautifulDialogFragment
import com.blankj.utilcode.util.ClickUtils
import i.o.a.d
import io.agora.capture.preview.AgoraManager
import io.agora.capture.preview.CameraManager
import io.agora.rtc.mediaio.AgoraTextureView
import io.agora.rtc.mediaio.MediaIO
import io.library.video.PlayerManager
import io.ui.BeautyControlView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

@Route(path = "/call/VideoActivity")
class VideoActivity : RTCActivity<ActivityVideoCallBinding>(R.layout.activity_video_call) {
    /**
     * The pending 3-second job that sets binding.muted; rescheduled on each remote-view tap.
     */
    private var delayedJob: Job? = null
    /**
     * Lazy so that binding is read only on first use, after the layout is inflated.
     */
    private val remoteViewLazy = lazy { binding.remoteView }

    /**
     * Built only when the beauty dialog is first opened, and then reused for every later opening.
     */
    private val beautyLazy = lazy {
        BeautyControlView(activity).apply {
            this.setOnFUControlListener(CameraManager.getInstance().faceBeautyModule)
            // Fills the whole parent, for example the dialog container it is placed in.
            layoutParams = ConstraintLayout.LayoutParams::class.java
                .getConstructor(Int::class.java, Int::class.java)
                .newInstance(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Lazy and not referenced elsewhere in this class, so no PlayerManager is created here.
     */
    private val playerLazy = lazy { PlayerManager(this) }

    /**
     * Hands the base class the call and message controls that belong to this layout.
     */
    override fun getMessageViews(): Array<View> {
        return arrayOf(
            binding.report,
            binding.callAccept,
            binding.callRefuse,
            binding.ivExit,
            binding.gift,
            binding.charge,
            binding.addFriend,
            binding.flMessage,
            binding.send,
            binding.recordVoice,
            binding.translate,
            binding.messages,
            binding.block,
            binding.progress
        )
    }

    /**
     * Video needs the camera as well as the microphone.
     */
    override fun getPermissions() = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
    )


    /**
     * Flags are set only when extras exist; the preview and listeners start either way.
     */
    override fun init() {
        val bundle = intent.extras
        bundle?.let {
            binding.caller = rtcViewModel.caller
            binding.price = bundle.getString("price")
            binding.matching = true
            // The camera starts on only when this side placed the call.
            binding.cameraOn = rtcViewModel.callRole?.value == CallRole.Caller.value
            binding.connecting = false
            binding.speakerOn = rtcViewModel.caller?.follow
            binding.name = rtcViewModel.subtitle.get()
            binding.muted = false
        }

        // Preview starts large and moves to the small view once the remote video is set up.
        CameraManager.getInstance().startRtcPreview(binding.largeLocale)
        bindListeners()
        setupTrackListener()
    }

    /**
     * The call-type code this screen passes to the base class for video calls.
     */
    override fun getCallType() = 2

    override fun setFriendId(status: String) {
        binding.friend = status == "1"
    }

    override fun setFollow(follow: Boolean) {
        binding.speakerOn = follow
    }

    private val remoteView get() = remoteViewLazy.value

    private val beautyControl get() = beautyLazy.value

    /**
     * The base class handles shared controls first, then this class handles the video-only ids.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // Clears the overlay and stops the refresh loop, so the blur does not come back on the
            // next tick.
            R.id.remove_porn_blur -> {
                binding.blurred = false
                binding.blurImage.setImageResource(0)
                pornJob?.cancel()
            }

            // Tapping the small preview enlarges it only when it is not already large.
            R.id.small_locale -> {
                if (binding.largeLocale.visibility == View.GONE) {
                    setLargeLocalPreview(true)
                }
            }

            // Tapping the remote view shrinks the local preview back, but only if it is currently
            // large.
            R.id.remote_view -> {
                if (binding.largeLocale.visibility == View.VISIBLE) {
                    setLargeLocalPreview(false)
                }
            }

            R.id.iv_switch -> CameraManager.getInstance().switchCamera()
            R.id.iv_beauty -> BeautifulDialogFragment(beautyControl).show(supportFragmentManager)
            R.id.report -> ReportActivity.nav(rtcViewModel.userId.toString(), "3").navigation()
            else -> {}
        }
    }

    override fun initView() {
        super.initView()
        // Each tip event captures one remote frame and sends it to the view model for checking.
        rtcViewModel.tipLive.observe(this) {
            val bitmap = captureRemoteBitmap() ?: return@observe
            rtcViewModel.checkPornImage(bitmap)
        }
        // A false value does nothing, so the overlay stays until remove_porn_blur is tapped.
        rtcViewModel.pornLive.observe(this) {
            if (it) {
                binding.blurred = true
                val imageView = binding.blurImage
                // Refresh the blurred copy of the remote frame every 40 ms
                pornJob?.cancel()
                // Any earlier loop is cancelled first, so only one refresh loop ever runs.
                pornJob = lifecycleScope.launchRepeating(intervalMillis = 40, block = {
                    val processedBitmap = withContext(Dispatchers.IO) {
                        // Capture and processing run on the IO dispatcher; the resulting bitmap is
                        // set on the main thread.
                        val builder = d.a(activity, captureRemoteBitmap())
                        builder.d()
                        builder.e(4)
                        builder.a().a()
                    }
                    imageView.setImageBitmap(processedBitmap)
                })
            }
        }
    }


    /**
     * Renders the current remote frame into a fresh 360x640 ARGB bitmap.
     */
    private fun captureRemoteBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(
            360,
            640,
            Bitmap.Config.ARGB_8888
        )
        return remoteView.getBitmap(bitmap)
    }

    override fun onResume() {
        super.onResume()
    }

    private var pornJob: Job? = null

    /**
     * Only the caller's join ends matching and attaches remote video; other user ids are ignored.
     */
    override fun onUserJoined(userId: Int) {
        super.onUserJoined(userId)
        if (userId == rtcViewModel.caller?.userId) {
            binding.matching = false
            setupRemoteVideo()
            // Starts the 3-second countdown as soon as the video appears.
            scheduleDelayedMute()
            // runCatching keeps a failure to attach the click handler from breaking the join; the
            // error is only printed.
            remoteView.runCatching {
                // Taps within 1000 ms of the last are ignored. Each accepted tap clears muted,
                // restarts the countdown and passes the click on to onClick.
                ClickUtils.applySingleDebouncing(this, 1000L) { view ->
                    view as AgoraTextureView
                    binding.muted = false
                    scheduleDelayedMute()
                    this@VideoActivity.onClick(view)
                }
            }.onFailure { it.printStackTrace() }
        }
    }

    override fun updateTranslateState(enable: Boolean, translateEnable: Boolean) {
        binding.isVideoEnabled = translateEnable
        binding.translate.isSelected = enable
    }

    /**
     * Only the time text is shown; elapsedSeconds is not used here.
     */
    override fun showCallTime(time: String, elapsedSeconds: Int) {
        binding.tipText.text = time
    }

    /**
     * Cancelling first means only the latest tap counts: a tap at 2 s pushes muted to 5 s.
     */
    private fun scheduleDelayedMute() {
        delayedJob?.cancel()
        delayedJob = lifecycleScope.launchDelayed(3000) {
            binding.muted = true
        }
    }

    /**
     * Throttled clicks from these views all go to onClick.
     */
    private fun bindListeners() {
        binding.run {
            ivSwitch.setThrottledClickListener(this@VideoActivity)
            ivBeauty.setThrottledClickListener(this@VideoActivity)
            remoteView.setThrottledClickListener(this@VideoActivity)
            removePornBlur.setThrottledClickListener(this@VideoActivity)
            imageFollow.setThrottledClickListener(this@VideoActivity)

            // Both check boxes drive the same frame blur. Setting a box to its current state does
            // not fire its listener again, so the sync does not loop.
            muteCheckBox.setOnCheckedChangeListener { _, isChecked ->
                applyBlur(isChecked)
            }
            speakerCheckBox.setOnCheckedChangeListener { _, isChecked ->
                applyBlur(isChecked)
            }

            // The small preview gets rounded corners from the start.
            applyRoundedOutline(smallLocale)
        }
    }

    /**
     * Turns frame blur on or off in CameraManager and keeps both check boxes showing the same
     * state.
     */
    private fun applyBlur(enable: Boolean) {
        CameraManager.getInstance().blurFrame(enable)
        binding.run {
            muteCheckBox.isChecked = enable
            speakerCheckBox.isChecked = enable
        }
    }

    /**
     * Swaps which view shows the local camera. The remote view becomes the rounded inset when the
     * preview is large, and fills the screen when it is small.
     */
    private fun setLargeLocalPreview(isEnlarged: Boolean) {
        if (isEnlarged) {
            CameraManager.getInstance().setRTCLocalPreview(binding.largeLocale)
            binding.largeLocale.showView()
            binding.smallLocale.hideView()
            applyRoundedOutline(remoteView)
            applyRemoteLayout(false)
        } else {
            CameraManager.getInstance().setRTCLocalPreview(binding.smallLocale)
            binding.largeLocale.hideView()
            binding.smallLocale.showView()
            // Turns off the rounded clipping so the full-screen remote view is not cut at the
            // corners.
            remoteView.clipToOutline = false
            applyRemoteLayout(true)
        }
    }

    private fun applyRoundedOutline(view: View) {
        view.outlineProvider = RoundOutlineProvider(toScreenPixels(15))
        view.clipToOutline = true
    }

    /**
     * Rebuilds the remote view's constraints from scratch each time, so no earlier anchor is left
     * behind.
     */
    private fun applyRemoteLayout(fullscreen: Boolean) {
        // Width and height of 0 let the constraints set the size.
        val layoutParam = ConstraintLayout.LayoutParams::class.java
            .getConstructor(Int::class.java, Int::class.java)
            .newInstance(0, 0)

        if (fullscreen) {
            layoutParam.apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID; bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID; endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                // Full screen: pinned to all four parent edges with no margin.
                setMargins(toDeviceUnits(0), toDeviceUnits(0), toDeviceUnits(0), toDeviceUnits(0))
            }
        } else {
            layoutParam.apply {
                // Inset: pinned to all four sides of bottomSpace with a 5-unit margin on each
                // side.
                topToTop = binding.bottomSpace.id; bottomToBottom = binding.bottomSpace.id
                startToStart = binding.bottomSpace.id; endToEnd = binding.bottomSpace.id
                setMargins(toScreenPixels(5), toScreenPixels(5), toScreenPixels(5), toScreenPixels(5))
            }
        }
        remoteView.layoutParams = layoutParam
    }

    /**
     * The delayed job is cancelled before the base release, and the camera preview is stopped
     * after it.
     */
    override fun release() {
        delayedJob?.cancel()
        super.release()
        CameraManager.getInstance().stopPreview()
    }

    /**
     * Remote frames arrive as I420 byte arrays for rtcViewModel.userId, then the layout switches
     * to full-screen remote with the small preview.
     */
    private fun setupRemoteVideo() {
        remoteView.setBufferType(MediaIO.BufferType.BYTE_ARRAY)
        remoteView.setPixelFormat(MediaIO.PixelFormat.I420)
        AgoraManager.getInstance().rtcEngine?.setRemoteVideoRenderer(rtcViewModel.userId, remoteView)
        setLargeLocalPreview(false)
    }

    /**
     * mode becomes "y" only when the camera reports more than zero tracked items while connected
     * and within the first 10 elapsed seconds; it is never reset here.
     */
    private fun setupTrackListener() {
        CameraManager.getInstance().setOnTrackListener { trackingNum, _ ->
            if (trackingNum > 0 && rtcViewModel.isConnected && rtcViewModel.elapsedSeconds <= 10)
                rtcViewModel.mode = "y"
        }
    }
}
