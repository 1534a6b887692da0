/*
 * Holds final references to the friend-request row's content text and its cancel, confirm and
 * rejected buttons. The constructor receives them already located and stores them after passing
 * the binding component, root and observable slot count to ViewDataBinding.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RTextView;

public abstract class RcItemFriendRequestBinding extends ViewDataBinding {
  @NonNull
  public final RTextView textCancel;

  @NonNull
  public final RTextView textConfirm;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final RTextView textRejected;

  public RcItemFriendRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView textCancel, RTextView textConfirm, TextView textContent, RTextView textRejected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textCancel = textCancel;
    this.textConfirm = textConfirm;
    this.textContent = textContent;
    this.textRejected = textRejected;
  }
}
