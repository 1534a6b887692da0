package com.syravel.chat.common.rong.provider

import android.content.Context
import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.message.InformationNotificationMessage

/**
 * Information notifications carry call gifts as JSON for ReceiverListener; they are kept out of
 * the visible conversation like command and recall notices, with no summary.
 */
@ProviderTag(
    messageContent = InformationNotificationMessage::class,
    showProgress = false,
    hide = true,
    showPortrait = false,
    showWarning = false,
    showSummaryWithName = false,
    centerInHorizontal = true
)
class InformationNotificationMessageProvider : IContainerItemProvider.MessageProvider<InformationNotificationMessage>() {

    override fun newView(context: Context?, group: ViewGroup?): View {
        // A zero-size placeholder view, so the notice takes no space in the list.
        val view = View(context)
        view.layoutParams = ViewGroup.LayoutParams(0, 0)
        return view
    }

    override fun bindView(
        view: View?,
        position: Int,
        content: InformationNotificationMessage?,
        message: UIMessage?
    ) {
    }

    override fun getContentSummary(data: InformationNotificationMessage?): Spannable? {
        return null
    }

    override fun getContentSummary(context: Context?, data: InformationNotificationMessage?): Spannable? {
        return null
    }

    override fun onItemClick(
        view: View?,
        position: Int,
        content: InformationNotificationMessage?,
        message: UIMessage?
    ) {
    }
}
