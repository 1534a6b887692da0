/*
 * Shows its image clipped to a centred circle and, when borderWidth is above zero, strokes a ring
 * on that circle's inner edge, white unless setBorderColor changes it.
 */
package app.chat.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * A round image with a coloured ring of borderWidth pixels drawn over its edge.
 */
class BorderImageView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context!!, attrs, defStyleAttr) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }

    var borderWidth: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The shorter side sets the circle: a 100x80 view gives size 80, left 10, top 0.
                val size = minOf(view.width, view.height)
                val left = (view.width - size) / 2
                val top = (view.height - size) / 2
                outline.setOval(left, top, left + size, top + size)
            }
        }
        clipToOutline = true
    }

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (borderWidth <= 0) return
        borderPaint.strokeWidth = borderWidth.toFloat()
        // A stroke straddles its path, so the radius shrinks by half the width to keep the ring
        // inside: size 80 with width 6 gives radius 37, painting from 34 to 40.
        val radius = minOf(width, height) / 2f - borderWidth / 2f
        canvas.drawCircle(width / 2f, height / 2f, radius, borderPaint)
    }
}
