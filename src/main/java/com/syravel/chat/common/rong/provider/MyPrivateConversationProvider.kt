package com.syravel.chat.common.rong.provider

import io.rong.imkit.model.ConversationProviderTag
import io.rong.imkit.widget.provider.PrivateConversationProvider

/**
 * The row content of a private conversation in the message list. MyMessageListAdapter puts it in
 * the item_message row, which draws the avatar, background and mute icon around it.
 */
@ConversationProviderTag(conversationType = "private", portraitPosition = true)
class MyPrivateConversationProvider : PrivateConversationProvider()
