/*
 * Binds one call-chat message row: the avatar, then the text, using the locale translation when
 * one exists and the original message otherwise, with a voice icon in front when the message is
 * marked as sound. After the text is set, a one-shot pre-draw listener reads the laid-out line
 * count and rewires the text view's bottom constraint. That listener relies on the text being
 * assigned first.
 */
package com.syravel.chat.ui.adapter.call

import android.text.SpannableString
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.syravel.chat.R
import com.syravel.chat.databinding.ItemCallChatBinding
import com.syravel.chat.model.bean.CallChat
import io.common.base.BaseRecyclerViewAdapter
import io.rong.imkit.emoticon.AndroidEmoji

class CallChatItemAdapter(data: MutableList<CallChat>?) : BaseRecyclerViewAdapter<CallChat, ItemCallChatBinding>
    (R.layout.item_call_chat, data) {
    override fun convert(holder: BaseDataBindingHolder<ItemCallChatBinding>, item: CallChat) {
        val binding = holder.dataBinding ?: return

        binding.setAvatarUrl(item.head)

        // A null or empty translation counts as missing, so the row falls back to the raw message.
        val content = if (!item.localeTranslate.isNullOrEmpty()) {
            item.localeTranslate
        } else {
            item.message
        }

        // Only the exact string "1" marks a voice message; any other value, including null, takes
        // the plain-text branch.
        if (item.isSound == "1") {
            // Voice messages are shown with a leading voice icon
            val text = SpannableString(AndroidEmoji.ensure(content))
            // SpanUtils builds the icon, a tab and the emoji-ensured text in that order.
            val spanUtils = SpanUtils.with(binding.contentText)
            spanUtils.appendImage(R.drawable.call_voice_icon, 2)
            spanUtils.append("\t")
            spanUtils.append(text)
            // create() writes the assembled spans into contentText; without this call the row
            // would keep its recycled text.
            spanUtils.create()
        } else {
            // Both branches pass the content through AndroidEmoji.ensure, so emoji render the same
            // with or without the icon.
            binding.contentText.text = SpannableString(AndroidEmoji.ensure(content))
        }

        // Multi-line text is released from the avatar's bottom, single-line text is aligned to it
        binding.contentText.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first, so it runs once per bind rather than on every
                // frame.
                binding.contentText.viewTreeObserver.removeOnPreDrawListener(this)
                if (binding.contentText.lineCount > 1) {
                    val layoutParams = binding.contentText.layoutParams as ConstraintLayout.LayoutParams
                    // Clearing the constraint lets a multi-line bubble grow downward past the
                    // avatar.
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    binding.contentText.layoutParams = layoutParams
                } else {
                    val layoutParams = binding.contentText.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.bottomToBottom = binding.avatarImage.id
                    binding.contentText.layoutParams = layoutParams
                }
                return true
            }
        })
    }
}
