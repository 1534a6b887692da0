/*
 * Hides recall notifications in the chat list. The provider is registered for
 * RecallNotificationMessage with hide set, and newView returns a blank view with zero size, so no
 * row space is used. bindView and item clicks do nothing, and both summary overloads return null.
 */
package com.syravel.chat.common.rong.provider

import android.content.Context
import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.message.RecallNotificationMessage

@ProviderTag(
    messageContent = RecallNotificationMessage::class,
    hide = true,
    centerInHorizontal = true,
    showProgress = false,
    showPortrait = false,
    showSummaryWithName = true,
    showWarning = false
)
class RecallMessageProvider : IContainerItemProvider.MessageProvider<RecallNotificationMessage>() {

    override fun newView(context: Context?, group: ViewGroup?): View {
        val view = View(context)
        // A 0 by 0 size keeps the blank view from taking space in the list; no layout is inflated
        // for it.
        val layoutParams = ViewGroup.LayoutParams(0, 0)
        view.layoutParams = layoutParams
        return view
    }

    /**
     * Nothing needs binding, because the view has no content.
     */
    override fun bindView(
        view: View?,
        position: Int,
        content: RecallNotificationMessage?,
        message: UIMessage?,
    ) {
        // ignore
    }

    override fun getContentSummary(
        context: Context?,
        data: RecallNotificationMessage?,
    ): Spannable? {
        return null
    }

    /**
     * Both overloads return null, so this provider supplies no summary text.
     */
    override fun getContentSummary(recallNotificationMessage: RecallNotificationMessage?): Spannable? {
        return null
    }

    override fun onItemClick(
        view: View?,
        position: Int,
        content: RecallNotificationMessage?,
        message: UIMessage?,
    ) {
    }
}
