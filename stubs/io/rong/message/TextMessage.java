// Stand-in for RongCloud IM (not served): a text message (content, extra), JSON-encoded.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String content;
    private String extra;

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel source) {
            return new TextMessage(source.readString(), source.readString());
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };

    public TextMessage() {
    }

    private TextMessage(String content, String extra) {
        this.content = content;
        this.extra = extra;
    }

    public TextMessage(byte[] raw) {
        JSONObject json = parse(raw);
        content = optString(json, "content");
        extra = optString(json, "extra");
    }

    @Override
    public byte[] encode() {
        // Only content and extra are encoded here; the library's TextMessage also writes the
        // sender info ("user") and any mentions ("mentionedInfo") when they are set.
        JSONObject json = new JSONObject();
        put(json, "content", content);
        put(json, "extra", extra);
        return bytes(json);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(extra);
    }

    public TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text, null);
    }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }

    @Override
    public String toString() {
        return content;
    }
}
