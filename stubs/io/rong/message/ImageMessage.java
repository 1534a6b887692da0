// Stand-in for RongCloud IM (not served): an image (thumbnail, local and remote uri, full size or
// not); the uris travel as strings in the JSON.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * In this stub ImageMessage extends MessageContent directly, while RongCloud's ImageMessage
 * extends MediaMessageContent.
 */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;
    private boolean isFull;
    private String extra;

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source.createByteArray());
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };

    public ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        JSONObject json = parse(data);
        thumUri = uri(optString(json, "thumUri"));
        localUri = uri(optString(json, "localUri"));
        remoteUri = uri(optString(json, "imageUri"));
        isFull = json.optBoolean("full");
        extra = optString(json, "extra");
    }

    static Uri uri(String s) {
        return s == null || s.isEmpty() ? null : Uri.parse(s);
    }

    /** In this process the local file is also the image's remote address. */
    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage m = new ImageMessage();
        m.thumUri = thumUri;
        m.localUri = localUri;
        m.remoteUri = localUri;
        m.isFull = isFull;
        return m;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        if (thumUri != null) put(json, "thumUri", thumUri.toString());
        if (localUri != null) put(json, "localUri", localUri.toString());
        if (remoteUri != null) put(json, "imageUri", remoteUri.toString());
        put(json, "full", isFull);
        put(json, "extra", extra);
        return bytes(json);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public Uri getThumUri() { return thumUri; }
    public void setThumUri(Uri thumUri) { this.thumUri = thumUri; }
    public Uri getLocalUri() { return localUri; }
    public void setLocalUri(Uri localUri) { this.localUri = localUri; }
    public Uri getRemoteUri() { return remoteUri; }
    public void setRemoteUri(Uri remoteUri) { this.remoteUri = remoteUri; }
    public Uri getMediaUrl() { return remoteUri; }
    public boolean isFull() { return isFull; }
    public void setIsFull(boolean full) { isFull = full; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
}
