package io.common.widget.state

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A view over a list that shows its state: nothing (content), loading, empty, error or network
 * error (the last two with a retry button). The texts are plain; the screens may set them.
 */
class StateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val loadingView = ProgressBar(context)
    val messageText = TextView(context).apply { gravity = Gravity.CENTER }
    val retryButton = Button(context)
    private val messageView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        addView(messageText)
        addView(retryButton)
    }
    private var onRetry: (() -> Unit)? = null
    private var showLoadingOnRetry = false

    var emptyText: CharSequence = ""
    var errorText: CharSequence = ""
    var networkErrorText: CharSequence = ""

    init {
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        retryButton.setOnClickListener {
            if (showLoadingOnRetry) showLoading()
            onRetry?.invoke()
        }
        showContent()
    }

    fun showContent() {
        visibility = View.GONE
    }

    fun showLoading() {
        visibility = View.VISIBLE
        loadingView.visibility = View.VISIBLE
        messageView.visibility = View.GONE
    }

    private fun showMessage(text: CharSequence, retry: Boolean) {
        visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        messageView.visibility = View.VISIBLE
        messageText.text = text
        retryButton.visibility = if (retry && onRetry != null) View.VISIBLE else View.GONE
    }

    fun showEmpty() = showMessage(emptyText, false)

    fun showError() = showMessage(errorText, true)

    fun showNetworkError() = showMessage(networkErrorText, true)

    /** The retry button calls onRetry; with showLoading it first switches to the loading state. */
    fun setOnRetryListener(onRetry: () -> Unit, showLoading: Boolean) {
        this.onRetry = onRetry
        showLoadingOnRetry = showLoading
    }
}
