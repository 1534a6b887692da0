/*
 * Shows the details of one finished call, read from a serialized BillCallRecord passed in the
 * "record" intent extra: its duration and the call and gift point amounts. It also sizes a bottom
 * spacer to clear the navigation bar. Two buttons get debounced click handlers: one opens the
 * feedback screen and the other closes this screen. Callers launch it through start, which uses
 * the application context and the given bundle.
 */
package com.syravel.chat.module.call

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityCallDetailedBinding
import com.syravel.chat.model.bean.BillCallRecord
import com.syravel.chat.module.setting.FeedbackActivity
import app.core.AppHolder
import app.coroutine.logWarning
import app.coroutine.toDeviceUnits
import app.coroutine.toJsonOrEmpty
import app.util.click.ClickDebounceUtils
import com.blankj.utilcode.util.BarUtils
import io.common.base.BaseBindingActivity
import io.common.ext.startClazzActivity
import io.common.widget.roundview.RTextView

@Route(path = "/call/DIALOG_ACTIVITY")
class CallDetailedActivity :
    BaseBindingActivity<ActivityCallDetailedBinding>(R.layout.activity_call_detailed) {

    companion object {
        fun start(bundle: Bundle) {
            AppHolder.app.startClazzActivity(CallDetailedActivity::class, bundle)
        }
    }

    override fun initData(bundle: Bundle?) {
        // The safe cast yields null when the extra is missing or of another type; the let block is
        // then skipped, and the text views keep their layout values.
        val record = intent.getSerializableExtra("record") as? BillCallRecord
        logWarning("CallDetailedActivity =${record.toJsonOrEmpty()}")
        record?.let {
            // Integer division by 1000 drops any remainder, so a difference of 125900 gives 125.
            var durationSeconds = (record.endTime - record.startTime) / 1000
            val duration = buildString {
                // Only values above 60 get a minute part, so 125 becomes "2m 5s".
                if (durationSeconds > 60) {
                    append(durationSeconds / 60)
                    durationSeconds %= 60
                    append("m ")
                }
                append(durationSeconds)
                append('s')
            }
            mBinding.durationView.text = duration
            mBinding.chatPointView.text = getString(R.string._points).format(record.callMoney)
            mBinding.giftPointView.text = getString(R.string._points).format(record.giftMoney)
        }
        (mBinding.bottomSpace.layoutParams as LinearLayout.LayoutParams).let {
            // The spacer height is the navigation bar height plus 24 converted to device units.
            it.height = BarUtils.getNavBarHeight() + toDeviceUnits(24)
            // The params are assigned back so that the view requests a new layout with the changed
            // height.
            mBinding.bottomSpace.layoutParams = it
        }
        try {
            // Each button's setup has its own try block, so if the feedback wiring throws, the
            // okay button is still wired; both ignore repeat clicks within 1000 ms.
            ClickDebounceUtils.setOnDebouncedClickListener(mBinding.feedbackButton, 1000L, View.OnClickListener {
                FeedbackAction.onFeedbackClick(it as RTextView)
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            ClickDebounceUtils.setOnDebouncedClickListener(mBinding.okayButton, 1000L, View.OnClickListener {
                finish()
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private object FeedbackAction {
        fun onFeedbackClick(textView: RTextView) {
            // The clicked view is not used; the handler only navigates to the feedback route.
            FeedbackActivity.buildPostcard("/mine/FeedbackActivity").navigation()
        }
    }

}
