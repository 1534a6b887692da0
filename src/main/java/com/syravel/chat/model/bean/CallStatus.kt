/*
 * A fixed set of call statuses, each pairing a string code with an English display label; the
 * companion lookup turns a code back into its label.
 */
package com.syravel.chat.model.bean

import kotlin.jvm.JvmStatic

/**
 * 通话状态
 */
sealed class CallStatus(val type: String, val value: String) {
    object Missed : CallStatus("0", "Not Answered")
    object Answered : CallStatus("3", "Answered")
    object Refuse : CallStatus("4", "Rejected")
    object AnsweredByOther : CallStatus("13", "Answered by other user")
    object MissByOther : CallStatus("10", "Not answered by other user")
    object RefuseByOther : CallStatus("14", "Rejected by other user")

    companion object {

        /**
         * Compares the input against each object's code in turn; null or any unmatched code falls
         * back to Missed's label, so "13" gives "Answered by other user" while "99" gives "Not
         * Answered".
         */
        @JvmStatic
        fun getCallStatusByType(type: String?) = when (type) {
            Missed.type -> Missed.value
            Answered.type -> Answered.value
            Refuse.type -> Refuse.value
            AnsweredByOther.type -> AnsweredByOther.value
            MissByOther.type -> MissByOther.value
            RefuseByOther.type -> RefuseByOther.value
            else -> Missed.value
        }
    }
}
