/*
 * Defers FaceUnity calls: any thread may queue Runnables, and runPending executes them in
 * insertion order on its caller's thread.
 */
package app.beauty;

import com.faceunity.wrapper.faceunity;

import java.util.ArrayList;

public class RenderQueue {

    private final ArrayList<Runnable> tasks = new ArrayList<>(16);


    public void post(Runnable runnable) {
        synchronized (this) {
            tasks.add(runnable);
        }
    }


    public void setParam(final int handle, final String name, final Object value) {
        // Invalid input is dropped here rather than queued, including any handle of 0 or below, so
        // setters called before an item loads leave nothing behind.
        if (handle <= 0 || name == null || name.length() == 0 || value == null) return;
        synchronized (this) {
            tasks.add(new Runnable() {
                @Override
                public void run() {
                    // Values of any type other than these five are queued but do nothing when run.
                    if (value instanceof Float) {
                        faceunity.fuItemSetParam(handle, name, ((Float) value).floatValue());
                    } else if (value instanceof Double) {
                        faceunity.fuItemSetParam(handle, name, ((Double) value).doubleValue());
                    } else if (value instanceof Integer) {
                        faceunity.fuItemSetParam(handle, name, ((Integer) value).intValue());
                    } else if (value instanceof String) {
                        faceunity.fuItemSetParam(handle, name, (String) value);
                    } else if (value instanceof double[]) {
                        faceunity.fuItemSetParam(handle, name, (double[]) value);
                    }
                }
            });
        }
    }


    public void runPending() {
        synchronized (this) {
            // The lock is held while tasks run, so other threads' posts wait until the drain ends.
            while (!tasks.isEmpty()) {
                tasks.remove(0).run();
            }
        }
    }
}
