// Stand-in for RongCloud IM (not served): a message as a row of the conversation view, with the
// row's own state (spannable text, playing, destruct countdown).
package io.rong.imkit.model;

import android.text.SpannableStringBuilder;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UIMessage {
    private Message message;
    private SpannableStringBuilder contentSpannable;
    private boolean isListening;
    private boolean continuePlayAudio;
    private String unDestructTime;
    private int progress;

    public UIMessage(Message message) {
        this.message = message;
    }

    public static UIMessage obtain(Message message) {
        return new UIMessage(message);
    }

    public Message getMessage() { return message; }
    public void setMessage(Message message) { this.message = message; }
    public MessageContent getContent() { return message.getContent(); }
    public void setContent(MessageContent content) { message.setContent(content); }
    public int getMessageId() { return message.getMessageId(); }
    public String getUId() { return message.getUId(); }
    public String getTargetId() { return message.getTargetId(); }
    public String getSenderUserId() { return message.getSenderUserId(); }
    public String getObjectName() { return message.getObjectName(); }
    public Conversation.ConversationType getConversationType() { return message.getConversationType(); }
    public Message.MessageDirection getMessageDirection() { return message.getMessageDirection(); }
    public Message.SentStatus getSentStatus() { return message.getSentStatus(); }
    public void setSentStatus(Message.SentStatus status) { message.setSentStatus(status); }
    public Message.ReceivedStatus getReceivedStatus() { return message.getReceivedStatus(); }
    public void setReceivedStatus(Message.ReceivedStatus status) { message.setReceivedStatus(status); }
    public long getSentTime() { return message.getSentTime(); }
    public long getReceivedTime() { return message.getReceivedTime(); }
    public String getExtra() { return message.getExtra(); }

    public UserInfo getUserInfo() {
        return io.rong.imkit.RongContext.getInstance().getUserInfoFromCache(message.getSenderUserId());
    }

    public SpannableStringBuilder getContentSpannable() { return contentSpannable; }
    public void setContentSpannable(SpannableStringBuilder contentSpannable) { this.contentSpannable = contentSpannable; }
    public boolean isListening() { return isListening; }
    public void setListening(boolean listening) { isListening = listening; }
    public boolean getContinuePlayAudio() { return continuePlayAudio; }
    public void setContinuePlayAudio(boolean continuePlayAudio) { this.continuePlayAudio = continuePlayAudio; }
    public String getUnDestructTime() { return unDestructTime; }
    public void setUnDestructTime(String unDestructTime) { this.unDestructTime = unDestructTime; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
}
