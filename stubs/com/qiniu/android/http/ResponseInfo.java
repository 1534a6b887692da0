/* Stand-in for the Qiniu upload SDK (com.qiniu:qiniu-android-sdk is served, but the app names the fixed zone FixedZone.zoneNa0, whose hosts no setting can move): form uploads (POST multipart token/key/file, answer {"key","hash"}) sent by HTTP to the host named by the system property "qiniu.upload.host" (e.g. http://127.0.0.1:8080); without it the upload fails with no network use. */
package com.qiniu.android.http;

import org.json.JSONObject;

/** The outcome of an upload: HTTP status (negative for local failures), body and error text. */
public final class ResponseInfo {
    public static final int Cancelled = -2;
    public static final int NetworkError = -1;
    public static final int InvalidArgument = -4;
    public static final int InvalidFile = -3;
    public static final int InvalidToken = -5;

    public final int statusCode;
    public final String reqId;
    public final String host;
    public final String error;
    public final JSONObject response;
    public final long duration;

    public ResponseInfo(JSONObject response, int statusCode, String reqId, String host, String error, long duration) {
        this.response = response;
        this.statusCode = statusCode;
        this.reqId = reqId;
        this.host = host;
        this.error = error;
        this.duration = duration;
    }

    public boolean isOK() { return statusCode == 200 && error == null && response != null; }

    public boolean isCancelled() { return statusCode == Cancelled; }

    @Override public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", reqId:" + reqId + ", host:" + host
            + ", duration:" + duration + " s, error:" + error + "}";
    }
}
