// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served): called members only, written from the callers.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Reads an animation from a URL or a stream on a worker thread; answers on the main thread. */
public class SVGAParser {
    private static final ExecutorService WORKER = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "svga-parser");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context;
    }

    /** The answer of a decode. */
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        WORKER.execute(() -> {
            try (InputStream in = url.openStream()) {
                deliver(read(in), url.toString(), callback);
            } catch (Exception e) {
                fail(callback);
            }
        });
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        WORKER.execute(() -> {
            try {
                deliver(read(inputStream), cacheKey, callback);
            } catch (Exception e) {
                fail(callback);
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void deliver(byte[] data, String key, ParseCompletion callback) {
        if (data.length == 0) {
            fail(callback);
            return;
        }
        // Any non-empty bytes succeed here and are wrapped without parsing, so fps and frames keep
        // their fixed values; SVGAPlayer itself decodes the SVGA format and calls onError for data
        // it cannot parse.
        SVGAVideoEntity entity = new SVGAVideoEntity(data, key);
        main.post(() -> {
            if (callback != null) {
                callback.onComplete(entity);
            }
        });
    }

    private void fail(ParseCompletion callback) {
        main.post(() -> {
            if (callback != null) {
                callback.onError();
            }
        });
    }
}
