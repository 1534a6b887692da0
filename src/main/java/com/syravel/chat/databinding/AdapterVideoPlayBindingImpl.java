/*
 * Fills a video play item from one VideoItem: avatar, nickname, city row, a flag drawable, online
 * status text and colour, and the visibility of the controls shown only for other users.
 * setVideoItem, or setVariable with id 114, stores the item and sets bit 0x1, while invalidateAll
 * sets bit 0x2. executeBindings copies and clears those bits under the lock, reads the item's
 * getters once and compares its user id with UserManager.getUserId(). It then pushes every derived
 * value into the views only when 0x1 or 0x2 was pending. Bits 0x4 to 0x800 are added to the local
 * copy during the pass to record which branches were taken.
 */
package com.syravel.chat.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syravel.chat.R;
import com.syravel.chat.model.OnlineStatus;
import com.syravel.chat.model.bean.VideoItem;

import app.user.UserManager;
import app.common.FlagHelper;
import app.common.VideoUtils;

import io.common.widget.StateBarView;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedImageView;
import io.common.widget.shape.view.ShapedLinearLayout;

import app.coroutine.RoundTextBinding;
import app.coroutine.ViewBindingAdapters;

public class AdapterVideoPlayBindingImpl extends AdapterVideoPlayBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These three views have ids but no expressions. They take slots 13 to 15, after the bound
    // views in slots 0 to 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 13);
    sViewsWithIds.put(R.id.stateBar, 14);
    sViewsWithIds.put(R.id.close_holder, 15);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  @NonNull
  public final TextView mboundView4;

  @NonNull
  public final LinearLayout mboundView5;

  @NonNull
  public final ImageView mboundView6;

  @NonNull
  public final RTextView mboundView7;
  public long mDirtyFlags = -1L;

  public AdapterVideoPlayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 16 covers bound slots 0 to 12 plus the three id-mapped slots 13 to 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  public AdapterVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to the type expected at that parameter position. Slots 0 and 4 to 7 have
    // no base-class field, so they are kept below as mboundView fields.
    super(bindingComponent, root, 0, (Space) bindings[15],
        (FrameLayout) bindings[13], (ImageView) bindings[8],
        (ImageView) bindings[9], (ShapedImageView) bindings[3],
        (ShapedLinearLayout) bindings[2], (ImageView) bindings[10],
        (StateBarView) bindings[14], (RTextView) bindings[12], (ImageView) bindings[1],
        (ImageView) bindings[11]);
    this.stateBar.setTag(null);
    this.closeHolder.setTag(null);
    this.avatar.setTag(null);
    this.userInfoLayout.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (ImageView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (RTextView) bindings[7];
    this.mboundView7.setTag(null);
    this.genderIcon.setTag(null);
    this.statusText.setTag(null);
    this.countryFlag.setTag(null);
    this.closeButton.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first pass runs even before setVideoItem is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 stands for a full rebind. The 0x3 masks in executeBindings treat it the same as a
      // changed item.
      mDirtyFlags = 0x2L;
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
    // Only id 114 is accepted. A value of the wrong type fails the cast with a ClassCastException.
    if (114 == variableId) {
      setVideoItem((VideoItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVideoItem(@Nullable VideoItem VideoItem) {
    this.mVideoItem = VideoItem;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(114);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing in one locked step means a setVideoItem call during the pass
      // schedules another pass instead of being lost.
      mDirtyFlags = 0;
    }
    VideoItem videoItem = mVideoItem;
    // This is non-zero when the item was set (0x1) or a full invalidate is pending (0x2).
    long videoItemChanged = dirtyFlags & 0x3L;
    String videoItemNickName;
    boolean isSelf;
    int statusColor;
    boolean showCity;
    int otherUserVisibility;
    String videoItemStatusText;
    Drawable countryFlagDrawable;
    String videoItemUserHeader;
    String videoItemCity;
    String videoFrameUrl;
    if (videoItemChanged != 0) {
      String videoItemUserId;
      String videoItemStatus;
      String videoItemCountryCode;
      String videoItemUrl;
      String videoItemShowLocal;
      // With a null item, every input is null, and the helpers below receive null.
      if (videoItem != null) {
        videoItemNickName = videoItem.getNickName();
        videoItemUserId = videoItem.getUserId();
        videoItemStatus = videoItem.getStatus();
        videoItemCountryCode = videoItem.getCountryCode();
        videoItemUserHeader = videoItem.getUserHeader();
        videoItemCity = videoItem.getCity();
        videoItemUrl = videoItem.getUrl();
        videoItemShowLocal = videoItem.getShowLocal();
      } else {
        videoItemNickName = null;
        videoItemUserId = null;
        videoItemStatus = null;
        videoItemCountryCode = null;
        videoItemUserHeader = null;
        videoItemCity = null;
        videoItemUrl = null;
        videoItemShowLocal = null;
      }
      // TextUtils.equals returns true for two nulls. If both ids are null, the item therefore
      // counts as the current user's own.
      isSelf = TextUtils.equals(UserManager.getUserId(), videoItemUserId);
      // This is the same comparison with its arguments swapped, so it always matches isSelf.
      // isSelf drives the follow and state bar logic, and selfUser drives the other-user
      // visibility.
      boolean selfUser = TextUtils.equals(videoItemUserId, UserManager.getUserId());
      statusColor = OnlineStatus.getStatusColor(videoItemStatus);
      videoItemStatusText = OnlineStatus.getStatusText(videoItemStatus);
      countryFlagDrawable = FlagHelper.loadFlagDrawable(videoItemCountryCode);
      videoFrameUrl = VideoUtils.getVideoFrameUrl(videoItemUrl);
      // When showCity is true, the 0x800 branch is chosen below, and there the city text decides
      // whether the city row appears.
      showCity = UserManager.isLocalHidden(videoItemShowLocal);
      if (videoItemChanged != 0) {
        // Bit 0x4 marks the other-user case. The follow state is read only under this bit.
        if (isSelf) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= selfUser ? 0x20L : 0x10L;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (showCity) {
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }
      }
      // the own profile hides the other-user views
      otherUserVisibility = selfUser ? View.GONE : View.VISIBLE;
    } else {
      // With no pending bit, these defaults are never pushed, because the view updates below use
      // the same 0x3 mask.
      videoItemNickName = null;
      otherUserVisibility = 0;
      statusColor = 0;
      isSelf = false;
      videoItemCity = null;
      showCity = false;
      videoItemStatusText = null;
      countryFlagDrawable = null;
      videoItemUserHeader = null;
      videoFrameUrl = null;
    }
    // This starts as true, so for the current user the state bar stays GONE whatever the follow
    // state is.
    boolean hideStateBar = true;
    boolean cityVisible;
    if ((dirtyFlags & 0x800L) != 0) {
      // TextUtils.isEmpty treats null and "" alike, so either value keeps the city row hidden.
      cityVisible = !TextUtils.isEmpty(videoItemCity);
    } else {
      cityVisible = false;
    }
    // This is false unless the item belongs to another user and is non-null.
    boolean videoItemFollow = (dirtyFlags & 0x4L) != 0 && videoItem != null ? videoItem.getFollow() : false;
    long bindingsChanged = dirtyFlags & 0x3L;
    int stateBarVisibility;
    int cityLayoutVisibility;
    if (bindingsChanged != 0) {
      // For another user, getFollow() false gives hideStateBar false and a VISIBLE state bar, and
      // true gives GONE. For the current user the value stays true, so the bar is GONE.
      if (!isSelf) {
        hideStateBar = videoItemFollow;
      }
      if (!showCity) {
        cityVisible = false;
      }
      if (bindingsChanged != 0) {
        dirtyFlags |= hideStateBar ? 0x200L : 0x100L;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= cityVisible ? 0x80L : 0x40L;
      }
      stateBarVisibility = hideStateBar ? View.GONE : View.VISIBLE;
      cityLayoutVisibility = cityVisible ? View.VISIBLE : View.GONE;
    } else {
      cityLayoutVisibility = 0;
      stateBarVisibility = 0;
    }
    // All views are updated together in one block, and only when the item changed or a full
    // invalidate is pending.
    if ((dirtyFlags & 0x3L) != 0) {
      this.stateBar.setVisibility(stateBarVisibility);
      this.closeHolder.setVisibility(otherUserVisibility);
      // The avatar loads the user header path, and the logo drawable is passed as setImagePath's
      // third argument.
      ViewBindingAdapters.setImagePath(this.avatar, videoItemUserHeader, AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.logo), null);
      this.userInfoLayout.setVisibility(otherUserVisibility);
      TextViewBindingAdapter.setText(this.mboundView4, videoItemNickName);
      this.mboundView5.setVisibility(cityLayoutVisibility);
      ImageViewBindingAdapter.setImageDrawable(this.mboundView6, countryFlagDrawable);
      TextViewBindingAdapter.setText(this.mboundView7, videoItemCity);
      this.genderIcon.setVisibility(otherUserVisibility);
      // The status text, its visibility and its background colour all come from the same status
      // string or the same selfUser check.
      TextViewBindingAdapter.setText(this.statusText, videoItemStatusText);
      this.statusText.setVisibility(otherUserVisibility);
      RoundTextBinding.setBackgroundNormal(this.statusText, statusColor);
      ViewBindingAdapters.setImagePath(this.countryFlag, videoFrameUrl, null, null);
      this.closeButton.setVisibility(otherUserVisibility);
    }
  }
}
