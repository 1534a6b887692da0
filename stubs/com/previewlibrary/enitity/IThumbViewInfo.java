// Stand-in for ZoomPreviewPicture (com.previewlibrary, not served): called members only, written from the callers.
package com.previewlibrary.enitity;

import android.graphics.Rect;

/** One image to preview: its address and where its thumbnail is on screen. */
public interface IThumbViewInfo {
    String getUrl();

    Rect getBounds();
}
