/*
 * Holds final references to every view of the voice-message row. These are the root and content
 * layouts, the two images with the left and right texts, the send and receive fire frames and
 * icons with the receive-side text, the unread and download-error icons, and the download progress
 * bar. The constructor passes the binding component, root and observable slot count to
 * ViewDataBinding, then stores each located view; rootLayout is the layout root itself rather than
 * a child.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RcItemVoiceMessageV2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flReceiverFire;

  @NonNull
  public final FrameLayout flSendFire;

  @NonNull
  public final ImageView ivReceiverFire;

  @NonNull
  public final ImageView ivSendFire;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar rcDownloadProgress;

  @NonNull
  public final ImageView rcImg;

  @NonNull
  public final ImageView rcImg2;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView rcLeft;

  @NonNull
  public final TextView rcRight;

  @NonNull
  public final ImageView rcVoiceDownloadError;

  @NonNull
  public final ImageView rcVoiceUnread;

  @NonNull
  public final TextView tvReceiverFire;

  public RcItemVoiceMessageV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flReceiverFire, FrameLayout flSendFire, ImageView ivReceiverFire,
      ImageView ivSendFire, LinearLayout llContent, ProgressBar rcDownloadProgress, ImageView rcImg,
      ImageView rcImg2, LinearLayout rootLayout, TextView rcLeft, TextView rcRight,
      ImageView rcVoiceDownloadError, ImageView rcVoiceUnread, TextView tvReceiverFire) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flReceiverFire = flReceiverFire;
    this.flSendFire = flSendFire;
    this.ivReceiverFire = ivReceiverFire;
    this.ivSendFire = ivSendFire;
    this.llContent = llContent;
    this.rcDownloadProgress = rcDownloadProgress;
    this.rcImg = rcImg;
    this.rcImg2 = rcImg2;
    this.rootLayout = rootLayout;
    this.rcLeft = rcLeft;
    this.rcRight = rcRight;
    this.rcVoiceDownloadError = rcVoiceDownloadError;
    this.rcVoiceUnread = rcVoiceUnread;
    this.tvReceiverFire = tvReceiverFire;
  }
}
