/*
 * Wraps one type string, empty by default, in an immutable data class.
 */
package com.syravel.chat.model.bean

data class SystemTextExtra(
    val type: String = ""
)
