// Stand-in for RongCloud IM (not served): how messages leave and reach this client. The default
// is InProcessTransport (delivers to clients attached in this process); a transport through the
// stub back end can be set with RongIMClient.setTransport.
package io.rong.imlib;

public interface MessageTransport {

    /** The user id a token was issued for, or null when the token is not valid. */
    String authenticate(String token);

    /**
     * Attaches the receiver of a signed-in user. Envelopes waiting for that user are handed to it
     * at once; a receiver attached before for the same user is told it was kicked off.
     */
    void attach(String userId, Receiver receiver);

    void detach(String userId, Receiver receiver);

    /** Sends an envelope: null when it was delivered or queued for the recipient, else the error. */
    RongIMClient.ErrorCode send(Envelope envelope);

    void setBlocked(String userId, String blockedUserId, boolean blocked);

    boolean isBlocked(String userId, String blockedUserId);

    /** Puts a message's media file where the recipient can fetch it: its address, or null to send the local one. */
    default String upload(String userId, String name, byte[] data) {
        return null;
    }

    interface Receiver {
        void onEnvelope(Envelope envelope);

        /** Another client signed in as the same user. */
        void onKicked();
    }

    /** A message on the wire: the content travels encoded (JSON bytes) under its object name. */
    final class Envelope {
        public final String senderUserId;
        public final String recipientId;
        public final int conversationType;
        public final String objectName;
        public final byte[] content;
        public final String uId;
        public final long sentTime;
        public final String pushContent;
        public final String pushData;

        public Envelope(String senderUserId, String recipientId, int conversationType, String objectName,
                        byte[] content, String uId, long sentTime, String pushContent, String pushData) {
            this.senderUserId = senderUserId;
            this.recipientId = recipientId;
            this.conversationType = conversationType;
            this.objectName = objectName;
            this.content = content;
            this.uId = uId;
            this.sentTime = sentTime;
            this.pushContent = pushContent;
            this.pushData = pushData;
        }
    }
}
