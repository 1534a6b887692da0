/*
 * Builds one GradientDrawable from layout attributes and setter calls, then installs it as the
 * wrapped view's background along with a matching rounded-rect outline. The init block looks up
 * each attribute's id by name at runtime, fills the drawable, and ends with apply. Every later
 * setter changes the drawable and calls apply again. The outline provider reads the shared
 * cornerRadius field each time it is asked, so drawable and outline stay in step. The view's own
 * onMeasure is expected to pass its specs through onMeasure and measure with the pair returned.
 */
package app.ids.widget.round.helper

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

/**
 * Rounded background for the R* views: a solid or gradient fill, a stroke and corner radii, drawn
 * as the view's background and kept as its outline (image views are clipped to it). Attributes
 * are read from the layout by name in the app's namespace (background_normal,
 * background_start_color, background_end_color, corner_radius, stroke_width, stroke_color,
 * is_adaptive_corner, is_width_height_equal).
 */
class RoundHelper<T : View>(context: Context?, private val view: T, attrs: AttributeSet?) {

    private val drawable = GradientDrawable()
    private var adaptiveCorner = false
    private var sideLengthEquals = false
    private var cornerRadius = 0f
    private var strokeWidth = 0
    private var strokeColor = 0

    /**
     * Setting this property replaces any gradient with a solid fill through setBackgroundNormal.
     * The JvmName keeps the generated Java setter from clashing with the setBackgroundColor(Int)
     * method below, which has the same JVM signature.
     */
    var backgroundColor: Int = 0
        @JvmName("assignBackgroundColor") set(value) {
            field = value
            setBackgroundNormal(value)
        }

    init {
        if (context != null && attrs != null) {
            val res = context.resources
            val pkg = context.packageName
            // The attribute has no compile-time id here, so it is found by name. This answers null
            // when the name is not an attr of this package or the layout leaves it unset. The
            // TypedArray is recycled on every path.
            fun attrValue(name: String): TypedValue? {
                val id = res.getIdentifier(name, "attr", pkg)
                if (id == 0) return null
                val a = context.obtainStyledAttributes(attrs, intArrayOf(id))
                try {
                    if (!a.hasValue(0)) return null
                    val tv = TypedValue()
                    a.getValue(0, tv)
                    return tv
                } finally {
                    a.recycle()
                }
            }
            fun color(name: String): Int? = attrValue(name)?.let {
                // A reference such as @color/x is resolved against the theme, while a literal
                // colour already sits packed as ARGB in data.
                if (it.type == TypedValue.TYPE_REFERENCE) res.getColor(it.resourceId, context.theme) else it.data
            }
            fun dimen(name: String): Float? = attrValue(name)?.let {
                when (it.type) {
                    // A dimension is converted with the display metrics, so 8dp at density 2 gives
                    // 16f. A reference goes through resources, and any other type uses data as a
                    // number.
                    TypedValue.TYPE_DIMENSION -> it.getDimension(res.displayMetrics)
                    TypedValue.TYPE_REFERENCE -> res.getDimension(it.resourceId)
                    else -> it.data.toFloat()
                }
            }
            // Unset or unknown attributes read as false, and a set one is true when its data is
            // non-zero.
            fun bool(name: String): Boolean = attrValue(name)?.let { it.data != 0 } ?: false

            adaptiveCorner = bool("is_adaptive_corner")
            sideLengthEquals = bool("is_width_height_equal")
            cornerRadius = dimen("corner_radius") ?: 0f
            // The width is truncated to whole pixels, so 1.5px becomes 1.
            strokeWidth = dimen("stroke_width")?.toInt() ?: 0
            strokeColor = color("stroke_color") ?: 0
            val start = color("background_start_color")
            val end = color("background_end_color")
            // Both ends are needed for the left-to-right gradient. With only one end colour set,
            // that colour is ignored and the solid-fill branch runs.
            if (start != null && end != null) {
                drawable.colors = intArrayOf(start, end)
                drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            } else {
                // Without a fill of its own, the fill is the colour of the layout's android:background.
                val own = view.background
                val fill = color("background_normal") ?: when (own) {
                    is ColorDrawable -> own.color
                    is GradientDrawable -> own.color?.defaultColor
                    else -> null
                }
                fill?.let {
                    // This goes through the property setter, so the colour is applied and apply
                    // runs once here. With no colour found the drawable keeps no fill colour.
                    backgroundColor = it
                }
            }
        }
        // This also runs when context or attrs is null, so the view still gets this drawable in
        // place of its own background, with zero radius and a zero-width stroke.
        drawable.cornerRadius = cornerRadius
        drawable.setStroke(strokeWidth, strokeColor)
        apply()
    }

    private fun apply() {
        view.background = drawable
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                // The view's size and cornerRadius are read at call time, so invalidateOutline is
                // enough to refresh the outline after either changes.
                outline.setRoundRect(0, 0, v.width, v.height, cornerRadius)
            }
        }
        // Only image views are clipped to the outline; for other views only the background is
        // rounded.
        view.clipToOutline = view is ImageView
        view.invalidateOutline()
        view.invalidate()
    }

    fun isAdaptiveCorner(): Boolean = adaptiveCorner

    fun setCornerRadius(radius: Float) {
        // An unchanged radius returns early, which skips re-installing and redrawing.
        if (radius == cornerRadius) return
        cornerRadius = radius
        drawable.cornerRadius = radius
        apply()
    }

    fun setCornersRadius(radius: Float) {
        // A radius set here turns adaptive corners off, as isAdaptiveCorner then reports.
        adaptiveCorner = false
        setCornerRadius(radius)
    }

    fun setCornersRadius(radius: Int) = setCornersRadius(radius.toFloat())

    /** Sets a solid fill colour (a colour value, not a resource id). */
    fun setBackgroundNormal(color: Int) {
        // The colors array has to be cleared, because while it is set the drawable paints the
        // gradient and the solid colour would not show.
        drawable.colors = null
        drawable.color = ColorStateList.valueOf(color)
        apply()
    }

    fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }

    /** Sets a left-to-right gradient fill from the given colours. */
    fun setBackgroundGradient(colors: IntArray) {
        drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        drawable.colors = colors
        apply()
    }

    fun setStroke(width: Int, color: Int) {
        strokeWidth = width
        strokeColor = color
        drawable.setStroke(width, color)
        apply()
    }

    /** With equal side lengths on, the height follows the width. */
    fun onMeasure(view: View, widthMeasureSpec: Int, heightMeasureSpec: Int): IntArray {
        if (sideLengthEquals) {
            // The width spec is reused as the height spec, so an exact 200px width measures as
            // 200x200.
            return intArrayOf(widthMeasureSpec, widthMeasureSpec)
        }
        return intArrayOf(widthMeasureSpec, heightMeasureSpec)
    }
}
