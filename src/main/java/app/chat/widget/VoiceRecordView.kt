/*
 * A hold-and-drag voice recorder panel. Dragging the record button starts the AudioRecorder and
 * the wave line. Releasing it ends the take, and releasing over the delete target throws the take
 * away instead of reporting it. startRecorder shows the view, creates the recorder once and
 * measures the delete target after layout. The drag callbacks and the record-limit callback then
 * start or stop the take through the shared recording flag. updateUi turns that flag into button
 * state, visibility and prompt text. The delete target's selected state marks a drop over it and
 * is cleared once it has been used.
 */
package app.chat.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.common.AppLogger
import app.common.AudioRecorder
import app.common.TimeUtils
import com.syravel.chat.R
import com.syravel.chat.databinding.LayoutConversationRecordVoiceBinding
import com.syravel.chat.ui.view.DragView
import io.rong.imkit.manager.AudioPlayManager

class VoiceRecordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The shared state that updateUi, the drag callbacks and the delete check all read.
     */
    private var recording:Boolean = false

    /**
     * Null until startRecorder runs. Every recorder call uses a safe call, so before that point
     * the start and stop methods only change the UI.
     */
    var mAudioRecorderUtils: AudioRecorder? = null
    private val binding: LayoutConversationRecordVoiceBinding
    /**
     * Set only by the three-argument constructor. With the other constructors, reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userId:String
    lateinit var fragmentManager: FragmentManager
    private var onRecordVoiceStop: ((path: String, duration: Int) -> Unit)? = null
    constructor(
        context: Context,
        userId:String,
        fragmentManager: FragmentManager
    ) : this(context) {
        this.userId = userId
        this.fragmentManager = fragmentManager
    }

    fun setOnRecordVoiceStop(onRecordVoiceStop: (path: String, duration: Int) -> Unit) {
        this.onRecordVoiceStop = onRecordVoiceStop
    }

    init {
        val b = LayoutInflater.from(getContext())
        // Must come before hide(), because hide reaches updateUi, which uses the binding.
        binding = DataBindingUtil.inflate(b, R.layout.layout_conversation_record_voice, this, true)
        this.hide()
        binding.imageExecuteDrag.setDragListener(50f,
            object : DragView.DragListener {
                override fun onDragStart() {
                    // Ignores a second drag start during a take. Any message playback is stopped
                    // before recording begins.
                    if (!recording) {
                        if (AudioPlayManager.getInstance().isPlaying) {
                            AudioPlayManager.getInstance().stopPlay()
                        }
                        startRecording()
                    }
                    AppLogger.errorWithTag(TAG, "ActionStartWaveAnimal")
                }

                override fun onDragMoveVisible() {
                    AppLogger.errorWithTag(TAG, "ActionMoveVisibleWaveAnimal")
                }

                override fun onDragMoveInvisible() {
                    AppLogger.errorWithTag(TAG, "ActionMoveInVisibleWaveAnimal")
                }

                override fun onDragEnd() {
                    AppLogger.errorWithTag(TAG, "ActionEndWaveAnimal")
                    // The recorder is stopped first so its duration and path are final. A take
                    // dropped on the delete target is discarded and the mark cleared. Otherwise it
                    // is reported.
                    if (recording) {
                        cancelRecording()
                        if (binding.imageDragDel.isSelected) {
                            binding.imageDragDel.isSelected = false
                        } else {
                            fireVoiceStop()
                        }
                    }
                }
            })
        binding.imageExecuteDrag.setDragViewMoveToViewStatusListener(
            object : DragView.DragBoundsListener {
                override fun onDragToDelete() {
                    if (recording) {
                        // Marks the take for deletion and turns the prompt and wave line red.
                        // Drag-end and record-limit read this mark.
                        binding.imageDragDel.isSelected = true
                        binding.textFingerStatus.text = context.getString(R.string.chat_drag_delete_button_finger_release)
                        binding.waveLineView.setLineColor(Color.parseColor("#FFFF3E5D"))
                    }
                }

                override fun onDragBackToNormal() {
                    if (!recording) {
                        return
                    }
                    // Undoes the delete mark and red styling when the finger moves back off the
                    // target.
                    binding.imageDragDel.isSelected = false
                    binding.textFingerStatus.text = context.getString(R.string.chat_up_finger_release)
                    binding.waveLineView.setLineColor(Color.parseColor("#FF333333"))
                }
            })
    }

    fun hide() {
        // Stops any take without reporting it.
        cancelRecording()
        visibility = View.GONE
    }

    fun releaseRecorder() {
        // Does not reset the recording flag or the UI.
        binding.waveLineView.release()
        mAudioRecorderUtils?.stop()
    }

    fun finishRecording() {
        // Same steps as cancelRecording. Neither one reports the take; only fireVoiceStop does
        // that.
        recording = false
        updateUi()
        binding.waveLineView.stopAnim()
        mAudioRecorderUtils?.stop()
    }

    // No-op.
    fun pauseRecording() {
    }

    // No-op, like pauseRecording: a recording is not picked up again after the page comes back.
    fun resume() {
    }

    fun startRecording() {
        recording = true
        updateUi()
        binding.waveLineView.startAnim()
        mAudioRecorderUtils?.start()
    }

    fun cancelRecording() {
        recording = false
        updateUi()
        binding.waveLineView.stopAnim()
        mAudioRecorderUtils?.stop()
    }

    private fun fireVoiceStop() {
        mAudioRecorderUtils?.let {
            // A take shorter than 1 in the recorder's duration unit, or one without a file path,
            // is dropped silently. Example: a duration of 0 never reaches the listener.
            if (it.duration<1) {
                return
            }
            val path = it.filePath ?: return
            onRecordVoiceStop?.invoke(path, it.duration)
        }
    }

     /**
      * left and top are relative to the delete target's parent, so the bounds are passed as left,
      * top, right, bottom in that frame. Example: left 100, top 40, width 60, height 60 gives
      * (100, 40, 160, 100).
      */
     fun reportViewBounds() {
        val imageDragDelWidth  = binding.imageDragDel.width
        val imageDragDelHeight = binding.imageDragDel.height
        val imageDragDelLeft = binding.imageDragDel.left
        val imageDragDelTop = binding.imageDragDel.top
        AppLogger.errorWithTag(TAG, "${binding.imageDragDel.left}")
        AppLogger.errorWithTag(TAG, "${binding.imageDragDel.top}")
        AppLogger.errorWithTag(TAG, "$imageDragDelWidth")
        AppLogger.errorWithTag(TAG, "$imageDragDelHeight")
        binding.imageExecuteDrag.setDragBounds(imageDragDelLeft,
            imageDragDelTop,
            imageDragDelWidth + imageDragDelLeft,
            imageDragDelHeight + imageDragDelTop)
    }

    fun startRecorder() {
        // Later calls only show the view again. The recorder and its listener are created once.
        visibility = View.VISIBLE
        if (mAudioRecorderUtils == null) {
            mAudioRecorderUtils = AudioRecorder().apply {
                // Posted so the bounds are read after layout, when width and height are no longer
                // 0.
                binding.imageDragDel.post(Runnable(::reportViewBounds))
                setListener(object : AudioRecorder.Listener {
                    override fun onProgress(progress: Long) {
                        // Long division drops the remainder, so 61500 becomes 61 before
                        // formatting.
                        binding.textTime.text = TimeUtils.formatMinutesSeconds(progress / 1000)
                        AppLogger.error("Recorder onUpdate =$progress")
                    }

                    override fun onRecordLimit(path: String?,duration:Long) {
                        AppLogger.error("onRecordMaxTime =$duration")
                        // Handled like a drag end, but without the recording check.
                        cancelRecording()
                        if (binding.imageDragDel.isSelected) {
                            binding.imageDragDel.isSelected = false
                        } else {
                            fireVoiceStop()
                        }
                    }

                    // Left empty: a take is reported from drag end or the record limit instead.
                    override fun onRecordStopped(path: String?,duration:Long) {
                    }

                    override fun onAmplitude(amplitude: Int) {
                        binding.waveLineView.setVolume(amplitude)
                        AppLogger.error("Recorder onMaxAmplitude =$amplitude")
                    }
                })
            }
        }
    }

    fun updateUi() {
        // The line color is reset only when recording starts. The idle branch leaves whatever
        // color was set last.
        if (recording) {
            binding.imageExecuteDrag.isSelected = true
            binding.imageDragDel.visibility = View.VISIBLE
            binding.textTime.visibility = View.VISIBLE
            binding.textFingerStatus.text = context.getString(R.string.chat_up_finger_release)
            binding.waveLineView.setLineColor(Color.parseColor("#FF333333"))
        } else {
            binding.imageExecuteDrag.isSelected = false
            binding.textFingerStatus.text = (context.getString(R.string.chat_up_finger_press))
            binding.imageDragDel.visibility = View.INVISIBLE
            binding.textTime.visibility = View.INVISIBLE
        }
    }

    companion object {

       private const val TAG = "ConversationRecordVoice"

    }
}
