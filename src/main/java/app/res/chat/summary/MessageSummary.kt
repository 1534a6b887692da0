package app.res.chat.summary

import io.rong.imkit.RongContext
import io.rong.imlib.model.MessageContent

/**
 * The one-line text of a message content, as the provider registered for its type gives it
 * (RongConfig registers them); "" when there is none.
 */
object MessageSummary {
    @JvmStatic
    fun summarize(content: MessageContent?): CharSequence {
        return RongContext.getInstance().getSummary(content) ?: ""
    }
}
