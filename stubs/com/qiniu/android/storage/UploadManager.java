/* Stand-in for the Qiniu upload SDK (com.qiniu:qiniu-android-sdk is served, but the app names the fixed zone FixedZone.zoneNa0, whose hosts no setting can move): form uploads (POST multipart token/key/file, answer {"key","hash"}) sent by HTTP (OkHttp) to the host named by the system property "qiniu.upload.host" (e.g. http://127.0.0.1:8080); without it the upload fails with no network use. */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import com.qiniu.android.http.ResponseInfo;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import org.json.JSONException;
import org.json.JSONObject;

/** Sends a file as one form upload to the zone's first upload host. */
public final class UploadManager {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "qiniu-upload");
        t.setDaemon(true);
        return t;
    });

    private final Configuration config;

    public UploadManager() { this(new Configuration.Builder().build()); }

    public UploadManager(Configuration config) { this.config = config; }

    /** Uploads on a worker thread; the handler is called on the main thread. */
    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        POOL.execute(() -> {
            ResponseInfo info = syncPut(filePath, key, token, options);
            new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, info, info.response));
        });
    }

    public ResponseInfo syncPut(String filePath, String key, String token, UploadOptions options) {
        return syncPut(filePath == null ? null : new File(filePath), key, token, options);
    }

    /**
     * Every file goes as one form upload whatever its size, while the Qiniu SDK switches to
     * resumable upload for large files; the recorder and key generator stay unused here.
     */
    public ResponseInfo syncPut(File file, String key, String token, UploadOptions options) {
        long start = System.currentTimeMillis();
        UploadOptions opt = options != null ? options : new UploadOptions(null, null, false, null, null);
        if (token == null || token.isEmpty()) return failed(ResponseInfo.InvalidToken, null, "no token", start);
        if (file == null || !file.isFile()) return failed(ResponseInfo.InvalidFile, null, "file does not exist", start);
        if (file.length() == 0) return failed(ResponseInfo.InvalidFile, null, "file is empty", start);
        String[] hosts = config.zone.upHosts();
        if (hosts.length == 0) {
            return failed(ResponseInfo.NetworkError, null, "no upload host configured (qiniu.upload.host)", start);
        }
        // Only the first host is tried, with no retry on the other hosts as the SDK does.
        String host = hosts[0];
        final File source = file;
        RequestBody filePart = new RequestBody() {
            @Override public MediaType contentType() { return MediaType.parse(opt.mimeType); }

            @Override public long contentLength() { return source.length(); }

            @Override public void writeTo(BufferedSink sink) throws IOException {
                long total = source.length();
                long sent = 0;
                byte[] buf = new byte[32 * 1024];
                try (InputStream in = new FileInputStream(source)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        if (opt.cancellationSignal != null && opt.cancellationSignal.isCancelled()) {
                            throw new IOException("cancelled by user");
                        }
                        sink.write(buf, 0, n);
                        sent += n;
                        if (opt.progressHandler != null) opt.progressHandler.progress(key, Math.min(0.95, (double) sent / total));
                    }
                }
            }
        };
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", token);
        if (key != null) form.addFormDataPart("key", key);
        // Every param goes out as a form field, while the SDK sends only keys starting with "x:"
        // that have a non-empty value.
        for (Map.Entry<String, String> e : opt.params.entrySet()) form.addFormDataPart(e.getKey(), e.getValue());
        // checkCrc is never read, so no crc32 field is added as the SDK does when it is set.
        form.addFormDataPart("file", file.getName(), filePart);
        OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
            .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
            .build();
        Request request = new Request.Builder().url(host.endsWith("/") ? host : host + "/").post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            int status = response.code();
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            JSONObject json = null;
            try {
                json = text.isEmpty() ? null : new JSONObject(text);
            } catch (JSONException ignored) {
            }
            String reqId = response.header("X-Reqid");
            if (status == 200 && json != null) {
                if (opt.progressHandler != null) opt.progressHandler.progress(key, 1.0);
                return new ResponseInfo(json, status, reqId, host, null, seconds(start));
            }
            String error = json != null ? json.optString("error", "status " + status) : "status " + status;
            return new ResponseInfo(json, status, reqId, host, error, seconds(start));
        } catch (IOException e) {
            if (opt.cancellationSignal != null && opt.cancellationSignal.isCancelled()) {
                return failed(ResponseInfo.Cancelled, host, "cancelled by user", start);
            }
            return failed(ResponseInfo.NetworkError, host, String.valueOf(e.getMessage()), start);
        }
    }

    private static ResponseInfo failed(int code, String host, String error, long start) {
        return new ResponseInfo(null, code, "", host, error, seconds(start));
    }

    private static long seconds(long start) { return (System.currentTimeMillis() - start) / 1000; }

}
