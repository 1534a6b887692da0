/*
 * A custom RongIM message type carrying two free-form strings, content and extra, registered under
 * the tag "App:InviteMsg" with flag 3. It is encoded as a UTF-8 JSON object by encode and decoded
 * by the byte[] constructor. It crosses Android components as a Parcel through writeToParcel and
 * the private Parcel constructor. obtain builds an instance for sending.
 */
package com.syravel.chat.common.rong.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "App:InviteMsg", flag = 3)
public class LiveInviteMessage extends MessageContent {

    /**
     * Android needs this static creator to rebuild the message from a Parcel; it delegates to the
     * private Parcel constructor.
     */
    public static final Parcelable.Creator<LiveInviteMessage> CREATOR = new Parcelable.Creator<LiveInviteMessage>() {
        @Override
        public LiveInviteMessage createFromParcel(Parcel source) {
            return new LiveInviteMessage(source);
        }

        @Override
        public LiveInviteMessage[] newArray(int i) {
            return new LiveInviteMessage[i];
        }
    };

    public String content;
    public String extra;

    public static LiveInviteMessage obtain(String content,String extra) {
        LiveInviteMessage menuMessage = new LiveInviteMessage();
        menuMessage.content = content;
        menuMessage.extra = extra;
        return menuMessage;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Android's JSONObject.put with a null value removes the key, so a null field is left
            // out of the JSON instead of being written as null.
            jsonObject.put("content", content);
            jsonObject.put("extra", extra);

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());

        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }


    @Override
    public String toString() {
        // Returns the raw content string, which is null when none was set or decoded.
        return content;
    }

    public LiveInviteMessage() {
    }

    /**
     * Decoding side of encode: keys are looked up by the same names that encode writes.
     */
    public LiveInviteMessage(byte[] data) {
        String jsonString = null;
        try {
            jsonString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Each field is set only when its key exists, so a key that was absent (for example,
            // one that encode dropped because it was null) leaves that field null.
            if (jsonObject.has("content")) {
                this.content = jsonObject.optString("content");
            }
            if (jsonObject.has("extra")) {
                this.extra = jsonObject.optString("extra");
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }


    /**
     * Reads in the same order that writeToParcel writes (content, then extra); changing one order
     * without the other swaps the fields.
     */
    private LiveInviteMessage(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, content);
        ParcelUtils.writeToParcel(parcel, extra);
    }
}
