/*
 * Renders one plain chat message in the live chat list. After the model is bound, the text "name:
 * message" is built by hand, and only the sender name is made clickable and colored. Tapping that
 * name or the avatar asks the shared LiveSeatPresenter to show the sender's info. Nothing happens
 * when the sender id is null.
 */
package app.live.binder

import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.syravel.chat.databinding.ItemLiveChatTextBinding
import com.syravel.chat.model.ui.live.LiveChatTextUIModel
import com.syravel.chat.ui.presenter.LiveSeatPresenter
import com.binaryfork.spanny.Spanny

class LiveChatTextBinder(val presenter: LiveSeatPresenter) : QuickDataBindingItemBinder<LiveChatTextUIModel, ItemLiveChatTextBinding>() {

    override fun convert(holder: BinderDataBindingHolder<ItemLiveChatTextBinding>, data: LiveChatTextUIModel) {
        holder.dataBinding.run {
            setChatText(data)
            executePendingBindings()

            // Two spaces follow the colon, so name X with text hi gives "X:  hi".
            val stringBuilder = Spanny("${data.userName}:  ${data.text}")
            with(stringBuilder) {
                findAndSpan(data.userName) {
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            data.userId?.toInt()?.let { presenter.showUserInfo(it, data.userName) }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Removes the default link underline; the color span below gives the
                            // name its look.
                            ds.isUnderlineText = false
                        }
                    }
                }
                findAndSpan(data.userName) { ForegroundColorSpan(Color.parseColor("#FFFFF166")) }
            }

            messageText.text = stringBuilder
            // LinkMovementMethod routes touches on the TextView to the ClickableSpan; without it,
            // tapping the name calls nothing.
            messageText.movementMethod = LinkMovementMethod.getInstance() // 必须要加

            // Uses the same null check and id conversion as the name span, so an avatar tap and a
            // name tap lead to the same presenter call.
            avatar.setOnClickListener {
                data.userId?.toInt()?.let {
                    presenter.showUserInfo(it, data.userName)
                }
            }
        }
    }

    override fun onCreateDataBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemLiveChatTextBinding {
        return ItemLiveChatTextBinding.inflate(layoutInflater, parent, false)
    }

}
