/*
 * Binds a LiveUserInfoUIModel to the seat user-info dialog and keeps the views in step with it.
 * setUserInfo registers the model as observed slot 0, so each property change reaches
 * onFieldChange, which sets one dirty bit per property. executeBindings then snapshots and clears
 * those bits, reads only the properties whose mask matches, and writes only the affected views.
 * Bit 0x1 means a new or wholly changed model, bit 0x400 a full invalidation, and bits 0x2 to
 * 0x200 single properties, so each per-view mask combines 0x401 with one property bit.
 */
package com.syravel.chat.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.live.LiveUserInfoUIModel;

import app.coroutine.RoundTextBinding;
import app.coroutine.ViewBindingAdapters;

public class DialogSeatUserInfoBindingImpl extends DialogSeatUserInfoBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    // Slots 8 to 12 go to the five views with ids; slots 0 to 7 are filled from the layout's
    // binding tags.
    sViewsWithIds.put(R.id.more, 8);
    sViewsWithIds.put(R.id.tv_message, 9);
    sViewsWithIds.put(R.id.textMuteSound, 10);
    sViewsWithIds.put(R.id.tv_gift, 11);
    sViewsWithIds.put(R.id.tv_lower_mic, 12);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public DialogSeatUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public DialogSeatUserInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The third argument declares one observable local field, the model registered in slot 0.
    super(bindingComponent, root, 1
        , (io.common.widget.roundview.RCheckBox) bindings[7]
        , (io.common.widget.shape.view.ShapedImageView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (io.common.widget.roundview.RTextView) bindings[4]
        , (io.common.widget.roundview.RTextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (io.common.widget.roundview.RTextView) bindings[10]
        , (io.common.widget.roundview.RTextView) bindings[11]
        , (io.common.widget.roundview.RTextView) bindings[12]
        , (io.common.widget.roundview.RTextView) bindings[9]
        , (android.widget.TextView) bindings[1]
    );
    this.followCheck.setTag(null);
    this.avatar.setTag(null);
    this.genderIcon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.genderText.setTag(null);
    this.userIdText.setTag(null);
    this.addressText.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    // Sets the full-pass bit 0x400, which every mask in executeBindings includes, so the first
    // pass writes every view even before a model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x400L;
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
    // 116 is the id of the userInfo variable
    if (116 == variableId) {
      // Id 116 matches the property id notified by setUserInfo; any other id leaves the binding
      // untouched and returns false.
      setUserInfo((LiveUserInfoUIModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserInfo(@Nullable LiveUserInfoUIModel UserInfo) {
    // Stops observing the previous model and starts observing this one under local field 0, so
    // later property changes on it arrive in onFieldChange.
    updateRegistration(0, UserInfo);
    this.mUserInfo = UserInfo;
    synchronized (this) {
      // Bit 0x1 is part of every per-view mask, so a new model, null included, refreshes all views
      // on the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(116);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Local field 0 is the only registration, so any other id is ignored.
        return onUserInfoChanged((LiveUserInfoUIModel) object, fieldId);
    }
    return false;
  }

  /**
   * Turns a property id reported by the model into its dirty bit and returns true so a rebind is
   * scheduled. fieldId 0 stands for the whole model and sets 0x1, while an unlisted id returns
   * false and schedules nothing.
   */
  public final boolean onUserInfoChanged(LiveUserInfoUIModel UserInfo, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      case 109: {
        // userInfo.userName
        synchronized (this) {
          // For example, a userName change sets 0x2, which only mask 0x403 contains, so only
          // nameText is rewritten.
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
      case 115: {
        // userInfo.vip
        synchronized (this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
      case 2: {
        // userInfo.address
        synchronized (this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
      case 33: {
        // userInfo.gender
        synchronized (this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
      case 3: {
        // userInfo.age
        synchronized (this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
      case 103: {
        // userInfo.uid
        synchronized (this) {
          mDirtyFlags |= 0x40L;
        }
        return true;
      }
      case 105: {
        // userInfo.userHeader
        synchronized (this) {
          mDirtyFlags |= 0x80L;
        }
        return true;
      }
      case 31: {
        // userInfo.follow
        synchronized (this) {
          mDirtyFlags |= 0x100L;
        }
        return true;
      }
      case 62: {
        // userInfo.myUser
        synchronized (this) {
          mDirtyFlags |= 0x200L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags under the lock lets changes that arrive during this pass set
      // fresh bits for the next one instead of being lost.
      mDirtyFlags = 0;
    }
    // Copied once so every read in this pass uses the same model; a null model leaves each value
    // below at its default.
    LiveUserInfoUIModel userInfo = mUserInfo;
    int userInfoVipVISIBLEGONE = 0;
    java.lang.String stringValueOfUserInfoGender = null;
    boolean isMyUser = false;
    int userInfoMyUserGONEVISIBLE = 0;
    java.lang.String userInfoUserName = null;
    int userInfoUid = 0;
    java.lang.String userInfoTextID = null;
    java.lang.String stringFormatUserInfoTextIDUserInfoUid = null;
    java.lang.String userInfoUserHeader = null;
    boolean userInfoGenderEqualsZero = false;
    java.lang.String userInfoAge = null;
    boolean userInfoFollow = false;
    boolean userInfoVip = false;
    java.lang.String userInfoAddress = null;
    boolean userInfoAddressIsEmpty = false;
    int userInfoAddressGONEVISIBLE = 0;
    android.graphics.drawable.Drawable genderTextDrawable = null;
    int genderTextBackgroundColor = 0;

    // 0x7ff covers all eleven change bits; when none is set, no model property is read.
    if ((dirtyFlags & 0x7ffL) != 0) {

      // Gender drives the badge background and start drawable. Only the exact string "0" selects
      // the color_ff3e5d color and the ic_female_small drawable; null or any other value selects
      // the other pair.
      if ((dirtyFlags & 0x411L) != 0) {

        if (userInfo != null) {
          // read userInfo.gender
          stringValueOfUserInfoGender = userInfo.getGender();
        }


        // read "0".equals(userInfo.gender)
        userInfoGenderEqualsZero = "0".equals(stringValueOfUserInfoGender);
        if ((dirtyFlags & 0x411L) != 0) {
          if (userInfoGenderEqualsZero) {
            // Bits from 0x800 up record the branch taken in the local copy only; they sit above
            // the eleven change bits and never reach mDirtyFlags.
            dirtyFlags |= 0x4000L;
            dirtyFlags |= 0x40000L;
          } else {
            dirtyFlags |= 0x2000L;
            dirtyFlags |= 0x20000L;
          }
        }


        // read "0".equals(userInfo.gender) ? @color/color_ff3e5d : @color/color_3ecffff
        genderTextBackgroundColor = ((userInfoGenderEqualsZero) ? (getColorFromResource(genderText, R.color.color_ff3e5d)) : (getColorFromResource(genderText, R.color.color_3ecffff)));
        // read "0".equals(userInfo.gender) ? @drawable/ic_female_small : @drawable/ic_male_small
        genderTextDrawable = (userInfoGenderEqualsZero) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(genderText.getContext(), R.drawable.ic_female_small)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(genderText.getContext(), R.drawable.ic_male_small));
      }
      if ((dirtyFlags & 0x481L) != 0) {

        if (userInfo != null) {
          // read userInfo.userHeader
          userInfoUserHeader = userInfo.getUserHeader();
        }
      }
      // When myUser is true the follow checkbox is hidden with GONE; otherwise it is shown.
      if ((dirtyFlags & 0x601L) != 0) {

        if (userInfo != null) {
          // read userInfo.myUser
          isMyUser = userInfo.getMyUser();
        }
        if ((dirtyFlags & 0x601L) != 0) {
          if (isMyUser) {
            dirtyFlags |= 0x100000L;
          } else {
            dirtyFlags |= 0x80000L;
          }
        }


        // read userInfo.myUser ? View.GONE : View.VISIBLE
        userInfoMyUserGONEVISIBLE = ((isMyUser) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
      // When vip is true genderIcon is shown; when false it is removed from layout with GONE.
      if ((dirtyFlags & 0x405L) != 0) {

        if (userInfo != null) {
          // read userInfo.vip
          userInfoVip = userInfo.getVip();
        }
        if ((dirtyFlags & 0x405L) != 0) {
          if (userInfoVip) {
            dirtyFlags |= 0x10000L;
          } else {
            dirtyFlags |= 0x8000L;
          }
        }


        // read userInfo.vip ? View.VISIBLE : View.GONE
        userInfoVipVISIBLEGONE = ((userInfoVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      // Age is read here but written as the text of genderText, next to the gender drawable.
      if ((dirtyFlags & 0x421L) != 0) {

        if (userInfo != null) {
          // read userInfo.age
          userInfoAge = userInfo.getAge();
        }
      }
      // textID has no dirty bit of its own, so it is reread only with a uid change, a new model or
      // a full pass.
      if ((dirtyFlags & 0x441L) != 0) {

        if (userInfo != null) {
          // read userInfo.uid
          userInfoUid = userInfo.getUid();
        }


        // textID is used as the format pattern with uid as its one argument; for example, the
        // pattern "ID: %d" with uid 42 gives "ID: 42".
        if (userInfo != null) {
          // read userInfo.textID
          userInfoTextID = userInfo.getTextID();
        }


        // read String.format(userInfo.textID, userInfo.uid)
        stringFormatUserInfoTextIDUserInfoUid = java.lang.String.format(userInfoTextID, userInfoUid);
      }
      // Address is hidden with GONE when TextUtils.isEmpty finds it null or empty; otherwise it is
      // shown.
      if ((dirtyFlags & 0x409L) != 0) {

        if (userInfo != null) {
          // read userInfo.address
          userInfoAddress = userInfo.getAddress();
        }


        // read TextUtils.isEmpty(userInfo.address)
        userInfoAddressIsEmpty = TextUtils.isEmpty(userInfoAddress);
        if ((dirtyFlags & 0x409L) != 0) {
          if (userInfoAddressIsEmpty) {
            dirtyFlags |= 0x1000L;
          } else {
            dirtyFlags |= 0x800L;
          }
        }


        // read TextUtils.isEmpty(userInfo.address) ? View.GONE : View.VISIBLE
        userInfoAddressGONEVISIBLE = ((userInfoAddressIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
      if ((dirtyFlags & 0x403L) != 0) {

        if (userInfo != null) {
          // read userInfo.userName
          userInfoUserName = userInfo.getUserName();
        }
      }
      if ((dirtyFlags & 0x501L) != 0) {

        if (userInfo != null) {
          // read userInfo.follow
          userInfoFollow = userInfo.getFollow();
        }
      }
    }
    // The writes below reuse the same masks as the reads, so a view is touched only when a value
    // it depends on was just computed.
    if ((dirtyFlags & 0x501L) != 0) {

      // Goes through the data-binding adapter, which skips the call when the checked state already
      // matches.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.followCheck, userInfoFollow);
    }
    if ((dirtyFlags & 0x601L) != 0) {

      this.followCheck.setVisibility(userInfoMyUserGONEVISIBLE);
    }
    if ((dirtyFlags & 0x481L) != 0) {

      // Passes the header path together with the header_default drawable; the fourth argument is
      // null.
      ViewBindingAdapters.setImagePath(this.avatar, userInfoUserHeader, androidx.appcompat.content.res.AppCompatResources.getDrawable(avatar.getContext(), R.drawable.header_default), null);
    }
    if ((dirtyFlags & 0x405L) != 0) {

      this.genderIcon.setVisibility(userInfoVipVISIBLEGONE);
    }
    if ((dirtyFlags & 0x411L) != 0) {

      // Background color and start drawable are written together because both come from the same
      // gender check.
      RoundTextBinding.setBackgroundNormal(this.genderText, genderTextBackgroundColor);
      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.genderText, genderTextDrawable);
    }
    if ((dirtyFlags & 0x421L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genderText, userInfoAge);
    }
    if ((dirtyFlags & 0x441L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userIdText, stringFormatUserInfoTextIDUserInfoUid);
    }
    if ((dirtyFlags & 0x409L) != 0) {

      // Text and visibility are set together, so an empty address leaves the view both blank and
      // gone.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, userInfoAddress);
      this.addressText.setVisibility(userInfoAddressGONEVISIBLE);
    }
    if ((dirtyFlags & 0x403L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userInfoUserName);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
