/*
 * Declares a friend-row binding with an avatar, a nickname text and a signature text, plus the
 * bound FriendUIModel. It also offers static inflate helpers. Both inflate overloads end in
 * inflateInternal with the item_my_friend layout. The three-argument form fills in the default
 * binding component.
 */
package com.syravel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.friend.FriendUIModel;

import io.common.widget.shape.view.ShapedImageView;

public abstract class ItemMyFriendBinding extends ViewDataBinding {
  @NonNull
  public final ShapedImageView avatar;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView signText;

  @Bindable
  public FriendUIModel mFriend;

  /**
   * The subclass passes views by position from its mapped array, so this parameter order must
   * match what it supplies.
   */
  public ItemMyFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView imageArrows, ShapedImageView avatar, TextView nickNameText,
      TextView signText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nickNameText = nickNameText;
    this.signText = signText;
  }

  public abstract void setFriend(@Nullable FriendUIModel friend);

  @NonNull
  public static ItemMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers that don't pass one get the
    // application-wide setting.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument fixes the return type. When attachToRoot is true the inflated row
    // is added to root.
    return ViewDataBinding.<ItemMyFriendBinding>inflateInternal(inflater, R.layout.item_my_friend, root, attachToRoot, component);
  }
}
