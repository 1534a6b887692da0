/*
 * Binds an observable FriendUIModel to an avatar image, a nickname and a signature. The model is
 * registered in observable slot 0. Its property changes arrive through onFieldChange, which sets
 * one dirty bit per property, while replacing the model sets the whole-model bit 0x1.
 * executeBindings snapshots the bits, reads only the properties whose own, whole-model or
 * invalidate bit is set, and updates just those views.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.friend.FriendUIModel;

import app.coroutine.ViewBindingAdapters;

public class ItemMyFriendBindingImpl extends ItemMyFriendBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These two views have ids but no binding tag, so they are found by id and placed in slots 4
    // and 5 after the tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageArrows, 4);
    sViewsWithIds.put(R.id.barrier, 5);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // runtime
  public long mDirtyFlags = -1L;

  public ItemMyFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root at 0, avatar 1, nickname 2, sign 3, arrow image 4 and barrier 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ItemMyFriendBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.Barrier) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (io.common.widget.shape.view.ShapedImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.avatar.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nickNameText.setTag(null);
    this.signText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is part of every mask (0x13, 0x15, 0x19, 0x1f), so it forces all three views to
      // refresh.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (116 == variableId) {
      setFriend((FriendUIModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFriend(@Nullable FriendUIModel Friend) {
    // Replaces any earlier observation with the new friend, so changes on the old model no longer
    // mark this binding dirty.
    updateRegistration(0, Friend);
    this.mFriend = Friend;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(116);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onFriendFieldChanged((com.syravel.chat.model.ui.friend.FriendUIModel) object, fieldId);
    }
    return false;
  }
  public final boolean onFriendFieldChanged(com.syravel.chat.model.ui.friend.FriendUIModel Friend, int fieldId) {
    // Field id 0 means all properties may have changed, so the whole-model bit is set.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 105) {
      // friend.userHeader changed
      synchronized(this) {
          // 0x2 is only in mask 0x13 (and 0x1f), so a new header reloads only the avatar.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 65) {
      // friend.nickName changed
      synchronized(this) {
          // Example: only 0x4 set gives 0x4 & 0x15 non-zero but zero against 0x19 and 0x13, so
          // only the nickname is read and set.
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 110) {
      // friend.userSign changed
      synchronized(this) {
          // 0x8 feeds mask 0x19, which covers only the signature text.
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshots and clears under the lock, so a change made during binding schedules its own
      // later pass.
      mDirtyFlags = 0;
    }
    java.lang.String friendNickName = null;
    java.lang.String friendUserSign = null;
    com.syravel.chat.model.ui.friend.FriendUIModel friend = mFriend;
    java.lang.String friendUserHeader = null;

    if ((dirtyFlags & 0x1fL) != 0) {



        if ((dirtyFlags & 0x15L) != 0) {
            // A null friend leaves all three strings null, and they are still applied below,
            // blanking the texts.
            if (friend != null) {
                // read friend.nickName
                friendNickName = friend.getNickName();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            if (friend != null) {
                // read friend.userSign
                friendUserSign = friend.getUserSign();
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            if (friend != null) {
                // read friend.userHeader
                friendUserHeader = friend.getUserHeader();
            }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x13L) != 0) {

        // Passes the header URL, which may be null, with the header_default drawable to the
        // image-path adapter.
        ViewBindingAdapters.setImagePath(this.avatar, friendUserHeader, AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.header_default), null);
    }
    if ((dirtyFlags & 0x15L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameText, friendNickName);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signText, friendUserSign);
    }
  }
}
