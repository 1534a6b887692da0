/*
 * Declares the close button, gift list and send button of a gift dialog, plus a bindable Boolean
 * followed flag. The implementation maps that flag to the visibility of both buttons.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.common.widget.roundview.RTextView;

public abstract class DialogGiftV2Binding extends ViewDataBinding {
  @NonNull
  public final RTextView closeButton;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final RTextView sendButton;

  /**
   * The flag is boxed, so it can be null, and the implementation unboxes null as false.
   */
  @Bindable
  public Boolean mFollowed;

  public DialogGiftV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, RTextView closeButton, RecyclerView giftList, RTextView sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.giftList = giftList;
    this.sendButton = sendButton;
  }
}
