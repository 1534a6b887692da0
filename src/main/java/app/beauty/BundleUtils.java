/*
 * Turns bundle files into native FaceUnity objects, reading bytes through AssetFileReader and
 * passing them to the SDK as an AI model or an item; failure shows only in the return value.
 */
package app.beauty;

import android.content.Context;
import android.text.TextUtils;

import app.media.Logger;

import com.faceunity.wrapper.faceunity;

/**
 * 配置美颜时候的工具类
 */
public final class BundleUtils {

    public static boolean loadAiModel(Context context, String bundlePath, int aiType) {
        boolean isLoaded = false;

        byte[] module = AssetFileReader.readBytes(context, bundlePath);

        if (module != null) {
            // The SDK call counts as successful only when it returns 1.
            if (faceunity.fuLoadAIModelFromPackage(module, aiType) == 1) {
                isLoaded = true;
            }
            Logger.tag("BundleUtils").debug("loadAiModel. type: %d, isLoaded: %s", aiType, isLoaded ? "yes" : "no");
        }

        return isLoaded;
    }

    public static int loadItem(Context context, String bundlePath) {
        // Stays 0 when the path is empty or unreadable; FaceBeautyModule treats any handle of 0 or
        // less as a failed load.
        int handle = 0;

        if (!TextUtils.isEmpty(bundlePath)) {
            byte[] module = AssetFileReader.readBytes(context, bundlePath);

            if (module != null) {
                handle = faceunity.fuCreateItemFromPackage(module);
            }
        }

        Logger.tag("BundleUtils").debug("loadItem. bundlePath: %s, itemHandle: %d", bundlePath, handle);
        return handle;
    }
}
