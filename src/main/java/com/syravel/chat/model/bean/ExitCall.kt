/*
 * Every field has a default, so it can be built with no arguments.
 */
package com.syravel.chat.model.bean

data class ExitCall(
        val callRecord: BillCallRecord? = null,
        /**剩余金额*/
        val userMoney: Int = 0,
        val alertInvalid: Boolean = false
)
