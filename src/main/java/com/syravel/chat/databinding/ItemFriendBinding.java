/*
 * Declares the friend item layout's avatar, name and sign views and its bindable FriendUIModel,
 * and inflates R.layout.item_friend into a binding of this type.
 */
package com.syravel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.friend.FriendUIModel;

import io.common.widget.shape.view.ShapedImageView;

public abstract class ItemFriendBinding extends ViewDataBinding {
  @NonNull
  public final ShapedImageView avatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView signView;

  /**
   * Written by setFriend. Assigning the field directly neither registers a listener nor schedules
   * a rebind.
   */
  @Bindable
  public FriendUIModel friend;

  public ItemFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapedImageView avatarView, ImageView iconView1, TextView nameView, TextView signView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.signView = signView;
  }

  public abstract void setFriend(@Nullable FriendUIModel friend);

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_friend under root, attaching it only when attachToRoot is true, and
    // returns its binding as ItemFriendBinding.
    return ViewDataBinding.<ItemFriendBinding>inflateInternal(inflater, R.layout.item_friend, root, attachToRoot, component);
  }
}
