/*
 * Produces a Uri for a file: a FileProvider content Uri on API 24 and later, a plain file Uri
 * before that.
 */
package app.media.uri;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import io.library.picture.setting.Setting;

import java.io.File;
import java.util.Objects;

public class FileUriUtils {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            String authority = Setting.k;
            // Fails fast with a NullPointerException when Setting.k has not been assigned.
            Objects.requireNonNull(authority, "Setting.fileProviderAuthority must not be null.");
            return FileProvider.getUriForFile(context, authority, file);
        } else {
            return Uri.fromFile(file);
        }
    }
}
