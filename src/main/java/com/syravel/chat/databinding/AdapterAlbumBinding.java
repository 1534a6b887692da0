/*
 * Binds one photo item to a single ShapedImageView. The photo is held in a bindable field that the
 * implementing class's setter fills.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.common.widget.shape.view.ShapedImageView;

import com.huantansheng.easyphotos.models.album.entity.Photo;

public abstract class AdapterAlbumBinding extends ViewDataBinding {
    @NonNull
    public final ShapedImageView imageView;
    @Bindable
    public Photo mAlbum;

    public AdapterAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapedImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    /**
     * Abstract. AdapterAlbumBindingImpl implements it by storing the photo, setting a dirty bit
     * and scheduling a rebind.
     */
    public abstract void setAlbum(@Nullable Photo album);
}
