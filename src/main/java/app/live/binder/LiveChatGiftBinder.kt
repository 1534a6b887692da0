/*
 * Renders one gift message in the live chat list. The gift model goes to the data binding, then a
 * sentence of sender, give-text and receiver is built by hand. Each name is made clickable and
 * colored, so a tap asks the shared LiveSeatPresenter to show that user's info. An avatar tap
 * makes the same call for the sender, and the gift thumbnail is loaded separately when one is
 * present.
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
import com.syravel.chat.R
import com.syravel.chat.databinding.ItemLiveChatGiftBinding
import com.syravel.chat.model.ui.live.LiveChatGiftUIModel
import com.syravel.chat.ui.presenter.LiveSeatPresenter
import com.binaryfork.spanny.Spanny
import app.common.ImageLoader

class LiveChatGiftBinder(val presenter: LiveSeatPresenter) : QuickDataBindingItemBinder<LiveChatGiftUIModel, ItemLiveChatGiftBinding>() {

    override fun convert(holder: BinderDataBindingHolder<ItemLiveChatGiftBinding>, data: LiveChatGiftUIModel) {
        holder.dataBinding.run {
            setGift(data)
            // Runs the binding's pending updates now, before messageText is set by hand below, so
            // the hand-built text is assigned last.
            executePendingBindings()

            // With sender name X and receiver name Y the string is "X <give-text> Y". The
            // give-text resource is read from the row's context on every bind.
            val stringBuilder = Spanny("${data.userName} ${context.getString(R.string.text_give)} ${data.targetUserName}")
            with(stringBuilder) {
                findAndSpan(data.userName) {
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // A null userId leaves the name inert: the let block is skipped and no
                            // presenter call is made.
                            data.userId?.toInt()?.let { presenter.showUserInfo(it, data.userName) }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Clears the underline the base link span draws, leaving the color
                            // span below as the only mark on the name.
                            ds.isUnderlineText = false
                        }
                    }
                }
                findAndSpan(data.userName) { ForegroundColorSpan(Color.parseColor("#FFFFF166")) }
                // With an empty receiver name, no spans are added for it and the sentence ends
                // after the give-text and a trailing space.
                if (data.targetUserName.isNotEmpty()) {
                    findAndSpan(data.targetUserName) {
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Unlike the sender's id, targetId is used without a null check.
                                presenter.showUserInfo(data.targetId.toInt(), data.targetUserName)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                            }
                        }
                    }
                    findAndSpan(data.targetUserName) { ForegroundColorSpan(Color.parseColor("#FFFFF166")) }
                }
            }
            avatar.setOnClickListener {
                data.userId?.toInt()?.let {
                    presenter.showUserInfo(it, data.userName)
                }
            }
            // With no gift or no thumbnail URL, no image request is made. The null argument passes
            // no load callback.
            data.gift?.thumbnailUrl?.let { ImageLoader.loadWithCallback(giftImage, it, null) }
            messageText.text = stringBuilder
            // Needed so that taps on the ClickableSpans reach their onClick. A TextView without a
            // link movement method ignores them.
            messageText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onCreateDataBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemLiveChatGiftBinding {
        return ItemLiveChatGiftBinding.inflate(layoutInflater, parent, false)
    }

}
