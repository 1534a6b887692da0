/*
 * Wraps one lazily created VideoView that loops its video and ties pause, resume and release to a
 * LifecycleOwner. bindLifecycle registers the observer and a state listener that reports playing
 * or idle through playingState. startPlayback releases any current video and loads a URL mapped by
 * ImageLoader. It picks the scale type from a width:height pair parsed from the end of the raw
 * URL. The paused flag tracks only the calls made through this class.
 */
package io.library.video

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.cache.ImageLoader
import app.coroutine.logMessage
import app.coroutine.logWarning
import app.util.click.ClickDebounceUtils
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class PlayerManager(private val context: Context) : LifecycleObserver {
    /**
     * Written with postValue from the state listener, so updates reach observers on the main
     * thread even when posted from another thread.
     */
    private val _playingState = MutableLiveData<Boolean>()

    val playingState: LiveData<Boolean>
        get() = _playingState

    private var paused = true

    /**
     * Created on first access through player, bindLifecycle or startPlayback; it fills its parent,
     * and a tap toggles pause and resume with a 1000 ms debounce.
     */
    private val videoView: VideoView by lazy {
        VideoView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).also {
                it.gravity = Gravity.CENTER
            }
            // debounced click toggles between pause and resume
            try {
                ClickDebounceUtils.applyDebounceClick(this, 1000L, View.OnClickListener {
                    val view = it as VideoView
                    if (view.isPlaying) {
                        view.pause()
                    } else {
                        view.resume()
                    }
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    val player get() = videoView

    fun isPaused(): Boolean {
        return paused
    }

    /**
     * Reads the last two ':'-separated parts as width and height, e.g. "...:1920:1080" gives
     * "1920:1080", since 1920/1080 is 1 in integer division. "...:720:1280" gives "0" because
     * 720/1280 is 0. A non-numeric part or a height of 0 throws, is caught, and also yields "0".
     */
    private fun parseAspectRatio(url: String?): String {
        url?.let {
            val split = it.split(":")
            if (split.size >= 2) {
                try {
                    val h = split.last().toInt()
                    val w = split[split.size - 2].toInt()
                    val result = "$w:$h"
                    logMessage("视频宽高 = $result")
                    // width not less than height
                    if ((w / h) >= 1) return result
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
        return "0"
    }

    /**
     * Each call adds the observer and another state listener, so it should run once per owner
     * before playback.
     */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
        videoView.setLooping(true)
        videoView.setScreenScaleType(5)
        videoView.setVideoController(null)

        videoView.addOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(currState: Int) {
                // As the log labels show, only the idle and playing states update playingState, so
                // a pause does not post false.
                when (currState) {
                    0 -> {
                        logMessage("STATE_IDLE ${hashCode()}")
                        _playingState.postValue(false)
                    }
                    -1 -> logMessage("STATE_ERROR ${hashCode()}")
                    4 -> logMessage("STATE_PAUSED ${hashCode()}")
                    3 -> {
                        logMessage("STATE_PLAYING ${hashCode()}")
                        _playingState.postValue(true)
                    }
                    2 -> logMessage("STATE_PREPARED ${hashCode()}")
                    else -> {
                    }
                }
            }
        })
    }

    fun startPlayback(originalUrl: String, isFullScreenAdaptationScreen: Boolean = false) {
        // Releasing first drops any current video, so the new URL starts from a clean player.
        videoView.release()
        videoView.setUrl(ImageLoader.getInstance(context.applicationContext).getPlayUrl(originalUrl))
        // Uses the 5 type when full-screen adaptation is requested or the URL gives no usable
        // ratio, and 0 when the ratio is at least as wide as it is tall.
        videoView.setScreenScaleType(if (isFullScreenAdaptationScreen) 5 else if (parseAspectRatio(
                originalUrl
            ) != "0"
        ) 0 else 5)
        videoView.start()
        paused = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        paused = true
        logWarning("PlayerManager pause")
        videoView.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        // On destroy, both the memory and the disk caches of ImageLoader are cleared before the
        // player is released.
        ImageLoader.getInstance(context.applicationContext).clearMemory()
        ImageLoader.getInstance(context.applicationContext).clearDiskCache(context.applicationContext)
        videoView.release()
        paused = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumePlay() {
        paused = false
        logWarning("PlayerManager resumePlay")
        videoView.resume()
    }
}
