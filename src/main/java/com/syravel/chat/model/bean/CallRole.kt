/*
 * Serializable call roles: Caller has value 1, Called has value 2.
 */
package com.syravel.chat.model.bean

import java.io.Serializable

//通话角色
sealed class CallRole(val value: Int) : Serializable {
    object Caller : CallRole(1)
    object Called : CallRole(2)
}
