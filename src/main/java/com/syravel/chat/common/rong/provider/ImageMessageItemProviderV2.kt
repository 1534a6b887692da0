/*
 * Draws image messages in the conversation list. newView inflates the row and stores a ViewHolder
 * in the view's tag, and the holder's constructor attaches the data binding. bindView reads that
 * tag back and fetches the binding. On every call it then resets the bubble, the fire marks, the
 * hidden views and the picture, since rows are reused. Of the two getContentSummary overloads,
 * only the one with a Context returns text.
 */
package com.syravel.chat.common.rong.provider

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.syravel.chat.R
import com.syravel.chat.databinding.RcItemImageMessageBinding
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage

/**
 * Image messages in the rc_item_image_message layout: the picture in the direction's bubble, with
 * the burn-after-reading marks shown only for destruct messages.
 */
@ProviderTag(messageContent = ImageMessage::class, showProgress = false, showReadState = true)
class ImageMessageItemProviderV2 : IContainerItemProvider.MessageProvider<ImageMessage>() {
    class ViewHolder(val itemView: View) {
        init {
            // Attaches the binding to itemView so bindView's getBinding finds it.
            DataBindingUtil.bind<RcItemImageMessageBinding>(itemView)
        }
    }

    override fun newView(context: Context?, group: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.rc_item_image_message, group, false)
        // bindView casts this tag back to ViewHolder, so it expects rows made by this method.
        view.tag = ViewHolder(view)
        return view
    }

    override fun bindView(v: View, position: Int, content: ImageMessage?, message: UIMessage) {
        val holder = v.tag as ViewHolder
        // With no binding attached, the row is left as it is.
        val binding = DataBindingUtil.getBinding<RcItemImageMessageBinding>(holder.itemView) ?: return
        // Background and tint are set on both branches because a recycled row may have shown the
        // other direction.
        if (message.messageDirection == Message.MessageDirection.SEND) {
            binding.root.setBackgroundResource(R.drawable.rc_ic_bubble_no_right)
            ViewCompat.setBackgroundTintList(binding.root, ColorStateList.valueOf(
                ContextCompat.getColor(v.context, R.color.message_send_backgroup)))
        } else {
            binding.root.setBackgroundResource(R.drawable.rc_ic_bubble_no_left)
            ViewCompat.setBackgroundTintList(binding.root, ColorStateList.valueOf(
                ContextCompat.getColor(v.context, R.color.message_receive_backgroup)))
        }
        // A null content counts as not destruct, so both fire marks are hidden.
        val destruct = content?.isDestruct == true
        // For example, a destruct message sent by this user shows flSendFire and hides
        // flReceiverFire, while a received one shows only flReceiverFire.
        binding.flSendFire.visibility =
            if (destruct && message.messageDirection == Message.MessageDirection.SEND) View.VISIBLE else View.GONE
        binding.flReceiverFire.visibility =
            if (destruct && message.messageDirection == Message.MessageDirection.RECEIVE) View.VISIBLE else View.GONE
        // These two views are hidden on every bind, whatever the message.
        binding.rcDestructClick.visibility = View.GONE
        binding.rcMsg.visibility = View.GONE
        // The thumbnail first, then the local file, then the remote address.
        val uri = content?.thumUri ?: content?.localUri ?: content?.remoteUri
        Glide.with(v.context).load(uri).into(binding.rcImg)
    }

    /**
     * With no context or no message there is no summary; a destruct image reads as the burn text,
     * and any other image as the image text.
     */
    override fun getContentSummary(context: Context?, data: ImageMessage?): Spannable? {
        if (context == null || data == null) return null
        return if (data.isDestruct)
            SpannableString(context.getString(R.string.rc_message_content_burn))
        else SpannableString(context.getString(R.string.rc_message_content_image))
    }

    /**
     * Returns null; the Context overload supplies the summary text.
     */
    override fun getContentSummary(data: ImageMessage?): Spannable? {
        return null
    }

    override fun onItemClick(view: View?, position: Int, content: ImageMessage?, message: UIMessage?) {
    }
}
