/*
 * Shows a bottom sheet of actions for one user: report, block or unblock, and cancel. When the
 * sheet is shown, it asks RongIM whether the user is blacklisted and relabels the block button to
 * match. Tapping that button reads the label back to choose the action. A "block" label asks for
 * confirmation and then sends type "1" through reportUser. Any other label sends type "0" at once.
 * A successful request closes the sheet.
 */
package com.syravel.chat.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.core.AppHolder
import app.remote.api.ModerationApi
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.ui.dialog.DialogHelper
import com.syravel.chat.R
import com.syravel.chat.module.info.ReportActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient

class ReportBottomDialog(
    context: Context,
    reportUserId: String
) : BottomSheetDialog(context) {

    private var reportView: TextView? = null
    /**
     * The label text also serves as the block state, because onBlockClick decides between blocking
     * and unblocking by comparing it with the text_block string.
     */
    var blockView: TextView? = null
        private set

    var userId = ""
        private set

    init {
        userId = reportUserId
        initView()
    }

    fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_live_user_report, null)
        reportView = view.findViewById(R.id.tv_report)
        blockView = view.findViewById(R.id.tv_block)
        reportView?.setOnClickListener { onReportClick(it) }
        blockView?.setOnClickListener { onBlockClick(it) }
        view.findViewById<View>(R.id.tv_cancel)?.setOnClickListener {
            dismiss()
        }
        setContentView(view)

        // design_bottom_sheet is the Material bottom sheet container; clearing its background
        // leaves only the inflated layout's own background visible.
        window?.findViewById<View?>(R.id.design_bottom_sheet)?.run {
            setBackgroundResource(android.R.color.transparent)
        }
    }

    override fun show() {
        super.show()
        // The status is fetched after super.show(), so the label changes only when the callback
        // arrives; if the lookup fails, the label keeps its layout text.
        RongIM.getInstance().getBlacklistStatus(userId, object : RongIMClient.ResultCallback<RongIMClient.BlacklistStatus?>() {
                override fun onSuccess(status: RongIMClient.BlacklistStatus?) {
                    blockView?.run {
                        // IN_BLACK_LIST gives the unblock label; any other status, including null,
                        // gives the block label.
                        text =  this@ReportBottomDialog.context.getString(
                            if (status == RongIMClient.BlacklistStatus.IN_BLACK_LIST) R.string.text_unblock else R.string.text_block
                        )
                    }
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    // do nothing
                }

            })
    }


    private fun onReportClick(view: View) {
        // Reporting opens ReportActivity with type "0" for this user and closes the sheet straight
        // away.
        ReportActivity.build(
            userId = userId,
            type = "0"
        ).navigation()
        dismiss()
    }

    private fun onBlockClick(view: View) {
        // A label equal to text_block means the user is not blacklisted, so blocking needs
        // confirmation first; any other label goes straight to an unblock request.
        if (AppHolder.app.getString(R.string.text_block) == blockView?.text) {
            val dialog = DialogHelper.showDialog(
                message = AppHolder.app.getString(R.string.text_add_to_black),
                positiveListener = { di, _ ->
                    di?.dismiss()
                    reportUser("1")
                },
                cancelListener = { di ->
                    di?.dismiss()
                }
            )
            dialog?.setConfirmText(AppHolder.app.getString(R.string.text_block))
        } else {
            reportUser("0")
        }
    }

    fun reportUser(type: String) {
        // With no user id, no request is sent and the sheet stays open.
        if(userId.isEmpty()){
            return
        }
        val params = HashMap<String, String>()
        params["userIds"] = userId
        params["type"] = type
        // The same endpoint both blocks and unblocks, chosen by type ("1" from the confirmed
        // block, "0" for unblock); only success dismisses the sheet, and a failure leaves it open.
        ApiClient.subscribe3(ApiClient.createService(ModerationApi::class.java).updateBlackUser(params), object : ApiObserver<Any>(context) {
                override fun onSuccess(result: Any?) {
                    this@ReportBottomDialog.dismiss()
                }

                override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                }
            })
    }

}
