// Stand-in for RongCloud IM (not served): a conversation as a row of the conversation list.
package io.rong.imkit.model;

import android.net.Uri;
import android.text.Spannable;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UIConversation {
    private final Conversation conversation;
    private Spannable conversationContent;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public static UIConversation obtain(Conversation conversation) {
        return new UIConversation(conversation);
    }

    public Conversation getConversation() { return conversation; }
    public Conversation.ConversationType getConversationType() { return conversation.getConversationType(); }
    public String getConversationTargetId() { return conversation.getTargetId(); }
    public boolean isTop() { return conversation.isTop(); }
    public int getUnReadMessageCount() { return conversation.getUnreadMessageCount(); }
    public MessageContent getMessageContent() { return conversation.getLatestMessage(); }
    public int getLatestMessageId() { return conversation.getLatestMessageId(); }
    public String getConversationSenderId() { return conversation.getSenderUserId(); }
    public String getObjectName() { return conversation.getObjectName(); }
    public Conversation.ConversationNotificationStatus getNotificationStatus() { return conversation.getNotificationStatus(); }

    public long getUIConversationTime() {
        return Math.max(conversation.getSentTime(), conversation.getReceivedTime());
    }

    /** The target's name from the user info cache, else the conversation's title, else its id. */
    public String getUIConversationTitle() {
        UserInfo info = RongContext.getInstance().getUserInfoFromCache(conversation.getTargetId());
        if (info != null && info.getName() != null) return info.getName();
        if (conversation.getConversationTitle() != null) return conversation.getConversationTitle();
        return conversation.getTargetId();
    }

    public Uri getIconUrl() {
        UserInfo info = RongContext.getInstance().getUserInfoFromCache(conversation.getTargetId());
        if (info != null && info.getPortraitUri() != null) return info.getPortraitUri();
        return conversation.getPortraitUrl() == null ? null : Uri.parse(conversation.getPortraitUrl());
    }

    /** The latest message's summary, from the provider registered for its content. */
    public Spannable getConversationContent() {
        if (conversationContent == null) {
            conversationContent = RongContext.getInstance().getSummary(conversation.getLatestMessage());
        }
        return conversationContent;
    }

    public void setConversationContent(Spannable content) { this.conversationContent = content; }
}
