/*
 * Uploads local image files to Qiniu cloud storage and reports the resulting URLs through an
 * UploadListener. Each upload first asks the server for a token for bucket "a" through
 * fetchUploadToken, and uploading starts only inside that callback, so listener calls arrive
 * asynchronously. uploadImage sends one file. uploadImages hands the token to a BatchUploadTask,
 * which uploads every path and gathers results in an array indexed like the input list. It then
 * reports them as one comma-joined string. Object keys take the form img/<random
 * uuid>:<width>:<height>, with the dimensions read from the file's header.
 */
package app.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.syravel.chat.R;
import com.syravel.chat.model.bean.OssToken;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import app.chat.widget.LoadingDialog;
import app.net.paging.ApiCallback;
import app.net.paging.ApiClient;
import app.net.paging.Callback;
import app.net.paging.JsonUtils;
import app.remote.api.OssApi;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class ImageUploader {

    /**
     * Only onSuccess must be implemented. The upload methods here call onSuccess or onFailure2,
     * and then onFinish.
     */
    public interface UploadListener {
        void onSuccess(String uri);
        default void onStart() {}
        default void onFailure() {}
        default void onFailure2() {}
        default void onFinish() {}
    }

    public static Configuration getConfiguration(){
        return createConfiguration();
    }

    /**
     * 得到上传凭证
     */
    public static void fetchUploadToken(Callback<OssToken> callback, String type, Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("bucket", type);

        // A failed or refused token request hands the callback a null token, which its callers
        // treat as a failed upload.
        ApiClient.subscribe2(ApiClient.createService(OssApi.class).getOssToken(params), new ApiCallback<OssToken>() {
            @Override
            public void onSuccess(@Nullable OssToken ossToken) {
                if (callback != null) {
                    callback.accept(ossToken);
                }
            }

            @Override public void onFailure(@NotNull Throwable e, boolean b) {
                if (callback != null) {
                    callback.accept(null);
                }
            }

            @Override public void onCodeError(@NotNull String code, @NotNull String message) {
                // Server-side error codes go through onFailure, so the callback receives null here
                // as well.
                onFailure(new IllegalStateException(message), false);
            }
        });
    }

    /**
     * 配置七牛云参数
     */
    public static Configuration createConfiguration() {
        // Pins uploads to one fixed Qiniu zone instead of letting the SDK pick a region; every
        // UploadManager in this class is built from this.
        return new Configuration.Builder()
                .zone(FixedZone.zoneNa0)
                .build();
    }

    /**
     * A null token reports onFailure2 then onFinish, and shows no dialog. On success the listener
     * gets the token's URL prefix plus the stored key, and the local file is deleted. Otherwise it
     * gets onFailure2. Once a token has arrived, onFinish follows every outcome. listener may be
     * null.
     */
    public static void uploadImage(Context ctx, final String pic, UploadListener listener) {
        fetchUploadToken(uploadToken -> {
            if (uploadToken == null) {
                if (listener != null) {
                    listener.onFailure2();
                    listener.onFinish();
                }
                return;
            }
            Dialog dialog = LoadingDialog.COMPANION.createLoading(ctx, ctx.getString(R.string.text_uploading), false, null);
            UploadManager uploadManager = new UploadManager(getConfiguration());
            String uuid = UUID.randomUUID().toString();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the image header is read, so outWidth and outHeight are filled in without
            // allocating pixels; if the file can't be decoded both are -1, giving a key like
            // img/<uuid>:-1:-1.
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(pic, options);
            if (bitmap == null){
                Log.e("通过options获取到的bitmap为空","==="+pic);
            }
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            // For a 1080x1920 photo the key becomes img/<uuid>:1080:1920, so the dimensions travel
            // in the stored object name.
            uuid = uuid + ":" + imageWidth + ":" + imageHeight;
            uploadManager.put(pic, "img/"+uuid, uploadToken.getToken(), new UpCompletionHandler() {
                @SuppressLint("DefaultLocale")
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    AppLogger.info(String.format("qiniu:<ok>:%b <error>:%s", info.isOK(), info.error));

                    if (info.isOK()) {

                        // Joined with no separator, so a prefix ending in '/' followed by
                        // img/<uuid>:w:h forms the full URL.
                        String uri = uploadToken.getUrl() + key;

                        if (listener != null) {
                            listener.onSuccess(uri);
                        }

                        //删除本地文件
                        File file = new File(pic);
                        if (file.exists()) {
                            file.delete();
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure2();
                        }
                    }
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }, null);
        }, "a", ctx);
    }

    /**
     * Target type for parsing the upload response body; only key is read, to build batch URLs.
     */
    public static class UploadResult{
        public String key;
    }

    /**
     * Shared by every upload in one batch. The implicit no-argument Handler constructor ties it to
     * the Looper of the thread that runs BatchUploadTask.accept, and that thread must have a
     * Looper or construction throws. Completion tasks posted to it run one at a time there.
     */
    public static class UploadState extends Handler {
        public int count = 0;
        public boolean finished = false;
    }

    /**
     * Receives the token for uploadImages and runs the batch. results[i] holds the URL for
     * paths.get(i), or "" if that upload failed, so the joined string keeps input order whatever
     * order uploads finish in. listener must be non-null.
     */
    private static class BatchUploadTask implements Callback<OssToken> {

        final Context context;
        final List paths;
        final String[] results;
        final String tag;
        final UploadListener listener;

        BatchUploadTask(Context context, List paths, String[] results, String tag, UploadListener listener) {
            this.context = context;
            this.paths = paths;
            this.results = results;
            this.tag = tag;
            this.listener = listener;
        }

        @Override
        public void accept(OssToken ossToken) {

            // Without a token nothing is uploaded. Every slot becomes empty, so 3 paths report
            // ",," through onSuccess rather than through a failure callback.
            if (ossToken == null) {
                Arrays.fill(results, "");
                listener.onSuccess(TextUtils.join(",", results));
                listener.onFinish();
                return;
            }

            Dialog dialog = LoadingDialog.COMPANION.createLoading(context, context.getString(R.string.text_uploading), false, null);

            UploadState state = new UploadState();

            // Above 20 files, uploads run as blocking syncPut calls on a 20-thread pool, so at
            // most 20 are in flight. With 20 or fewer, all start at once through the asynchronous
            // put.
            if (paths.size() > 20) {

                ExecutorService executor = Executors.newFixedThreadPool(20);

                for (int i = 0; i < paths.size(); i++) {
                    executor.execute(new ParallelUploadTask(this, i, ossToken, state, dialog));
                }
                // 已提交的任务仍会执行完，之后释放线程
                executor.shutdown();

            } else {

                for (int i = 0; i < paths.size(); i++) {

                    UploadManager uploadManager = new UploadManager(getConfiguration());
                    String realPath = (String) paths.get(i);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    Bitmap bitmap = BitmapFactory.decodeFile(realPath, options);
                    if (bitmap == null){
                        Log.e("通过options获取到的bitmap为空","==="+realPath);
                    }
                    int imageHeight = options.outHeight;
                    int imageWidth = options.outWidth;
                    String uuid = UUID.randomUUID().toString() + ":" + imageWidth + ":" + imageHeight;

                    uploadManager.put(realPath, "img/" + uuid, ossToken.getToken(), new SingleUploadHandler(this, ossToken, i, state, dialog), null);
                }
            }
        }

        /**
         * Handles the end of one asynchronous upload: it stores the result at index, then posts a
         * SerialCompletionTask to the batch's UploadState.
         */
        private class SingleUploadHandler implements UpCompletionHandler {

            private final OssToken token;
            private final int index;
            private final UploadState state;
            private final Dialog dialog;
            private final BatchUploadTask batch;

            SingleUploadHandler(BatchUploadTask batch, OssToken token, int index, UploadState state, Dialog dialog) {
                this.batch = batch;
                this.token = token;
                this.index = index;
                this.state = state;
                this.dialog = dialog;
            }

            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {

                if (info.isOK()) {
                    // The URL is built from the key in the response body, not from the key
                    // argument passed to complete.
                    UploadResult response = JsonUtils.fromJson(info.response.toString(), UploadResult.class);
                    String url = token.getUrl() + response.key;
                    batch.results[index] = url;
                    Log.i(batch.tag, "complete: " + url);
                } else {
                    batch.results[index] = "";
                }

                // Counting is posted rather than done here, so concurrent completions update count
                // on one thread and no increment is lost.
                state.post(new SerialCompletionTask(this));
            }

            class SerialCompletionTask implements Runnable {

                final SingleUploadHandler handler;

                SerialCompletionTask(SingleUploadHandler handler) {
                    this.handler = handler;
                }

                @Override
                public void run() {
                    // Each completion adds one, and only the one that brings count to paths.size()
                    // reports. For 3 files the third task sees 3 and sends the joined results;
                    // finished blocks a second report.
                    if (++handler.state.count == handler.batch.paths.size()) {

                        if (handler.state.finished) {
                            return;
                        }

                        if (handler.dialog != null && handler.dialog.isShowing()) {
                            handler.dialog.dismiss();
                        }

                        handler.state.finished = true;
                        handler.batch.listener.onSuccess(TextUtils.join(",", handler.batch.results));
                        handler.batch.listener.onFinish();
                    }
                }
            }
        }

        /**
         * For batches over 20 files. It runs on a pool thread and blocks in syncPut for its one
         * file. It then records the result at index and posts a ParallelCompletionTask, which
         * counts the same way as SerialCompletionTask.
         */
        private class ParallelUploadTask implements Runnable {

            private final BatchUploadTask batch;
            private final Dialog dialog;
            private final int index;
            private final OssToken token;
            private final UploadState state;

            ParallelUploadTask(BatchUploadTask batch, int index, OssToken token, UploadState state, Dialog dialog) {
                this.batch = batch;
                this.index = index;
                this.token = token;
                this.state = state;
                this.dialog = dialog;
            }

            @Override
            public void run() {

                UploadManager uploadManager = new UploadManager(getConfiguration());
                String realPath = (String) batch.paths.get(index);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(realPath, options);
                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;
                String uuid = UUID.randomUUID().toString() + ":" + imageWidth + ":" + imageHeight;

                // syncPut returns the ResponseInfo only after the upload ends, so no completion
                // handler is involved.
                ResponseInfo info = uploadManager.syncPut(realPath, "img/" + uuid, token.getToken(), null);

                if (info.isOK()) {
                    UploadResult response = JsonUtils.fromJson(info.response.toString(), UploadResult.class);
                    String url = token.getUrl() + response.key;
                    batch.results[index] = url;
                    Log.i(batch.tag, "complete: " + url);
                } else {
                    batch.results[index] = "";
                }

                state.post(new ParallelCompletionTask(this));
            }

            class ParallelCompletionTask implements Runnable {

                final ParallelUploadTask upload;

                ParallelCompletionTask(ParallelUploadTask upload) {
                    this.upload = upload;
                }

                @Override
                public void run() {
                    if (++upload.state.count == upload.batch.paths.size()) {
                        if (upload.state.finished) {
                            return;
                        }
                        upload.state.finished = true;

                        if (upload.dialog != null && upload.dialog.isShowing()) {
                            upload.dialog.dismiss();
                        }

                        upload.batch.listener.onSuccess(TextUtils.join(",", upload.batch.results));
                        upload.batch.listener.onFinish();
                    }
                }
            }
        }

    }

    /**
     * A null or empty list reports onSuccess(null) then onFinish at once without fetching a token.
     * Otherwise the result is a comma-joined string of URLs in input order, with empty entries for
     * failures. listener must be non-null.
     */
    public static void uploadImages(Context context, List<String> pics, final String tag, UploadListener listener) {
        if (pics == null || pics.isEmpty()) {
            listener.onSuccess(null);
            listener.onFinish();
            return;
        }
        final String[] urls = new String[pics.size()];

        fetchUploadToken(new BatchUploadTask(context, pics, urls, tag, listener), "a", context);
    }
}
