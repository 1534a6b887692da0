/*
 * Holds final references to the live-invite row's cover image, room name text and join-room
 * button. They are assigned once in the constructor, after the binding component, root and
 * observable slot count go to ViewDataBinding.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RImageView;
import io.common.widget.roundview.RTextView;

public abstract class RcItemLiveInviteBinding extends ViewDataBinding {
  @NonNull
  public final RImageView imageCover;

  @NonNull
  public final RTextView textJoinRoom;

  @NonNull
  public final TextView textRoomName;

  public RcItemLiveInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RImageView imageCover, TextView textContent, RTextView textJoinRoom, TextView textRoomName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCover = imageCover;
    this.textJoinRoom = textJoinRoom;
    this.textRoomName = textRoomName;
  }
}
