/*
 * Fixed set of signalling kinds. Each object carries the exact wire string in value, so compare
 * values verbatim; "MATCH-END" uses a hyphen.
 */
package com.syravel.chat.common.rong

sealed class SendType(val value: String) {
    object 接听 : SendType("ACCEPT")
    object 拒绝 : SendType("REFUSE")
    object 邀请 : SendType("INVITE")
    object 挂断 : SendType("END")
    object 模糊 : SendType("BLUR")
    object 取消模糊 : SendType("BLUR_CANCEL")
    object 延长通话 : SendType("MATCH_DELAY")
    object 请求礼物 : SendType("REQUIRE_GIFT")
    object 匹配结束 : SendType("MATCH-END")
    object 刷新TOKEN : SendType("REFRESH_TOKEN")
}
