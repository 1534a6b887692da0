// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served): called members only, written from the callers.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/** Told the photos picked, or that picking was cancelled. */
public abstract class SelectCallback {
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    public abstract void onCancel();
}
