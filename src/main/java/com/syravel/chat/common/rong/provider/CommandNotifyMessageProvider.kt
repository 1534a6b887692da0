/*
 * Suppresses CommandNotificationMessage rows in Rong IM chats. The ProviderTag marks them hidden
 * and turns off the portrait, progress, warning and name-prefixed summary. newView returns a bare
 * View with zero size, binding and clicks do nothing, and both summary overloads return null.
 */
package com.syravel.chat.common.rong.provider

import android.content.Context
import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.message.CommandNotificationMessage

@ProviderTag(
    messageContent = CommandNotificationMessage::class,
    showProgress=false,
    hide = true,
    showPortrait=false,
    showWarning=false,
    showSummaryWithName = false,
    centerInHorizontal = true
)
class CommandNotifyMessageProvider : IContainerItemProvider.MessageProvider<CommandNotificationMessage>() {

    override fun newView(context: Context?, group: ViewGroup?): View {
        val view = View(context)
        // Zero width and height mean that if a row is ever laid out, it takes no space.
        view.layoutParams = ViewGroup.LayoutParams(0,0)
        return view
    }

    override fun bindView(
        view: View?,
        position: Int,
        content: CommandNotificationMessage?,
        message: UIMessage?
    ) {
    }

    override fun getContentSummary(data: CommandNotificationMessage?): Spannable? {
        return null
    }

    override fun onItemClick(
        view: View?,
        position: Int,
        content: CommandNotificationMessage?,
        message: UIMessage?
    ) {
    }

    override fun getContentSummary(context: Context?, data: CommandNotificationMessage?): Spannable? {
        return null
    }
}
