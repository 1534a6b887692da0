// Stand-in for RongCloud IM (not served): a notice (message, extra) kept in the conversation, not counted as unread.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends MessageContent {
    private String message;
    private String extra;

    public static final Creator<InformationNotificationMessage> CREATOR = new Creator<InformationNotificationMessage>() {
        @Override
        public InformationNotificationMessage createFromParcel(Parcel source) {
            return new InformationNotificationMessage(source.readString(), source.readString());
        }

        @Override
        public InformationNotificationMessage[] newArray(int size) {
            return new InformationNotificationMessage[size];
        }
    };

    public InformationNotificationMessage() {
    }

    private InformationNotificationMessage(String message, String extra) {
        this.message = message;
        this.extra = extra;
    }

    public InformationNotificationMessage(byte[] raw) {
        JSONObject json = parse(raw);
        message = optString(json, "message");
        extra = optString(json, "extra");
    }

    @Override
    public byte[] encode() {
        // Only message and extra are encoded here; the library's class also writes the attached
        // sender info under "user" when one is set.
        JSONObject json = new JSONObject();
        put(json, "message", message);
        put(json, "extra", extra);
        return bytes(json);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(extra);
    }

    public static InformationNotificationMessage obtain(String message) {
        return new InformationNotificationMessage(message, null);
    }

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
}
