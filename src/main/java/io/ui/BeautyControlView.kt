package io.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import app.beauty.BeautyController
import com.syravel.chat.R
import face.params.FaceParameterModel

/**
 * The beauty settings panel shown in the call's beauty dialog; its changes go to the controller set
 * with setOnFUControlListener: one slider (0..100) per setting, starting from the controller's
 * params. A moved slider sets its value on the controller, and the settings are saved when it is
 * let go, so the next camera start keeps them.
 */
class BeautyControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var controller: BeautyController? = null
        private set

    private val rows = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
        setPadding(32, 24, 32, 24)
    }

    init {
        addView(rows, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnFUControlListener(listener: BeautyController?) {
        controller = listener
        rows.removeAllViews()
        val params = listener?.params ?: return
        SETTINGS.forEach { (tag, label) ->
            rows.addView(TextView(context).apply {
                setText(label)
                setTextColor(Color.DKGRAY)
            })
            rows.addView(SeekBar(context).apply {
                this.tag = tag
                max = 100
                progress = (params.getParamValue(tag) * 100).toInt()
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                        if (fromUser) controller?.let { set(it, tag, value / 100f) }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        controller?.let { FaceParameterModel.saveAll(it.params) }
                    }
                })
            })
        }
    }

    private fun set(controller: BeautyController, tag: String, value: Float) {
        when (tag) {
            "blur_level" -> controller.setBlurLevel(value)
            "color_level" -> controller.setColorLevel(value)
            "red_level" -> controller.setRedLevel(value)
            "eye_enlarging" -> controller.setEyeEnlarging(value)
            "cheek_thinning" -> controller.setCheekThinning(value)
        }
    }

    /**
     * Saves the settings when the panel's dialog goes away. The controller stays: the call screen
     * shows this one panel again each time its beauty button is tapped.
     */
    fun release() {
        controller?.let { FaceParameterModel.saveAll(it.params) }
    }

    companion object {
        private val SETTINGS = listOf(
            "blur_level" to R.string.beauty_blur_level,
            "color_level" to R.string.beauty_color_level,
            "red_level" to R.string.beauty_red_level,
            "eye_enlarging" to R.string.beauty_eye_enlarging,
            "cheek_thinning" to R.string.beauty_cheek_thinning,
        )
    }
}
