package com.syravel.chat.model.bean

/**
 * The image moderation result for one uploaded image. label 0 marks a violation candidate, score is
 * its confidence (0..1); pornUrl is filled in locally with the URL of the image that was checked.
 */
class PornResult {
    var label: Int = -1
    var score: Double = 0.0
    var pornUrl: String? = null
}
