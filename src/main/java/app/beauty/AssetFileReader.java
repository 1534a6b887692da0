/*
 * Loads a whole resource into a byte array, trying the application's assets first and then the
 * same string as a filesystem path. It returns null when neither source opens or reading fails, so
 * callers must check for null before using the bytes.
 */
package app.beauty;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.media.Logger;

/**
 * 该类提供了获取 Assets 或 SD 卡文件的方法
 * 配置美颜时候的资源读取器
 */
public final class AssetFileReader {

    public static byte[] readBytes(Context context, String filePath) {
        InputStream is = null;
        IOException exception = null;
        try {
            is = Utils.getApp().getAssets().open(filePath);
        } catch (IOException e) {
            exception = e;
            try {
                is = new FileInputStream(filePath);
            } catch (IOException e1) {
                exception = e1;
            }
        }
        // An asset miss is logged here even when the filesystem fallback then opened the path.
        if (null != exception) {
            Logger.tag("IOUtils").error(exception);
        }
        if (is == null) {
            return null;
        }
        try {
            byte[] buffer = new byte[is.available()];
            int length = is.read(buffer);
            Logger.tag("IOUtils").info("readFile. path: %s , length: %d Byte", filePath, length);
            is.close();
            return buffer;
        } catch (IOException e1) {
            Logger.tag("IOUtils").warn("readFile: e3", e1);
            return null;
        }
    }
}
