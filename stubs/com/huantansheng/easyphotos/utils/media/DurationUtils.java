// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served): called members only, written from the callers.
package com.huantansheng.easyphotos.utils.media;

import android.media.MediaMetadataRetriever;

/** Length of a media file. */
public final class DurationUtils {
    private DurationUtils() {
    }

    /** The duration in milliseconds of the media file at path, or 0 when it can't be read. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
