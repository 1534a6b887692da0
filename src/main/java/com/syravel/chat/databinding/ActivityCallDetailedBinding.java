/*
 * Declares the call-detail binding's view fields (a bottom spacer, point and duration text views,
 * and two round-corner buttons), which a concrete subclass fills from its mapped view array.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RTextView;

public abstract class ActivityCallDetailedBinding extends ViewDataBinding {
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView chatPointView;

  @NonNull
  public final RTextView feedbackButton;

  @NonNull
  public final TextView giftPointView;

  @NonNull
  public final RTextView okayButton;

  @NonNull
  public final TextView durationView;

  /**
   * Hands the component, root and observable-slot count to ViewDataBinding, then stores each view
   * argument in its matching final field.
   */
  public ActivityCallDetailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space bottomSpace, TextView chatPointView, RTextView feedbackButton, TextView giftPointView,
      RTextView okayButton, TextView durationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSpace = bottomSpace;
    this.chatPointView = chatPointView;
    this.feedbackButton = feedbackButton;
    this.giftPointView = giftPointView;
    this.okayButton = okayButton;
    this.durationView = durationView;
  }
}
