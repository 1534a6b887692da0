// Stand-in for Agora RTM (io.agora.rtm, not served): called members only, written from the callers.
package io.agora.rtm;

/** A text (or raw) message; made by RtmClient.createMessage. */
public class RtmMessage {
    public static final int MESSAGE_TYPE_TEXT = 1;
    public static final int MESSAGE_TYPE_RAW = 2;

    private String text = "";
    private byte[] rawMessage;
    private int messageType = MESSAGE_TYPE_TEXT;
    long serverReceivedTs;
    boolean offlineMessage;

    protected RtmMessage() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public byte[] getRawMessage() {
        return rawMessage;
    }

    public void setRawMessage(byte[] rawMessage) {
        this.rawMessage = rawMessage;
        this.messageType = MESSAGE_TYPE_RAW;
    }

    public int getMessageType() {
        return messageType;
    }

    public long getServerReceivedTs() {
        return serverReceivedTs;
    }

    public boolean isOfflineMessage() {
        return offlineMessage;
    }

    RtmMessage copy() {
        RtmMessage m = new RtmMessage();
        m.text = text;
        m.rawMessage = rawMessage;
        m.messageType = messageType;
        return m;
    }
}
