/*
 * Abstract base for the paging loading layout binding. It exposes a divider View, a message
 * TextView and a BallPulseFooter as final fields, which the constructor stores after passing its
 * first three arguments to ViewDataBinding.
 */
package io.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.BallPulseFooter;

public abstract class PagingLoadingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final BallPulseFooter pulseFooter;

  public PagingLoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView messageText, BallPulseFooter pulseFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.messageText = messageText;
    this.pulseFooter = pulseFooter;
  }
}
