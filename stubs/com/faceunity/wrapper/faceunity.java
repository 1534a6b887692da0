// Stand-in for the FaceUnity beauty SDK (com.faceunity, not served; its renderer is native code): a plain stand-in, called members only, written from the callers.
package com.faceunity.wrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's entry points. This stand-in renders nothing: it keeps the items made from packages
 * with their parameters, and the AI models loaded, so that the calls answer as the SDK does
 * (handles above 0, 1 for success).
 */
public class faceunity {
    private static final AtomicInteger NEXT_HANDLE = new AtomicInteger(1);
    private static final Map<Integer, Map<String, Object>> ITEMS = new HashMap<>();
    private static final Map<Integer, Integer> AI_MODELS = new HashMap<>();
    private static int maxFaces = 1;

    private faceunity() {
    }

    public static synchronized int fuCreateItemFromPackage(byte[] data) {
        if (data == null || data.length == 0) {
            return 0;
        }
        int handle = NEXT_HANDLE.getAndIncrement();
        ITEMS.put(handle, new HashMap<>());
        return handle;
    }

    public static synchronized int fuLoadAIModelFromPackage(byte[] data, int type) {
        if (data == null || data.length == 0) {
            return 0;
        }
        AI_MODELS.put(type, data.length);
        return 1;
    }

    public static synchronized int fuSetMaxFaces(int faces) {
        int old = maxFaces;
        maxFaces = faces;
        return old;
    }

    private static int set(int item, String name, Object value) {
        Map<String, Object> params = ITEMS.get(item);
        if (params == null || name == null) {
            return 0;
        }
        params.put(name, value);
        return 1;
    }

    public static synchronized int fuItemSetParam(int item, String name, double value) {
        return set(item, name, value);
    }

    public static synchronized int fuItemSetParam(int item, String name, double[] value) {
        return set(item, name, value);
    }

    public static synchronized int fuItemSetParam(int item, String name, String value) {
        return set(item, name, value);
    }

    /** A parameter set on an item, or null. */
    public static synchronized Object fuItemGetParam(int item, String name) {
        Map<String, Object> params = ITEMS.get(item);
        return params == null ? null : params.get(name);
    }
}
