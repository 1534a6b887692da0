package app.chat

import android.content.Context
import io.rong.imkit.widget.adapter.MessageListAdapter

/**
 * The message rows of a private chat (ConversationFragmentImpl). Each row is drawn by the provider
 * registered for its content in RongConfig; clicks reach the fragment through
 * setOnItemHandlerListener.
 */
class ChatMessageAdapter(context: Context?) : MessageListAdapter(context)
