/*
 * Keeps a custom view's shape state and turns it into three outputs. These are a GradientDrawable
 * used as the background, a rounded Path for clipping and stroking, and adjusted measure specs.
 * The owning view forwards its hooks: onMeasure returns the specs to measure with, and
 * onSizeChanged and onAttachedToWindow rebuild radii and path for the current size. clip restricts
 * drawing to the path, and onDispatchDraw paints the stroke over it. Setters that change the
 * outline call update, and those that change size rules call requestLayout.
 */
package app.ids.widget.shape.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import app.ids.widget.shape.CornerSize

/**
 * Shape of the Shaped* views: per-corner sizes, a fill (solid or gradient), a stroke drawn over
 * the content, and measuring rules (equal sides, a "w:h" ratio, a share of the parent's width).
 * Attributes are read from the layout by name in the app's namespace (shape_corner_size,
 * shape_stroke_color, shape_stroke_width, shape_background_color, shape_dimension_ratio,
 * shape_side_length_equals, shape_match_width_percent).
 */
class ShapeHelper(private val view: View, private val context: Context, attrs: AttributeSet?) {

    /**
     * The slots run top-left, top-right, bottom-right, bottom-left. This matches the corner
     * setters below and the order of the x/y radius pairs in update.
     */
    private val corners = arrayOf(CornerSize(0f), CornerSize(0f), CornerSize(0f), CornerSize(0f))
    private val background = GradientDrawable()
    private val path = Path()
    private val rect = RectF()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var strokeColor = 0
    private var strokeWidth = 0f
    private var dimensionRatio = ""
    private var matchWidthPercent = 0f
    private var sideLengthEquals = false

    init {
        if (attrs != null) {
            val res = context.resources
            // The attribute is found by name; this answers null when the attr is unknown or unset
            // and always recycles the TypedArray.
            fun value(name: String): TypedValue? {
                val id = res.getIdentifier(name, "attr", context.packageName)
                if (id == 0) return null
                val a = context.obtainStyledAttributes(attrs, intArrayOf(id))
                try {
                    if (!a.hasValue(0)) return null
                    return TypedValue().also { a.getValue(0, it) }
                } finally {
                    a.recycle()
                }
            }
            fun color(v: TypedValue) =
                if (v.type == TypedValue.TYPE_REFERENCE) ContextCompat.getColor(context, v.resourceId) else v.data
            fun dimen(v: TypedValue) = when (v.type) {
                TypedValue.TYPE_DIMENSION -> v.getDimension(res.displayMetrics)
                TypedValue.TYPE_REFERENCE -> res.getDimension(v.resourceId)
                else -> v.float
            }
            // One size goes to all four corners, and it is always absolute.
            value("shape_corner_size")?.let { v -> corners.indices.forEach { corners[it] = CornerSize(dimen(v)) } }
            value("shape_stroke_color")?.let { strokeColor = color(it) }
            value("shape_stroke_width")?.let { strokeWidth = dimen(it) }
            // Without a fill of its own, the fill is the colour of the layout's android:background.
            val own = view.background
            (value("shape_background_color")?.let { color(it) } ?: when (own) {
                is ColorDrawable -> own.color
                is GradientDrawable -> own.color?.defaultColor
                else -> null
            })?.let { background.setColor(it) }
            // The ratio is text such as "16:9". A non-string value leaves it empty, which
            // onMeasure ignores.
            value("shape_dimension_ratio")?.let { dimensionRatio = it.string?.toString() ?: "" }
            value("shape_side_length_equals")?.let { sideLengthEquals = it.data != 0 }
            // This is read as a fraction, so 0.5 means half of the parent's width.
            value("shape_match_width_percent")?.let { matchWidthPercent = it.float }
        }
        // This makes the view's draw pass run, so the clip and stroke hooks get called.
        view.setWillNotDraw(false)
        // Before layout, width and height are 0, so relative corners and the path stay empty until
        // onSizeChanged or onAttachedToWindow calls update again.
        update()
    }

    private fun update() {
        val w = view.width
        val h = view.height
        val radii = FloatArray(8)
        // Each corner fills both values of its x/y pair. A relative 0.5 on a 200x100 view gives
        // 50px, since the shorter side is 100.
        corners.forEachIndexed { i, c ->
            val r = c.getCornerSize(w, h)
            radii[i * 2] = r
            radii[i * 2 + 1] = r
        }
        background.cornerRadii = radii
        // The identity check leaves the background alone once it is installed, so it is not
        // reassigned on every update.
        if (view.background !== background) view.background = background
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        path.reset()
        // The path uses the same radii as the background, so the clip and the stroke follow the
        // filled shape.
        path.addRoundRect(rect, radii, Path.Direction.CW)
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth
        view.invalidate()
    }

    /** Clips the canvas to the shape (for content such as an image). */
    fun clip(canvas: Canvas) {
        // An empty path, as before the first size, leaves the canvas unclipped instead of clipping
        // everything away.
        if (!path.isEmpty) canvas.clipPath(path)
    }

    fun onDispatchDraw(canvas: Canvas) {
        // A zero width or a colour of 0 skips the stroke. The stroke is centred on the path along
        // the view's edges, so about half its width lies outside the view.
        if (strokeWidth > 0f && strokeColor != 0) {
            canvas.drawPath(path, strokePaint)
        }
    }

    fun getBackgroundDrawable(): Drawable? = background

    fun getBackgroundDrawableOrientation(): GradientDrawable.Orientation = background.orientation

    fun setBackgroundDrawableOrientation(orientation: GradientDrawable.Orientation) {
        background.orientation = orientation
    }

    fun getDimensionRatio(): String = dimensionRatio

    fun setDimensionRatio(ratio: String) {
        dimensionRatio = ratio
        // The ratio is only used in onMeasure, so a new layout pass is needed.
        view.requestLayout()
    }

    fun getMatchWidthPercent(): Float = matchWidthPercent

    fun setMatchWidthPercent(percent: Float) {
        matchWidthPercent = percent
        view.requestLayout()
    }

    fun getStrokeColor(): Int = strokeColor

    fun setStrokeColor(color: Int) {
        strokeColor = color
        update()
    }

    fun getStrokeWidth(): Float = strokeWidth

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        update()
    }

    fun setStrokeColorResource(@ColorRes id: Int) = setStrokeColor(ContextCompat.getColor(context, id))

    fun setStrokeWidthResource(@DimenRes id: Int) = setStrokeWidth(context.resources.getDimension(id))

    fun setSideLengthEquals(equals: Boolean) {
        sideLengthEquals = equals
        view.requestLayout()
    }

    fun onAttachedToWindow() = update()

    fun onDetachedFromWindow() {}

    fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) = update()

    fun onMeasure(view: View, widthMeasureSpec: Int, heightMeasureSpec: Int): IntArray {
        var width = View.MeasureSpec.getSize(widthMeasureSpec)
        var wSpec = widthMeasureSpec
        // A share of the parent's width overrides the given width. For example, 0.5 of a 720px
        // parent gives an exact 360px. While the parent is still 0 wide, the incoming spec is
        // kept.
        if (matchWidthPercent > 0f) {
            val parent = view.parent as? View
            if (parent != null && parent.width > 0) {
                width = (parent.width * matchWidthPercent).toInt()
                wSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            }
        }
        // Equal sides win over the ratio, and the height copies the possibly adjusted width.
        if (sideLengthEquals) {
            return intArrayOf(wSpec, View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY))
        }
        val parts = dimensionRatio.split(":")
        // With "16:9" and a width of 320, the height is an exact 180. Malformed text, a first part
        // that is not positive, or an unknown width leaves the height spec as given.
        if (parts.size == 2) {
            val w = parts[0].toFloatOrNull()
            val h = parts[1].toFloatOrNull()
            if (w != null && h != null && w > 0f && width > 0) {
                val height = (width * h / w).toInt()
                return intArrayOf(wSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            }
        }
        return intArrayOf(wSpec, heightMeasureSpec)
    }

    fun setAllCornerSizes(size: Float) = setAllCornerSizes(CornerSize(size))

    fun setAllCornerSizes(size: CornerSize) {
        // All four slots share one CornerSize, whose fields are read-only.
        corners.indices.forEach { corners[it] = size }
        update()
    }

    private fun setCorner(i: Int, size: CornerSize) {
        corners[i] = size
        update()
    }

    fun setTopLeftCornerSize(size: Float) = setCorner(0, CornerSize(size))
    fun setTopLeftCornerSize(size: CornerSize) = setCorner(0, size)
    fun setTopRightCornerSize(size: Float) = setCorner(1, CornerSize(size))
    fun setTopRightCornerSize(size: CornerSize) = setCorner(1, size)
    fun setBottomRightCornerSize(size: Float) = setCorner(2, CornerSize(size))
    fun setBottomRightCornerSize(size: CornerSize) = setCorner(2, size)
    fun setBottomLeftCornerSize(size: Float) = setCorner(3, CornerSize(size))
    fun setBottomLeftCornerSize(size: CornerSize) = setCorner(3, size)
}
