package com.syravel.chat.model.bean

/**
 * changeScore has no default, so callers must always pass it and no no-arg constructor exists.
 */
data class PointData(
    var id: String = ""/*消息的ID*/,
    var typeDesc: String = ""/*描述*/,
    var createTime: Long = 0/*时间戳*/,
    var userId: Int = 0/*本人id*/,
    var userId2: Int = 0/*互动人id*/,
    var changeScore: Int/*积分数量变化*/
)
