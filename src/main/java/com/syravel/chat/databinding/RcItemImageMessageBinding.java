/*
 * Holds final references to the views of the image-message row: the image, the message text, the
 * destruct-click area and its hint, and the send and receive fire frames, plus the receive-side
 * icon and text. The constructor passes the binding component, root and observable slot count to
 * ViewDataBinding, then stores the located views in these fields.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.rong.imkit.widget.AsyncImageView;

public abstract class RcItemImageMessageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flReceiverFire;

  @NonNull
  public final FrameLayout flSendFire;

  @NonNull
  public final ImageView ivReceiverFire;

  @NonNull
  public final FrameLayout rcDestructClick;

  @NonNull
  public final TextView rcDestructClickHint;

  @NonNull
  public final AsyncImageView rcImg;

  @NonNull
  public final TextView rcMsg;

  @NonNull
  public final TextView tvReceiverFire;

  public RcItemImageMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flReceiverFire, FrameLayout flSendFire, ImageView ivReceiverFire,
      ImageView ivSendFire, FrameLayout rcDestructClick, TextView rcDestructClickHint,
      AsyncImageView rcImg, TextView rcMsg, TextView tvReceiverFire) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flReceiverFire = flReceiverFire;
    this.flSendFire = flSendFire;
    this.ivReceiverFire = ivReceiverFire;
    this.rcDestructClick = rcDestructClick;
    this.rcDestructClickHint = rcDestructClickHint;
    this.rcImg = rcImg;
    this.rcMsg = rcMsg;
    this.tvReceiverFire = tvReceiverFire;
  }
}
