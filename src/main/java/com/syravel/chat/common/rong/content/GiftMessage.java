/*
 * Turns a gift's two text fields into the bytes the Rong IM library sends, and back again. encode
 * writes them as UTF-8 JSON under the keys "content" and "extra", and the byte[] constructor
 * parses that JSON into the same fields. To pass the message between Android components,
 * writeToParcel and the private Parcel constructor carry the same two strings, content first.
 * toString yields content alone.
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
 * A gift sent in a private chat: content carries the Gift as JSON, extra the count as text.
 */
@MessageTag(value = "App:GiftMsg", flag = 3)
public class GiftMessage extends MessageContent {

    /**
     * The platform finds this creator by its name, and each message is rebuilt through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<GiftMessage> CREATOR = new Parcelable.Creator<GiftMessage>() {
        @Override
        public GiftMessage createFromParcel(Parcel source) {
            return new GiftMessage(source);
        }

        @Override
        public GiftMessage[] newArray(int i) {
            return new GiftMessage[i];
        }
    };

    public String content;
    public String extra;

    public GiftMessage() {
    }

    @Override
    public byte[] encode() {
        // In org.json, put with a null value drops the key, so a null field is absent from the
        // JSON and stays null after decoding.
        JSONObject jsonObject = new JSONObject();
        try {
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
        return content;
    }

    public GiftMessage(byte[] data) {
        String jsonString = null;
        try {
            jsonString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }
        // A failed parse is logged and leaves both fields null, and a missing key leaves just that
        // field null.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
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
     * Reads must follow the write order in writeToParcel, content then extra, or the two values
     * swap.
     */
    private GiftMessage(Parcel in) {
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
