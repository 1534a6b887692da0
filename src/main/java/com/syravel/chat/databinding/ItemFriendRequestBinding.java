/*
 * Declares the friend request item layout and its bindable FriendRequestUIModel. The layout holds
 * an avatar, remark and message text views, and agree, reject and ignore buttons. The static
 * inflate methods build R.layout.item_friend_request and return it as this type, while
 * setFriendRequest is left abstract.
 */
package com.syravel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.friend.FriendRequestUIModel;

import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedImageView;

public abstract class ItemFriendRequestBinding extends ViewDataBinding {
  @NonNull
  public final ShapedImageView avatarView;

  @NonNull
  public final RTextView agreeButton;

  @NonNull
  public final TextView remarkView;

  @NonNull
  public final RTextView rejectButton;

  @NonNull
  public final RTextView ignoreButton;

  @NonNull
  public final TextView messageView;

  /**
   * Written by setFriendRequest implementations. Assigning it directly does not refresh the views.
   */
  @Bindable
  public FriendRequestUIModel friendRequest;

  public ItemFriendRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapedImageView avatarView, RTextView agreeButton, TextView remarkView, RTextView rejectButton,
      RTextView ignoreButton, TextView messageView) {
    // _localFieldCount tells the base class how many observable slots to reserve for change
    // listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.agreeButton = agreeButton;
    this.remarkView = remarkView;
    this.rejectButton = rejectButton;
    this.ignoreButton = ignoreButton;
    this.messageView = messageView;
  }

  public abstract void setFriendRequest(@Nullable FriendRequestUIModel friendRequest);

  @NonNull
  public static ItemFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_friend_request under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemFriendRequestBinding>inflateInternal(inflater, R.layout.item_friend_request, root, attachToRoot, component);
  }
}
