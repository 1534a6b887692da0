/*
 * A title bar view that fills itself from an inflated layout and sets up a back icon, a title text
 * and an operate text with an optional right-side icon. Construction runs in a fixed order:
 * inflate the layout, read the styled attributes into fields, look up the child views, then push
 * the fields onto those views in applyAttributes. After construction, the public setters write to
 * the child views directly. Only setColor also updates a stored field. Click setters wrap the
 * given block in a 1000 ms debounced listener.
 */
package io.common.widget.title

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import app.ids.DrawableIds
import app.ids.LayoutIds2
import app.ids.StyleableIds
import app.ids.ViewIds
import app.util.click.ClickDebounceUtils

class TitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init from the inflated layout; the !! there throws if the layout lacks the id.
     */
    val titleView: TextView
    val backView: ImageView
    val operateView: TextView

    /**
     * Looked up without !!, so the layout may omit it and this stays null.
     */
    private var statusView: View? = null

    // Color.WHITE (-1) is the default and means "not set"
    private var color = Color.WHITE
    private var titleColor = Color.WHITE
    private var operateColor = Color.WHITE
    private var backColor = Color.WHITE
    /**
     * 0 means no operate icon, and applyAttributes then skips the compound drawable.
     */
    private var operateIcon = EMPTY_RESOURCE
    /**
     * Applied even when no attribute is given, so the back button always shows an icon.
     */
    private var backIcon: Int = DrawableIds.defaultBack
    private var titleText: CharSequence? = ""
    private var operateText: CharSequence? = ""
    private var fitsSystemWindows = true

    init {
        // Attaches the layout's children to this view, which must happen before any findViewById
        // below.
        LayoutInflater.from(context).inflate(LayoutIds2.titleLayout, this)
        // Passing defStyleAttr lets a theme attribute supply defaults for any values not set in
        // XML.
        val typeArray = context.theme.obtainStyledAttributes(
            attrs,
            StyleableIds.titleView,
            defStyleAttr,
            0
        )
        color = typeArray.getColor(StyleableIds.titleViewColor, color)
        titleColor = typeArray.getColor(StyleableIds.titleViewTitleColor, titleColor)
        operateColor = typeArray.getColor(StyleableIds.titleViewOperateColor, operateColor)
        backColor = typeArray.getColor(StyleableIds.titleViewBackColor, backColor)
        // getString returns null when the attribute is absent, which replaces the "" default; the
        // TextView then shows no text.
        titleText = typeArray.getString(StyleableIds.titleViewTitle)
        operateText = typeArray.getString(StyleableIds.titleViewOperateText)
        operateIcon = typeArray.getResourceId(StyleableIds.titleViewOperateIcon, operateIcon)
        fitsSystemWindows = typeArray.getBoolean(StyleableIds.titleViewFitsSystemWindows, fitsSystemWindows)
        backIcon = typeArray.getResourceId(StyleableIds.titleViewBackIcon, backIcon)
        // Recycled only after every read; reading the array after this is not allowed.
        typeArray.recycle()
        statusView = findViewById(ViewIds.statusView)
        backView = findViewById(ViewIds.ivBack)!!
        titleView = findViewById(ViewIds.tvTitle)!!
        operateView = findViewById(ViewIds.tvOperate)!!
        // Runs last because it needs both the parsed fields and the child views.
        applyAttributes()
    }

    private fun applyAttributes() {
        // The shared color is applied first so the per-part colors below override it; e.g. color
        // red with titleColor blue gives a red back icon and operate text and a blue title.
        if (color != Color.WHITE) {
            ImageViewCompat.setImageTintList(backView, ColorStateList.valueOf(color))
            titleView.setTextColor(color)
            operateView.setTextColor(color)
        }
        if (backColor != Color.WHITE) ImageViewCompat.setImageTintList(
            backView,
            ColorStateList.valueOf(backColor)
        )
        if (titleColor != Color.WHITE) titleView.setTextColor(titleColor)
        if (operateColor != Color.WHITE) operateView.setTextColor(operateColor)
        if (operateIcon != EMPTY_RESOURCE) {
            // Bounds must be set because setCompoundDrawables draws nothing without them; the icon
            // goes to the right of the operate text.
            val drawable = context.resources.getDrawable(operateIcon)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            operateView.setCompoundDrawables(null, null, drawable, null)
        }
        backView.setImageResource(backIcon)
        titleView.text = titleText
        operateView.text = operateText
        // Only ever switches the flag on; false leaves the view's existing setting.
        if (fitsSystemWindows) setFitsSystemWindows(true)
    }

    /**
     * Tints only the back icon and leaves the stored backColor unchanged.
     */
    fun setBackViewColor(color: Int) {
        ImageViewCompat.setImageTintList(backView, ColorStateList.valueOf(color))
    }

    fun setColor(color: Int) {
        this.color = color
        ImageViewCompat.setImageTintList(backView, ColorStateList.valueOf(this.color))
        titleView.setTextColor(this.color)
        operateView.setTextColor(this.color)
    }

    /**
     * A null block is ignored, so any listener already set stays in place; errors from the
     * debounce helper are printed, not rethrown.
     */
    fun setOnBackClickListener(block: ((View) -> Unit)?) {
        block?.apply {
            // debounced click with a 1000 ms interval
            try {
                ClickDebounceUtils.applyDebounceClick(backView, 1000L, View.OnClickListener { block(it as ImageView) })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same rules as the back listener, but the block receives operateView.
     */
    fun setOnOperateListener(block: ((View) -> Unit)?) {
        block?.apply {
            // debounced click with a 1000 ms interval
            try {
                ClickDebounceUtils.applyDebounceClick(operateView, 1000L, View.OnClickListener { block(it as TextView) })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun setOperateColor(color: Int) {
        operateView.setTextColor(color)
    }

    fun setOperateText(operate: CharSequence?) {
        operateView.text = operate
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setTitleColor(color: Int) {
        titleView.setTextColor(color)
    }

    companion object {
        private const val EMPTY_RESOURCE = 0
    }
}
