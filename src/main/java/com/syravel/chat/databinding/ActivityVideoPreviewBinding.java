/*
 * Holds the three views of a video-preview screen that code works with: a player view and cancel
 * and submit buttons, passed in by the implementing class.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RTextView;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class ActivityVideoPreviewBinding extends ViewDataBinding {
    @NonNull
    public final RTextView cancelButton;
    @NonNull
    public final RTextView submitButton;
    @NonNull
    public final VideoView videoView;

    /**
     * cancelButton and submitButton share a type, so swapping their positions at the call site
     * would compile and wire the wrong button.
     */
    public ActivityVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, RTextView cancelButton, Guideline guideBottom, RTextView submitButton, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.submitButton = submitButton;
        this.videoView = videoView;
    }
}
