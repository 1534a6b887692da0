/*
 * Exposes only the badge view of the system message layout as a field; the other views passed to
 * the constructor are accepted but not stored.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.CircleImageView;

public abstract class ActivitySystemMessageBinding extends ViewDataBinding {
  @NonNull
  public final View badgeView;

  /**
   * Views are matched by position, so badgeView must stay the fourth view parameter after
   * _localFieldCount.
   */
  public ActivitySystemMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flAddFriends, CircleImageView ivMessageHead,
      ImageView ivMore, View badgeView, TextView tvCount, ImageView tvMessageHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
  }
}
