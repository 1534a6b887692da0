/*
 * Binds a video item to a single ShapedImageView. The video's address is held as a bindable String
 * that the implementing class's setter fills.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.common.widget.shape.view.ShapedImageView;

public abstract class AdapterVideoBinding extends ViewDataBinding {
    @NonNull
    public final ShapedImageView imageView;
    @Bindable
    public String mVideoUrl;

    public AdapterVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapedImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    /**
     * Abstract and accepts null, so any implementation reading mVideoUrl must handle a missing
     * address.
     */
    public abstract void setVideoUrl(@Nullable String videoUrl);
}
