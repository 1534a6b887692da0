/*
 * Declares the base binding for a camera screen and keeps the switch-camera, capture and back
 * buttons as fields.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton  buttonSwitchCamera;

  @NonNull
  public final ImageButton  cameraCaptureButton;

  @NonNull
  public final ImageButton  imageBack;

  /**
   * Also receives the preview view but does not keep it in a field, so it is reachable only
   * through the view tree.
   */
  public FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton  buttonSwitchCamera, ImageButton  cameraCaptureButton, ImageButton  imageBack,
      PreviewView viewFinder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSwitchCamera = buttonSwitchCamera;
    this.cameraCaptureButton = cameraCaptureButton;
    this.imageBack = imageBack;
  }
}
