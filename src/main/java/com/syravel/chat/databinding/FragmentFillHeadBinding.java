/*
 * Declares the base binding for a layout with a camera image and a next button, and keeps those
 * two views as fields.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RImageView;
import io.common.widget.roundview.RTextView;

public abstract class FragmentFillHeadBinding extends ViewDataBinding {
  @NonNull
  public final RImageView camera;

  @NonNull
  public final RTextView next;

  /**
   * Receives nine views but keeps only camera and next. The border, the three images and the tip
   * texts stay reachable only through the view tree.
   */
  public FragmentFillHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RImageView camera, ImageView cameraBorder, ImageView image01, ImageView image02,
      ImageView image03, RTextView next, TextView textTip, RTextView tvNameTips,
      TextView tvNameTips2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camera = camera;
    this.next = next;
  }
}
