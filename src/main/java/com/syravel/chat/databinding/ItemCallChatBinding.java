/*
 * Holds a chat row's avatar and text views and the bindable avatar URL, which the subclass binds.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.common.widget.CircleImageView;

public abstract class ItemCallChatBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final CircleImageView avatarImage;

  @Bindable
  public String mAvatarUrl;

  /**
   * The Space view is accepted but not stored.
   */
  public ItemCallChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText, CircleImageView avatarImage, Space space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.avatarImage = avatarImage;
  }

  public abstract void setAvatarUrl(@Nullable String avatarUrl);
}
