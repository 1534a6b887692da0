// Stand-in for ZoomPreviewPicture (com.previewlibrary, not served): called members only, written from the callers.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

/** How the previewer loads its images. */
public interface IZoomMediaLoader {
    void displayImage(Context context, String path, ImageView imageView);

    void clearMemory(Context context);
}
