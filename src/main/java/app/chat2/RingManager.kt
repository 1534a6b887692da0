package app.chat2

import android.media.AudioAttributes
import android.media.Ringtone
import android.media.RingtoneManager
import com.blankj.utilcode.util.Utils

/**
 * The incoming-call ring: the device's default ringtone, played until stopped.
 */
class RingManager private constructor() {

    private var ringtone: Ringtone? = null

    val isPlaying: Boolean
        get() = ringtone?.isPlaying == true

    /** Starts the ring; a ring already playing goes on. */
    @Synchronized
    fun play2() {
        if (isPlaying) return
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE) ?: return
        ringtone = RingtoneManager.getRingtone(Utils.getApp(), uri)?.apply {
            audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            play()
        }
    }

    /** Stops the ring, if one plays. */
    @Synchronized
    fun stop2() {
        ringtone?.stop()
        ringtone = null
    }

    companion object {
        private val shared by lazy { RingManager() }

        @JvmStatic
        fun getInstance(): RingManager = shared

        @JvmStatic
        fun getInstanceLazy(): RingManager = shared
    }
}
