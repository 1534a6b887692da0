/*
 * Binds one live room card to a LiveUIModel. Setting the room or a change to one of its properties
 * sets a dirty bit and requests a rebind. executeBindings then refreshes only the matching views:
 * the cover image, the hot count text, the owner name and the room name. 0x1 is the room, 0x2 to
 * 0x10 are single properties, and 0x20 is full invalidation.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.live.LiveUIModel;

import io.common.widget.shape.view.ShapedImageView;

import app.coroutine.ViewBindingAdapters;

public class ItemRoomBindingImpl extends ItemRoomBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no id map, all five views are located through their binding tags.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  public final androidx.cardview.widget.CardView cardView;
  @NonNull
  public final TextView hotText;

  @NonNull
  public final TextView userNameText;

  public ItemRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the CardView root at 0, cover at 1, hot count at 2, room name at 3 and owner
    // name at 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }


  public ItemRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Local field count 1 reserves observable slot 0 for the room.
    super(bindingComponent, root, 1
        , (ShapedImageView) bindings[1]
        , (TextView) bindings[3]
    );
    this.cover.setTag(null);
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    // The hot and owner-name views exist only in this subclass, so they are cast from their slots
    // here.
    this.hotText = (TextView) bindings[2];
    this.hotText.setTag(null);
    this.userNameText = (TextView) bindings[4];
    this.userNameText.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 is in every mask, so the first pass writes all four views.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 116 is accepted; any other id returns false.
    if (116 == variableId) {
      setRoom((com.syravel.chat.model.ui.live.LiveUIModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRoom(@Nullable LiveUIModel Room) {
    // Registers the new room as observable slot 0 before storing it, so later property changes
    // reach onChangeRoom.
    updateRegistration(0, Room);
    this.mRoom = Room;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(116);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeRoom((com.syravel.chat.model.ui.live.LiveUIModel) object, fieldId);
    }
    return false;
  }

  // marks the dirty bit that belongs to the changed property of the room
  public final boolean onChangeRoom(com.syravel.chat.model.ui.live.LiveUIModel Room, int fieldId) {
    // Field 0 dirties the whole room. Otherwise 80 maps to 0x2 (cover), 81 to 0x4 (hot), 83 to 0x8
    // (name) and 85 to 0x10 (owner name), and unknown ids return false.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 80) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    } else if (fieldId == 81) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    } else if (fieldId == 83) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    } else if (fieldId == 85) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // roomHot starts at 0, so a null room still produces the text "0" rather than null.
    long roomHot = 0;
    java.lang.String roomCover = null;
    java.lang.String roomName = null;
    java.lang.String hotText = null;
    java.lang.String roomUserName = null;
    com.syravel.chat.model.ui.live.LiveUIModel room = mRoom;

    if ((dirtyFlags & 0x3fL) != 0) {

      if ((dirtyFlags & 0x23L) != 0) {

        if (room != null) {
          // read room.roomCover
          roomCover = room.getRoomCover();
        }
      }
      if ((dirtyFlags & 0x29L) != 0) {

        if (room != null) {
          // read room.roomName
          roomName = room.getRoomName();
        }
      }
      // The hot count is turned into text with String.valueOf. For example, 1520 becomes "1520".
      if ((dirtyFlags & 0x25L) != 0) {

        if (room != null) {
          // read room.roomHot
          roomHot = room.getRoomHot();
        }


        // read String.valueOf(room.roomHot)
        hotText = java.lang.String.valueOf(roomHot);
      }
      if ((dirtyFlags & 0x31L) != 0) {

        if (room != null) {
          // read room.roomUserName
          roomUserName = room.getRoomUserName();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x23L) != 0) {
      // api target 1

      ViewBindingAdapters.setImagePath(this.cover, roomCover,
          AppCompatResources.getDrawable(this.cover.getContext(), R.drawable.header_default),
          null);
    }
    // The local hotText string shadows the field, so this.hotText is needed to reach the view.
    if ((dirtyFlags & 0x25L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hotText, hotText);
    }
    // Owner name text is rewritten for the room, field 85 or full invalidation (0x31).
    if ((dirtyFlags & 0x31L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, roomUserName);
    }
    // Room name text is rewritten for the room, field 83 or full invalidation (0x29).
    if ((dirtyFlags & 0x29L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, roomName);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
