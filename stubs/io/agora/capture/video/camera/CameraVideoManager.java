// Stand-in for Agora's video capture framework (io.agora.capture, not served; its capture runs on the device camera): a plain stand-in, called members only, written from the callers.
package io.agora.capture.video.camera;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.TextureView;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the camera capture pipeline. This stand-in opens no camera: it keeps the capture state,
 * the facing, the preprocessor and the preview views by id, and runs a capture thread whose
 * handler the callers post to while capture is on.
 */
public class CameraVideoManager {
    private final Context context;
    private final Object preprocessor;
    private final Map<String, TextureView> previews = new HashMap<>();
    private HandlerThread thread;
    private Handler handler;
    /** The library's facing: 0 front (where capture starts), 1 back. */
    private int facing = 0;

    public CameraVideoManager(Context context, Object preprocessor) {
        this.context = context;
        this.preprocessor = preprocessor;
    }

    public Object getPreprocessor() {
        return preprocessor;
    }

    /** The capture thread's handler while capture is on, else null. */
    public Handler getHandler() {
        return handler;
    }

    public synchronized void startCapture() {
        if (thread == null) {
            thread = new HandlerThread("CameraVideoManager");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public synchronized void stopCapture() {
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }

    public void setLocalPreview(TextureView view, String id) {
        previews.put(id, view);
    }

    /** The view last set as preview under id, or null. */
    public TextureView getLocalPreview(String id) {
        return previews.get(id);
    }

    public void switchCamera() {
        facing = facing == 1 ? 0 : 1;
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }
}
