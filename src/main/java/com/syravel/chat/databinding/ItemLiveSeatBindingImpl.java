/*
 * Keeps a voice-seat item's views in step with a SeatUIModel and a sound flag. Setters and model
 * change events only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * snapshots those bits and updates only the views whose inputs changed. Bit 0x1 means the whole
 * seat changed, 0x4 the sound flag, 0x8 the avatar URL, 0x10 the username, and 0x20 a full
 * invalidation. The seat is observed through local slot 0. The sound flag is a plain value, so
 * only calling its setter again refreshes it.
 */
package com.syravel.chat.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.live.SeatUIModel;
import com.syravel.chat.ui.presenter.LiveSeatPresenter;

import app.coroutine.ViewBindingAdapters;

public class ItemLiveSeatBindingImpl extends ItemLiveSeatBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts and no views found by id alone, so every bound view is located by its
    // binding tag.
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  // runtime
  public long mDirtyFlags = -1L;

  public ItemLiveSeatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 view slots: the root at index 0 plus the four bound children at indices 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ItemLiveSeatBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable slot (index 0) is reserved for the seat. Slot 1 is the wave animation, 3 the
    // sound icon, 2 the avatar and 4 the name.
    super(bindingComponent, root, 1
        , (com.airbnb.lottie.LottieAnimationView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (io.common.widget.shape.view.ShapedImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the binding tags that mapBindings used to locate each view. setRootTag then ties this
    // binding to the root view.
    this.waveAnimation.setTag(null);
    this.soundIcon.setTag(null);
    this.avatar.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    // Queues the first bind, so the views are filled even before any variable is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is part of every mask in executeBindings (0x21, 0x24, 0x2d, 0x29, 0x31), so setting
      // it alone forces every view to be refreshed.
      mDirtyFlags = 0x20L;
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
    // Matches a known variable id to its typed setter and returns false for any other id. A value
    // of the wrong type for a known id fails the cast.
    if (116 == variableId) {
      setSeat((SeatUIModel) variable);
    }
    else if (73 == variableId) {
      setPresenter((LiveSeatPresenter) variable);
    }
    else if (13 == variableId) {
      setSoundOn((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable LiveSeatPresenter Presenter) {
  }

  @Override
  public void setSeat(@Nullable SeatUIModel Seat) {
    // Observes the new seat in slot 0 and drops the observation of the previous one. Property
    // changes on it then arrive through onFieldChange.
    updateRegistration(0, Seat);
    this.mSeat = Seat;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(116);
    super.requestRebind();
  }

  @Override
  public void setSoundOn(@Nullable Boolean SoundOn) {
    // Nothing is registered here, so changes to the Boolean reach the views only through this
    // setter or invalidateAll.
    this.mSoundOn = SoundOn;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed field, so any other slot is ignored and reported as
        // unhandled.
        return onSeatFieldChanged((com.syravel.chat.model.ui.live.SeatUIModel) object, fieldId);
    }
    return false;
  }
  public final boolean onSeatFieldChanged(com.syravel.chat.model.ui.live.SeatUIModel Seat, int fieldId) {
    // Field id 0 signals that every property may have changed, so the whole-seat bit is set.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 5) {
      // seat.avatarUrl changed
      synchronized(this) {
          // 0x8 appears in masks 0x2d and 0x29, so an avatar change recomputes both the avatar
          // image and the sound icon's visibility.
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 112) {
      // seat.username changed
      synchronized(this) {
          // 0x10 appears only in mask 0x31, so a username change updates nothing but the name
          // text.
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears the bits under the lock. A change that arrives while views are being
      // set then marks new bits and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.syravel.chat.model.ui.live.SeatUIModel seat = mSeat;
    java.lang.Boolean soundOn = mSoundOn;
    java.lang.String seatUsername = null;
    java.lang.String seatAvatarUrl = null;
    boolean seatAvatarUrlEmpty = false;
    boolean safeUnboxSoundOn = false;
    int waveAnimationVisibility = 0;
    int avatarVisibility = 0;
    int soundIconVisibility = 0;
    Drawable soundIconDrawable = null;

    // 0x3d covers the seat, avatar, username and invalidate bits. When only the sound flag changed
    // (0x4), no seat property is read.
    if ((dirtyFlags & 0x3dL) != 0) {


        // userId has no bit of its own, so visibility is recomputed only when the whole seat is
        // replaced or everything is invalidated.
        if ((dirtyFlags & 0x21L) != 0) {
            int seatUserId = 0;
            if (seat != null) {
                // read seat.userId
                seatUserId = seat.getUserId();
            }

                // read (seat.userId) == (0)
                boolean seatUserIdZero = seatUserId == 0;
                // read (seat.userId) <= (0)
                boolean seatUserIdNotPositive = seatUserId <= 0;
            if ((dirtyFlags & 0x21L) != 0) {
                if (seatUserIdZero) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if (seatUserIdNotPositive) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // an empty seat hides the wave animation and the avatar (View.INVISIBLE)
                waveAnimationVisibility = seatUserIdZero ? 4 : 0;
                // With userId 0 both views are hidden. With -3 the wave stays visible (0) while
                // the avatar is hidden (4). A positive id shows both views.
                avatarVisibility = seatUserIdNotPositive ? 4 : 0;
        }
        if ((dirtyFlags & 0x2dL) != 0) {
            if (seat != null) {
                // read seat.avatarUrl
                seatAvatarUrl = seat.getAvatarUrl();
            }

                // read TextUtils.isEmpty(seat.avatarUrl)
                seatAvatarUrlEmpty = TextUtils.isEmpty(seatAvatarUrl);
            if ((dirtyFlags & 0x2dL) != 0) {
                if (seatAvatarUrlEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            if (seat != null) {
                // read seat.username
                seatUsername = seat.getUsername();
            }
        }
    }
    if ((dirtyFlags & 0x24L) != 0) {

            // read androidx.databinding.ViewDataBinding.safeUnbox(soundOn)
            safeUnboxSoundOn = ViewDataBinding.safeUnbox(soundOn);
        if ((dirtyFlags & 0x24L) != 0) {
            if (safeUnboxSoundOn) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }

            // A true flag loads ic_close_sound. A false or null flag loads ic_on_wheat_.
            soundIconDrawable = AppCompatResources.getDrawable(soundIcon.getContext(),
                    safeUnboxSoundOn ? R.drawable.ic_close_sound : R.drawable.ic_on_wheat_);
    }
    // 0x1000 was set above whenever the avatar URL is non-empty. The sound flag is therefore read
    // here even when only the avatar changed, so the visibility choice below uses its current
    // value.
    if ((dirtyFlags & 0x1000L) != 0) {

            // read androidx.databinding.ViewDataBinding.safeUnbox(soundOn)
            safeUnboxSoundOn = ViewDataBinding.safeUnbox(soundOn);
        if ((dirtyFlags & 0x24L) != 0) {
            if (safeUnboxSoundOn) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
    }
    if ((dirtyFlags & 0x2dL) != 0) {

            // read TextUtils.isEmpty(seat.avatarUrl) ? true : safeUnbox(soundOn)
            boolean soundIconShown = seatAvatarUrlEmpty ? true : safeUnboxSoundOn;
        if ((dirtyFlags & 0x2dL) != 0) {
            if (soundIconShown) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }

            soundIconVisibility = soundIconShown ? 0 : 4;
    }
    // batch finished
    if ((dirtyFlags & 0x21L) != 0) {

        // Views are touched only when a bit feeding them is set, so an unrelated change never
        // rewrites them.
        this.waveAnimation.setVisibility(waveAnimationVisibility);
        this.avatar.setVisibility(avatarVisibility);
    }
    if ((dirtyFlags & 0x24L) != 0) {

        ImageViewBindingAdapter.setImageDrawable(this.soundIcon, soundIconDrawable);
    }
    if ((dirtyFlags & 0x2dL) != 0) {

        this.soundIcon.setVisibility(soundIconVisibility);
    }
    if ((dirtyFlags & 0x29L) != 0) {

        // Passes the avatar URL, which may be null, and the header_default drawable to the
        // image-path adapter. Mask 0x29 limits this to seat, avatar URL or invalidate changes.
        ViewBindingAdapters.setImagePath(this.avatar, seatAvatarUrl, AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.header_default), null);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        // A null seat or username hands null to setText, which leaves the name blank.
        TextViewBindingAdapter.setText(this.nameText, seatUsername);
    }
  }
}
