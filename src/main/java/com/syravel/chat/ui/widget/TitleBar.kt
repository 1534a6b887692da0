/*
 * Builds a title bar with a back icon, a title and an operate text with an optional icon, inflated
 * from a layout into an AppBarLayout. The constructor reads styled attributes into private fields,
 * finds the child views, then calls applyStyle, which copies those fields onto the views. The
 * views are lateinit, so applyStyle and the setters work only after init has run. Apart from
 * setColor, the setters change the views without updating the stored fields, so a later applyStyle
 * call puts the stored values back. The back and operate clicks can be replaced with listeners
 * that are debounced for one second.
 */
package com.syravel.chat.ui.widget

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import com.syravel.chat.R
import com.google.android.material.appbar.AppBarLayout
import app.util.click.ClickDebounceUtils

class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppBarLayout(context, attrs, defStyleAttr) {

    private var color: Int = Color.WHITE
    /**
     * -1 marks backColor, titleColor and operateColor as unset, so applyStyle keeps color for that
     * view. Opaque white also equals -1, so an attribute set to white acts as unset.
     */
    private var backColor: Int = -1
    private var titleColor: Int = -1
    private var operateColor: Int = -1
    private var title: CharSequence? = ""
    private var operate: CharSequence? = ""
    /**
     * An iconSize of 0 means the drawable's own minimum size is used, and an icon of 0 means there
     * is no operate icon.
     */
    private var iconSize: Int = 0
    private var icon: Int = 0
    private var elevation: Int = 0
    private var fitsSystemWindows: Boolean = true
    var header: View? = null
    private var backIcon: Int = R.drawable.ic_back

    /**
     * Assigned in init below. These are lateinit with no initializer, so declaring them before init
     * does not reset them.
     */
    lateinit var backView: ImageView
    lateinit var titleView: TextView
    lateinit var operateView: AppCompatTextView

    init {
        // The layout must be inflated first, because the findViewById calls below look up its
        // children.
        LayoutInflater.from(context).inflate(R.layout.title_bar_layout, this)
        // Indices are positions within R.styleable.TitleBar
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.TitleBar, defStyleAttr, 0
        ).apply {
            val drawable = getDrawable(0)
            background = drawable ?: ColorDrawable(Color.WHITE)
            color = getColor(4, Color.WHITE)
            titleColor = getColor(11, -1)
            operateColor = getColor(9, -1)
            backColor = getColor(5, -1)
            title = getString(10)
            operate = getString(8)
            iconSize =
                getDimensionPixelSize(7, 0)
            icon = getResourceId(6, 0)
            elevation = getDimensionPixelSize(3, 0)
            fitsSystemWindows =
                getBoolean(1, true)
            backIcon = getResourceId(2, R.drawable.ic_back)
            // recycle hands the TypedArray back for reuse, so no get call may come after it.
            recycle()
        }
        header = findViewById(R.id.rl_header)
        // The !! throws during construction if the layout lacks one of these ids, while header may
        // stay null.
        backView = findViewById(R.id.iv_back)!!
        titleView = findViewById(R.id.tv_title)!!
        operateView = findViewById(R.id.tv_operate)!!
        // Back closes the screen as the phone's Back key does; setOnBackClickListener replaces this.
        backView.setOnClickListener { (context as? Activity)?.onBackPressed() }
        setFitsSystemWindows(fitsSystemWindows)
        applyStyle()
    }

    /**
     * Applies the shared color first and then lets each per-view color that is not -1 override it,
     * so the order of these blocks decides which color wins.
     */
    fun applyStyle() {
        ImageViewCompat.setImageTintList(backView, ColorStateList.valueOf(color))
        titleView.setTextColor(color)
        operateView.setTextColor(color)

        if (backColor != -1) {
            ImageViewCompat.setImageTintList(backView, ColorStateList.valueOf(backColor))
        }

        if (titleColor != -1) {
            titleView.setTextColor(titleColor)
        }

        if (operateColor != -1) {
            operateView.setTextColor(operateColor)
        }

        // Compound drawables need bounds before they are drawn. An iconSize of 48 gives a 48 by 48
        // box, and an iconSize of 0 uses the drawable's minimum width and height. A null drawable
        // clears the right-hand icon.
        if (icon != 0) {
            var drawable: Drawable? = null
            drawable = ContextCompat.getDrawable(context, icon)
            if (drawable != null) {
                drawable.setBounds(
                    0,
                    0,
                    if (iconSize == 0) drawable.minimumWidth else iconSize,
                    if (iconSize == 0) drawable.minimumHeight else iconSize
                )
            }
            operateView.setCompoundDrawables(null, null, drawable, null)
        }

        backView.setImageResource(backIcon)
        // If the title or operate attribute is missing, getString gave null, which shows as empty
        // text.
        titleView.text = title
        operateView.text = operate
        // Keeps the configured elevation in every view state
        stateListAnimator = StateListAnimator().apply {
            // The empty state set matches every state, and the 1 ms animator sets the view's
            // elevation property to the stored pixel value.
            addState(
                IntArray(0), ObjectAnimator.ofFloat(
                    this@TitleBar, "elevation",
                    *floatArrayOf(elevation.toFloat())
                )
                    .apply { duration = 1 }
            )
        }
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setOperateText(operate: CharSequence?) {
        operateView.text = operate
    }

    /**
     * Sizes the icon to its own minimum dimensions and ignores the iconSize attribute.
     */
    fun setOperateIcon(drawable: Drawable?) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        }
        operateView.setCompoundDrawables(null, null, drawable, null)
    }

    fun setOperateColor(color: Int) {
        operateView.setTextColor(color)
    }

    fun setTitleColor(color: Int) {
        titleView.setTextColor(color)
    }

    /**
     * Unlike applyStyle, this also tints the operate icon. It overrides any per-view colors until
     * applyStyle runs again.
     */
    fun setColor(color: Int) {
        this.color = color
        ImageViewCompat.setImageTintList(backView, ColorStateList.valueOf(this.color))
        TextViewCompat.setCompoundDrawableTintList(
            operateView,
            ColorStateList.valueOf(this.color)
        )
        titleView.setTextColor(this.color)
        operateView.setTextColor(this.color)
    }

    fun setBackViewColor(color: Int) {
        ImageViewCompat.setImageTintList(backView, ColorStateList.valueOf(color))
    }

    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
    }

    /**
     * A null listener does nothing, so the current listener stays. Clicks go through
     * ClickDebounceUtils with a one-second window (1 * 1000 ms). Any exception while setting it up
     * is printed and swallowed.
     */
    fun setOnOperateListener(listener: ((View) -> Unit)?) {
        listener?.let {
            try {
                ClickDebounceUtils.setOnDebounceClickListener(
                    operateView,
                    1 * DateUtils.SECOND_IN_MILLIS,
                    View.OnClickListener { v -> it(v as AppCompatTextView) })
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Replaces the default back listener set in init. A null listener and any setup error are
     * handled as in setOnOperateListener.
     */
    fun setOnBackClickListener(listener: ((View) -> Unit)?) {
        listener?.let {
            try {
                ClickDebounceUtils.setOnDebounceClickListener(
                    backView,
                    1 * DateUtils.SECOND_IN_MILLIS,
                    View.OnClickListener { v -> it(v as ImageView) })
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }
}
