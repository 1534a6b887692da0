// Stand-in for XPopup (com.lxj.xpopup, not served): called members only, written from the callers.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

/** Told which page an image viewer shows, so the caller can point it at the matching view. */
public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
