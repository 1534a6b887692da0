package com.syravel.chat.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.syravel.chat.R

/**
 * A frame around a content view that switches between content, loading, empty and error
 * (with a retry button) states. The state views are built here; the content is the layout's own
 * child.
 */
class LoadingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val loadingView = ProgressBar(context)
    private val emptyImage = ImageView(context)
    private val emptyText = TextView(context)
    private val emptyView = column(emptyImage, emptyText)
    private val errorImage = ImageView(context)
    private val errorText = TextView(context)
    private val retryButton = Button(context)
    private val errorView = column(errorImage, errorText, retryButton)
    private var retryListener: ((View) -> Unit)? = null

    /** The error state's view, holding the retry button (id retry_button). */
    val errorLayoutId: View get() = errorView

    init {
        retryButton.id = R.id.retry_button
        retryButton.setOnClickListener { v -> retryListener?.invoke(v) }
    }

    private fun column(vararg views: View): LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        views.forEach { addView(it, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)) }
    }

    private val stateViews get() = listOf(loadingView, emptyView, errorView)

    private fun show(state: View?) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !in stateViews) child.visibility = if (state == null) View.VISIBLE else View.GONE
        }
        stateViews.forEach { v ->
            if (v === state) {
                if (v.parent == null) addView(v, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                v.visibility = View.VISIBLE
            } else if (v.parent != null) {
                v.visibility = View.GONE
            }
        }
    }

    fun showContent() = show(null)

    fun showLoading() = show(loadingView)

    fun showEmpty() = show(emptyView)

    fun showError() = show(errorView)

    /** The error state, with the retry button. */
    fun showRetry() = show(errorView)

    fun setEmptyText(text: String?) {
        emptyText.text = text
    }

    fun setEmptyImage(resId: Int) {
        emptyImage.setImageResource(resId)
    }

    fun setErrorText(text: String?) {
        errorText.text = text
    }

    fun setErrorImage(resId: Int) {
        errorImage.setImageResource(resId)
    }

    fun setRetryText(text: String?) {
        retryButton.text = text
    }

    fun retryText(text: String?) = setRetryText(text)

    fun setRetryListener(listener: (View) -> Unit) {
        retryListener = listener
    }

    fun setOnRetryListener(listener: (View) -> Unit) = setRetryListener(listener)

    /** The view with the given id inside layout (null when absent). */
    fun findViewInLayout(layout: View?, id: Int): View? = layout?.findViewById(id)
}
