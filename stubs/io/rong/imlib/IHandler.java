// Stand-in for RongCloud IM (not served): the client's local message storage, reached by the app
// through RongIMClient's private field mLibHandler.
package io.rong.imlib;

public interface IHandler {
    /**
     * Replaces the stored content of a message with encoded content of the given object name.
     * Returns false when no message with that id is stored for the signed-in user.
     */
    boolean setMessageContent(int messageId, byte[] content, String objectName);
}
