// Stand-in for RongCloud IM (not served): base of every message content. A content is encoded to
// JSON bytes (encode) and rebuilt from them through its byte[] constructor; its type name is the
// value of its @MessageTag.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;

public abstract class MessageContent implements Parcelable {
    private boolean destruct;
    private long destructTime;
    private UserInfo userInfo;

    public MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();

    public boolean isDestruct() {
        return destruct;
    }

    public void setDestruct(boolean destruct) {
        this.destruct = destruct;
    }

    public long getDestructTime() {
        return destructTime;
    }

    public void setDestructTime(long destructTime) {
        this.destructTime = destructTime;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        byte[] data = encode();
        dest.writeString(getClass().getName());
        dest.writeByteArray(data);
    }

    /** The object name a content class is sent under, from its @MessageTag; null without one. */
    public static String objectNameOf(Class<?> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    public static int flagOf(Class<?> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.ISCOUNTED : tag.flag();
    }

    // JSON helpers for the built-in contents.

    protected static JSONObject parse(byte[] data) {
        if (data == null) return new JSONObject();
        try {
            return new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    protected static String optString(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key) ? json.optString(key) : null;
    }

    protected static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    protected static byte[] bytes(JSONObject json) {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
