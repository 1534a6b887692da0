// Stand-in for Agora RTM (io.agora.rtm, not served): called members only, written from the callers.
package io.agora.rtm;

/** Options of a channel attribute change. */
public class ChannelAttributeOptions {
    /** Whether the channel's members get onAttributesUpdated for this change. */
    public boolean enableNotificationToChannelMembers;

    public ChannelAttributeOptions() {
    }

    public ChannelAttributeOptions(boolean enableNotificationToChannelMembers) {
        this.enableNotificationToChannelMembers = enableNotificationToChannelMembers;
    }

    public void setEnableNotificationToChannelMembers(boolean enable) {
        enableNotificationToChannelMembers = enable;
    }
}
