/*
 * Mutable per-user settings and counters with defaults. age, birthDay and rongToken are nullable
 * even though they start as 0 or empty.
 */
package com.syravel.chat.model.bean

class LocaleUserConfig {
    var age: Int? = 0
    var birthDay: String? = ""
    var hasMatched: Boolean = false
    var isBlur: Boolean = false
    var matchCount: Int = 0
    var lastAutoConfirmCount: Int = 0
    var lookPlanet: Boolean = false
    var hasHeaderReview: Boolean = false
    var hasShownAutoConfirmFragment: Boolean = false
    var shownExitMatchIn20s: Boolean = false
    var rongToken: String? = ""
    /**
     * This field holds a String rather than a Boolean, and it defaults to empty.
     */
    var hasFreeDialogInvalid: String = ""
    var hasHeaderReviewDialogInvalid: String = ""
}
