/*
 * Reports the outcome of a gift send: either the sent gift with its receivers, or a cancel.
 */
package app.callback

import com.syravel.chat.model.bean.Gift
import com.syravel.chat.model.bean.SendMember

interface GiftSendCallback {
    fun onGiftSent(gift: Gift?, receiverList: List<SendMember>?)
    fun onCancel()
}
