// Stand-in for RongCloud IM (not served): a voice clip (file uri, duration in seconds); the uris
// travel as strings in the JSON.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * In this stub HQVoiceMessage extends MessageContent directly, while RongCloud's HQVoiceMessage
 * extends MediaMessageContent.
 */
@MessageTag(value = "RC:HQVCMsg", flag = MessageTag.ISCOUNTED)
public class HQVoiceMessage extends MessageContent {
    private Uri localPath;
    private Uri mediaUrl;
    private int duration;
    private String extra;

    public static final Creator<HQVoiceMessage> CREATOR = new Creator<HQVoiceMessage>() {
        @Override
        public HQVoiceMessage createFromParcel(Parcel source) {
            return new HQVoiceMessage(source.createByteArray());
        }

        @Override
        public HQVoiceMessage[] newArray(int size) {
            return new HQVoiceMessage[size];
        }
    };

    public HQVoiceMessage() {
    }

    public HQVoiceMessage(byte[] data) {
        JSONObject json = parse(data);
        localPath = ImageMessage.uri(optString(json, "localPath"));
        mediaUrl = ImageMessage.uri(optString(json, "remoteUrl"));
        duration = json.optInt("duration");
        extra = optString(json, "extra");
    }

    /** In this process the recorded file is also the clip's remote address. */
    public static HQVoiceMessage obtain(Uri localPath, int duration) {
        HQVoiceMessage m = new HQVoiceMessage();
        m.localPath = localPath;
        m.mediaUrl = localPath;
        m.duration = duration;
        return m;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        if (localPath != null) put(json, "localPath", localPath.toString());
        if (mediaUrl != null) put(json, "remoteUrl", mediaUrl.toString());
        put(json, "duration", duration);
        put(json, "extra", extra);
        return bytes(json);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public Uri getLocalPath() { return localPath; }
    public void setLocalPath(Uri localPath) { this.localPath = localPath; }
    public Uri getMediaUrl() { return mediaUrl; }
    public void setMediaUrl(Uri mediaUrl) { this.mediaUrl = mediaUrl; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
}
