package com.syravel.chat.model.bean

/**
 * The extra of a recommendation message: which user is recommended, under what name, and the kind
 * of recommendation.
 */
class RecommendBean {
    @JvmField
    var userId: String? = null
    @JvmField
    var nickName: String? = null
    @JvmField
    var type: String? = null
}
