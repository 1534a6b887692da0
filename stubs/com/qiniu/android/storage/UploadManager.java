/* Stand-in for the Qiniu upload SDK (com.qiniu:qiniu-android-sdk is served, but the app names the fixed zone FixedZone.zoneNa0, whose hosts no setting can move): form uploads (POST multipart token/key/file, answer {"key","hash"}) sent by HTTP to the host named by the system property "qiniu.upload.host" (e.g. http://127.0.0.1:8080); without it the upload fails with no network use. */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import com.qiniu.android.http.ResponseInfo;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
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
        String host = hosts[0];
        String boundary = "----qiniu" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(host.endsWith("/") ? host : host + "/").openConnection();
            conn.setConnectTimeout(config.connectTimeout * 1000);
            conn.setReadTimeout(config.responseTimeout * 1000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setChunkedStreamingMode(64 * 1024);
            try (OutputStream out = conn.getOutputStream()) {
                field(out, boundary, "token", token);
                if (key != null) field(out, boundary, "key", key);
                for (Map.Entry<String, String> e : opt.params.entrySet()) field(out, boundary, e.getKey(), e.getValue());
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: " + opt.mimeType + "\r\n\r\n");
                long total = file.length();
                long sent = 0;
                byte[] buf = new byte[32 * 1024];
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        if (opt.cancellationSignal != null && opt.cancellationSignal.isCancelled()) {
                            conn.disconnect();
                            return failed(ResponseInfo.Cancelled, host, "cancelled by user", start);
                        }
                        out.write(buf, 0, n);
                        sent += n;
                        if (opt.progressHandler != null) opt.progressHandler.progress(key, Math.min(0.95, (double) sent / total));
                    }
                }
                write(out, "\r\n--" + boundary + "--\r\n");
            }
            int status = conn.getResponseCode();
            InputStream body = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = body == null ? "" : read(body);
            JSONObject json = text.isEmpty() ? null : new JSONObject(text);
            String reqId = conn.getHeaderField("X-Reqid");
            if (status == 200 && json != null) {
                if (opt.progressHandler != null) opt.progressHandler.progress(key, 1.0);
                return new ResponseInfo(json, status, reqId, host, null, seconds(start));
            }
            String error = json != null ? json.optString("error", "status " + status) : "status " + status;
            return new ResponseInfo(json, status, reqId, host, error, seconds(start));
        } catch (IOException | JSONException e) {
            return failed(ResponseInfo.NetworkError, host, String.valueOf(e.getMessage()), start);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private static ResponseInfo failed(int code, String host, String error, long start) {
        return new ResponseInfo(null, code, "", host, error, seconds(start));
    }

    private static long seconds(long start) { return (System.currentTimeMillis() - start) / 1000; }

    private static void field(OutputStream out, String boundary, String name, String value) throws IOException {
        write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n" + value + "\r\n");
    }

    private static void write(OutputStream out, String s) throws IOException { out.write(s.getBytes(StandardCharsets.UTF_8)); }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) buf.write(b, 0, n);
        in.close();
        return buf.toString("UTF-8");
    }
}
