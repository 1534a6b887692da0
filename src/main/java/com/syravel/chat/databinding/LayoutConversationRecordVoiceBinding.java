/*
 * Holds typed references to the five views of the voice-recording panel for a generated subclass.
 * It declares no bindable variables, so these fields are its whole public surface.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class LayoutConversationRecordVoiceBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imageDragDel;

    @NonNull
    public final com.syravel.chat.ui.view.DragView imageExecuteDrag;

    @NonNull
    public final android.widget.TextView textFingerStatus;

    @NonNull
    public final android.widget.TextView textTime;

    @NonNull
    public final com.syravel.chat.ui.view.WaveLineView waveLineView;


    public LayoutConversationRecordVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageDragDel
        , com.syravel.chat.ui.view.DragView imageExecuteDrag
        , android.widget.TextView textFingerStatus
        , android.widget.TextView textTime
        , com.syravel.chat.ui.view.WaveLineView waveLineView
    ) {
        // _localFieldCount is how many observable slots the base class tracks; the shown subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageDragDel = imageDragDel;
        this.imageExecuteDrag = imageExecuteDrag;
        this.textFingerStatus = textFingerStatus;
        this.textTime = textTime;
        this.waveLineView = waveLineView;
    }
}
