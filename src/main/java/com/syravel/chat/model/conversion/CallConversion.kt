/*
 * Builds a call-history list item from a CallLog bean. User id, nickname, header and call type are
 * copied across unchanged. The status line combines a localized label, chosen from the raw status
 * code, with the call's start time formatted by the conversation-list date formatter. The object
 * keeps no state, and the Application is needed only for string resources and date formatting.
 */
package com.syravel.chat.model.conversion

import android.app.Application
import com.syravel.chat.R
import com.syravel.chat.common.rong.RongDateUtils
import com.syravel.chat.model.bean.CallLog
import com.syravel.chat.model.ui.call.CallLogUIModel

object CallConversion {
    fun callToCallLogUIModel(
        application: Application,
        call: CallLog
    ): CallLogUIModel {
        val callLogUIModel = CallLogUIModel()
        callLogUIModel.userId = call.userId
        callLogUIModel.nickName = call.nickName
        callLogUIModel.userHeader = call.userHeader
        callLogUIModel.callType = call.callType

        // The status is matched as text, so "0", "3", "4", "10", "13" and "14" each pick their own
        // label. Any other value reaches the else branch and reuses the label for "0". For
        // example, status "10" yields label 04 followed by the formatted startTime.
        when(call.status){
            "0"->{
                // Every branch uses the pattern "%s , %s", so the label and the date are joined by
                // " , ", with a space on both sides of the comma.
                callLogUIModel.status = String.format(
                    "%s , %s" ,
                    application.getString(R.string.text_call_status_01) ,
                    RongDateUtils.getConversationListFormatDate(call.startTime , application)
                )
            }

            "3"->{
                callLogUIModel.status = String.format(
                    "%s , %s" ,
                    application.getString(R.string.text_call_status_02) ,
                    RongDateUtils.getConversationListFormatDate(call.startTime , application)
                )
            }

            "4"->{
                callLogUIModel.status = String.format(
                    "%s , %s" ,
                    application.getString(R.string.text_call_status_03) ,
                    RongDateUtils.getConversationListFormatDate(call.startTime , application)
                )
            }

            "10"->{
                callLogUIModel.status = String.format(
                    "%s , %s" ,
                    application.getString(R.string.text_call_status_04) ,
                    RongDateUtils.getConversationListFormatDate(call.startTime , application)
                )
            }

            "13"->{
                callLogUIModel.status = String.format(
                    "%s , %s" ,
                    application.getString(R.string.text_call_status_05) ,
                    RongDateUtils.getConversationListFormatDate(call.startTime , application)
                )
            }

            "14"->{
                callLogUIModel.status = String.format(
                    "%s , %s" ,
                    application.getString(R.string.text_call_status_06) ,
                    RongDateUtils.getConversationListFormatDate(call.startTime , application)
                )
            }

            else->{
                callLogUIModel.status = String.format(
                    "%s , %s" ,
                    application.getString(R.string.text_call_status_01) ,
                    RongDateUtils.getConversationListFormatDate(call.startTime , application)
                )
            }
        }

        return callLogUIModel
    }

}
