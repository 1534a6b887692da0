/*
 * Holds three views of a preview layout: a back ImageButton, an ImageView and an RTextView. The
 * constructor also takes a second ImageButton, imageDelete, but keeps no field for it.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RTextView;

public abstract class FragmentPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final RTextView confirmButton;

  public FragmentPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageBack, ImageButton imageDelete, ImageView imagePreview,
      RTextView rtvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    // Parameters are renamed on storage: imageBack becomes backButton, imagePreview becomes
    // previewImage and rtvConfirm becomes confirmButton.
    this.backButton = imageBack;
    this.previewImage = imagePreview;
    this.confirmButton = rtvConfirm;
  }
}
