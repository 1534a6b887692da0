// Stand-in for RongCloud IM (not served): the events the kit's views post on io.rong.eventbus.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class Event {

    public static class MessageDeleteEvent {
        private final int[] messageIds;

        public MessageDeleteEvent(int... messageIds) {
            this.messageIds = messageIds;
        }

        public int[] getMessageIds() { return messageIds; }
    }

    public static class AudioListenedEvent {
        private final Message message;

        public AudioListenedEvent(Message message) {
            this.message = message;
        }

        public Message getMessage() { return message; }
    }

    public static class changeDestructionReadTimeEvent {
        public final Message message;

        public changeDestructionReadTimeEvent(Message message) {
            this.message = message;
        }
    }

    /** After a clip ends: continuously asks the list to play the next unlistened clip. */
    public static class PlayAudioEvent {
        public int messageId;
        public boolean continuously;

        public static PlayAudioEvent obtain() {
            return new PlayAudioEvent();
        }
    }
}
