package com.syravel.chat.model.bean

/**
 * Each reason carries its own code from 10 to 16. A new reason needs an unused code.
 */
sealed class ExitCallReason(val reason:Int){
    /**
     * 结束原因: 我挂断
     */
    object EndByMe:ExitCallReason(10)

    /**
     * 结束原因: 余额不足
     */
    object EndByNotEnough:ExitCallReason(11)

    /**
     * 结束原因: 对方挂断
     */
    object EndByOther:ExitCallReason(12)

    /**
     * 结束原因: 未知错误
     */
    object UnknownError:ExitCallReason(13)

    /**
     * 结束原因: 超时
     */
    object EndByTimeOut:ExitCallReason(14)

    object EndByPorn:ExitCallReason(15)

    object EndBySelfPorn:ExitCallReason(16)
}
