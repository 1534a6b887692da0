/* Stand-in for the Qiniu upload SDK (com.qiniu:qiniu-android-sdk is served, but the app names the fixed zone FixedZone.zoneNa0, whose hosts no setting can move): form uploads (POST multipart token/key/file, answer {"key","hash"}) sent by HTTP to the host named by the system property "qiniu.upload.host" (e.g. http://127.0.0.1:8080); without it the upload fails with no network use. */
package com.qiniu.android.storage;

public interface Recorder {
    void set(String key, byte[] data);

    byte[] get(String key);

    void del(String key);
}
