/*
 * Mutable holder: whether certification was applied for, plus its status text.
 */
package com.syravel.chat.model.bean

/**
 * 真人认证
 */
class Certification {
    var hasApply: Boolean = false
    var status: String = ""
}
