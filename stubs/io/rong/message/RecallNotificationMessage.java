// Stand-in for RongCloud IM (not served): the notice that takes the place of a recalled message
// (who recalled it, when, and what it was).
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:RcNtf", flag = MessageTag.ISPERSISTED)
public class RecallNotificationMessage extends MessageContent {
    private String operatorId;
    private long recallTime;
    private String originalObjectName;

    public static final Creator<RecallNotificationMessage> CREATOR = new Creator<RecallNotificationMessage>() {
        @Override
        public RecallNotificationMessage createFromParcel(Parcel source) {
            return new RecallNotificationMessage(source.readString(), source.readLong(), source.readString());
        }

        @Override
        public RecallNotificationMessage[] newArray(int size) {
            return new RecallNotificationMessage[size];
        }
    };

    public RecallNotificationMessage(String operatorId, long recallTime, String originalObjectName) {
        this.operatorId = operatorId;
        this.recallTime = recallTime;
        this.originalObjectName = originalObjectName;
    }

    public RecallNotificationMessage(byte[] data) {
        JSONObject json = parse(data);
        operatorId = optString(json, "operatorId");
        recallTime = json.optLong("recallTime");
        originalObjectName = optString(json, "originalObjectName");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        put(json, "operatorId", operatorId);
        put(json, "recallTime", recallTime);
        put(json, "originalObjectName", originalObjectName);
        return bytes(json);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(operatorId);
        dest.writeLong(recallTime);
        dest.writeString(originalObjectName);
    }

    public String getOperatorId() { return operatorId; }
    public long getRecallTime() { return recallTime; }
    public String getOriginalObjectName() { return originalObjectName; }
    public void setOriginalObjectName(String originalObjectName) { this.originalObjectName = originalObjectName; }
}
