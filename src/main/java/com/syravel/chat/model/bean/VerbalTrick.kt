/*
 * A state flag and a nullable string list, both defaulting when omitted.
 */
package com.syravel.chat.model.bean

data class VerbalTrick(
    val state:Boolean=false,
    val verbalTrick:MutableList<String>?=null
)
