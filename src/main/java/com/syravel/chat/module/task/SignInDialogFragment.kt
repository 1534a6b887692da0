/*
 * Shows the sign-in days in a four-column spanned grid, with a line giving the number of signed
 * days. The award and day list come in through the constructor. initViews builds the grid and
 * adapter, wires the debounced submit button, then calls updateView to bind the data. Submitting
 * reports a sign-in only when the award says the user has not signed in, then closes the dialog.
 * onDismiss passes the dismissal on to the optional listener.
 */
package com.syravel.chat.module.task

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import com.syravel.chat.R
import app.common.AppUtils
import app.list.binders.SignInItemBinder
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.syravel.chat.common.style.recyclerviewdivier.GridSpacingItemDecoration
import com.syravel.chat.databinding.DialogSignInBinding
import com.syravel.chat.model.bean.InAward
import com.syravel.chat.model.ui.task.SignInUIModel
import com.syravel.chat.ui.widget.SpannedGridLayoutManagerNoScroller
import com.arasthel.spannedgridlayoutmanager.SpanSize as ItemSpanSize
import app.text.span.TextSpanBuilder
import app.util.click.ClickDebounceUtils
import io.common.dialog.BaseBindingDialogFragment
import io.common.widget.roundview.RTextView

/**
 * Every argument is nullable and defaults to null, and each use below checks for null.
 */
class SignInDialogFragment(
        private val award: InAward? = null,
        private val signInList: List<SignInUIModel>? = null,
        private val dismissListener: DismissListener? = null,
        private val signedListener: SignedListener? = null) : BaseBindingDialogFragment<DialogSignInBinding>(R.layout.dialog_sign_in) {
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val gridLayoutManager = SpannedGridLayoutManagerNoScroller(SpannedGridLayoutManager.Orientation.VERTICAL, 4)
        gridLayoutManager.setItemOrderIsStable(true)
        getBinding().list.layoutManager = gridLayoutManager
        getBinding().list.addItemDecoration(GridSpacingItemDecoration(4, AppUtils.dpToPx(2), AppUtils.dpToPx(2), false))
        // Position 3 gets an ItemSpanSize of (1, 2), and every other position gets (1, 1).
        gridLayoutManager.setSpanSizeLookup(SpannedGridLayoutManager.SpanSizeLookup { position: Int ->
            if (position == 3) {
                ItemSpanSize(1, 2)
            } else ItemSpanSize(1, 1)
        })
        // The binder has to be registered before any SignInUIModel list reaches the adapter.
        adapter.addItemBinder(SignInUIModel::class.java, SignInItemBinder())
        getBinding().list.adapter = adapter
        val onSubmitClick: (RTextView) -> Unit = {
            if (award?.exists == false) {
                signedListener?.onSignedIn()
            }
            dismiss()
        }
        // Repeated taps within one second are ignored
        try {
            // If setting the listener throws, the trace is printed and setup still goes on to
            // updateView, leaving the button without this listener.
            ClickDebounceUtils.setDebouncedClickListener(getBinding().submitButton, 1000L, View.OnClickListener {
                onSubmitClick(it as RTextView)
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        updateView()

    }

    /**
     * Created lazily on its first access, which happens in initViews.
     */
    val adapter: BaseBinderAdapter by lazy {
        BaseBinderAdapter()
    }

    fun updateView() {
        adapter.setList(signInList)

        // With a null award, neither the signed-in binding nor the day text is set.
        award?.let {
            getBinding().setSignedIn(it.exists)
            // The day count is passed as a string, so signDayNum 5 puts "5" into the format.
            val s = String.format(getString(R.string.text_signed_in_for_days), it.signDayNum.toString())
            val builder = TextSpanBuilder(s)
            builder.addSpan(it.signDayNum.toString()) {
                val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FFFF3E5D"))
                foregroundColorSpan
            }
            // The same day-count text gets a second span, drawn one and a half times larger, on
            // top of the colour span.
            builder.addSpan(it.signDayNum.toString()) { RelativeSizeSpan(1.5f) }
            getBinding().signInDays.text = builder

        }

    }


    override fun onDismiss(dialog: DialogInterface) {
        // The base class handles the dismissal before the external listener hears of it.
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    interface SignedListener {
        fun onSignedIn()
    }

    interface DismissListener {
        fun onDismiss(dialog: DialogInterface?)
    }


}
