/*
 * Defines a custom RongCloud message content with three strings (content, shipId, extra) and an
 * int userId, sent as a UTF-8 JSON object. encode and the byte-array constructor convert the
 * message to and from that JSON. writeToParcel and the private Parcel constructor copy the four
 * fields in a fixed order for CREATOR. The text to show is content, which toString returns.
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

/**
 * A friend request, sent by the system account: the text to show, the id of the user asking and
 * the id of the request (shipId) the answer refers to.
 */
@MessageTag(value = "App:FriendQuestMsg", flag = 3)
public class FriendQuestMessage extends MessageContent {

    public static final Parcelable.Creator<FriendQuestMessage> CREATOR = new Parcelable.Creator<FriendQuestMessage>() {
        @Override
        public FriendQuestMessage createFromParcel(Parcel source) {
            return new FriendQuestMessage(source);
        }

        @Override
        public FriendQuestMessage[] newArray(int i) {
            return new FriendQuestMessage[i];
        }
    };

    public String content;
    public int userId;
    public String shipId;
    public String extra;

    public FriendQuestMessage() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            // userId is a primitive, so it is always written, as 0 when it was never set. Null
            // strings, by contrast, drop out of the JSON.
            jsonObject.put("userId", userId);
            jsonObject.put("shipId", shipId);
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
        return content;
    }

    public FriendQuestMessage(byte[] data) {
        String jsonString = null;
        try {
            jsonString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("content")) {
                this.content = jsonObject.optString("content");
            }
            // No has check is needed here: optInt gives 0 when userId is missing or cannot be read
            // as a number. For example, {"content":"hi"} decodes with userId 0.
            this.userId = jsonObject.optInt("userId");
            if (jsonObject.has("shipId")) {
                this.shipId = jsonObject.optString("shipId");
            }
            if (jsonObject.has("extra")) {
                this.extra = jsonObject.optString("extra");
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    private FriendQuestMessage(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
        // The int sits between content and shipId, the same place writeToParcel puts it. Reading
        // it anywhere else would shift every later field.
        this.userId = in.readInt();
        this.shipId = ParcelUtils.readFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, content);
        // The int is written with writeInt rather than ParcelUtils, so the matching read is
        // in.readInt.
        parcel.writeInt(userId);
        ParcelUtils.writeToParcel(parcel, shipId);
        ParcelUtils.writeToParcel(parcel, extra);
    }
}
