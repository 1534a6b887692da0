// Stand-in for ZoomPreviewPicture (com.previewlibrary, not served): called members only, written from the callers.
package com.previewlibrary;

import com.previewlibrary.loader.IZoomMediaLoader;

/** Holds the image loader the previewer uses. */
public class ZoomMediaLoader {
    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();
    private IZoomMediaLoader loader;

    private ZoomMediaLoader() {
    }

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IZoomMediaLoader loader) {
        this.loader = loader;
    }

    public IZoomMediaLoader getLoader() {
        if (loader == null) {
            throw new NullPointerException("ZoomMediaLoader loader no init");
        }
        return loader;
    }
}
