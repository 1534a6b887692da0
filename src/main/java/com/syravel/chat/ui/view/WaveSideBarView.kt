package com.syravel.chat.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * Vertical index bar: draws [setLetters]' letters top to bottom and reports the letter under the
 * finger while it is pressed or moved.
 */
class WaveSideBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var letters: List<String> = emptyList()
    private var listener: ((String) -> Unit)? = null
    private var choosen = -1

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
    }

    fun setLetters(letters: List<String?>) {
        this.letters = letters.filterNotNull()
        choosen = -1
        invalidate()
    }

    fun setOnTouchLetterChangeListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    private fun itemHeight(): Float =
        if (letters.isEmpty()) 0f else (height - paddingTop - paddingBottom).toFloat() / letters.size

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val itemHeight = itemHeight()
        if (itemHeight <= 0f) return
        val x = width / 2f
        val offset = (paint.descent() + paint.ascent()) / 2f
        letters.forEachIndexed { index, letter ->
            paint.color = if (index == choosen) Color.BLACK else Color.GRAY
            canvas.drawText(letter, x, paddingTop + itemHeight * (index + 0.5f) - offset, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val itemHeight = itemHeight()
        if (itemHeight <= 0f) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val index = ((event.y - paddingTop) / itemHeight).toInt().coerceIn(0, letters.size - 1)
                if (index != choosen) {
                    choosen = index
                    listener?.invoke(letters[index])
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                choosen = -1
                invalidate()
            }
        }
        return true
    }
}
