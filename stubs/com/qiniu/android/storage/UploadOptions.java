/* Stand-in for the Qiniu upload SDK (com.qiniu:qiniu-android-sdk is served, but the app names the fixed zone FixedZone.zoneNa0, whose hosts no setting can move): form uploads (POST multipart token/key/file, answer {"key","hash"}) sent by HTTP to the host named by the system property "qiniu.upload.host" (e.g. http://127.0.0.1:8080); without it the upload fails with no network use. */
package com.qiniu.android.storage;

import java.util.HashMap;
import java.util.Map;

public final class UploadOptions {
    final Map<String, String> params;
    final String mimeType;
    final boolean checkCrc;
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params == null ? new HashMap<>() : params;
        this.mimeType = mimeType == null || mimeType.isEmpty() ? "application/octet-stream" : mimeType;
        this.checkCrc = checkCrc;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
