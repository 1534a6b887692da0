/*
 * Fills the activity_voice binding through data binding's dirty-flag scheme. The static
 * sViewsWithIds table tells mapBindings which view goes into which slot of the bindings array, and
 * the constructor passes those slots to the superclass in order. Each typed setter stores its
 * value, ORs one bit into mDirtyFlags and asks for a rebind. executeBindings then takes the flags,
 * clears them, and runs each view update whose own bit, or the full-refresh bit 0x400, is set.
 * invalidateAll sets only 0x400, so the first pass after construction updates every bound view.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.syravel.chat.R;
import com.syravel.chat.model.bean.Caller;
import com.syravel.chat.ui.view.progressbar.CircleProgressView;
import com.syravel.chat.ui.view.progressbar.HeartLoadingView;

import app.coroutine.ViewBindingAdapters;
import io.common.widget.CircleImageView;
import io.common.widget.roundview.RCheckBox;
import io.common.widget.roundview.RFrameLayout;
import io.common.widget.roundview.RTextView;

/**
 * Binding of activity_voice. The root is rootLayout; every other view is found by its id. None of
 * the variables has a binding id, so setVariable accepts none of them; the typed setters store the
 * value and executeBindings applies the ones that map onto a view: the caller's name and picture
 * (coinText, avatarImage) and the follow state (isConnected, as VoiceActivity keeps it) on imageFollow.
 */
public class ActivityVoiceBindingImpl extends ActivityVoiceBinding {

  /**
   * No included layouts are bound, so mapBindings gets null for them.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 holds the root, which the
   * constructor reads as bindings[0].
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backgroundIcon, 1);
    sViewsWithIds.put(R.id.nameText, 2);
    sViewsWithIds.put(R.id.hangUpButton, 3);
    sViewsWithIds.put(R.id.answerButton, 4);
    sViewsWithIds.put(R.id.speakerIcon, 5);
    sViewsWithIds.put(R.id.muteCheckBox, 6);
    sViewsWithIds.put(R.id.speakerCheckBox, 7);
    sViewsWithIds.put(R.id.durationIcon, 8);
    sViewsWithIds.put(R.id.statusText, 9);
    sViewsWithIds.put(R.id.topGuideline, 10);
    sViewsWithIds.put(R.id.localContainer, 11);
    sViewsWithIds.put(R.id.remoteContainer, 12);
    sViewsWithIds.put(R.id.avatarContainer, 13);
    sViewsWithIds.put(R.id.waveIcon, 14);
    sViewsWithIds.put(R.id.startGuideline, 15);
    sViewsWithIds.put(R.id.endGuideline, 16);
    sViewsWithIds.put(R.id.mask, 17);
    sViewsWithIds.put(R.id.heartLoadingView, 18);
    sViewsWithIds.put(R.id.group, 19);
    sViewsWithIds.put(R.id.giftIcon, 20);
    sViewsWithIds.put(R.id.muteIcon, 21);
    sViewsWithIds.put(R.id.avatarImage, 22);
    sViewsWithIds.put(R.id.giftList, 23);
    sViewsWithIds.put(R.id.circleProgressView, 24);
    sViewsWithIds.put(R.id.genderIcon, 25);
    sViewsWithIds.put(R.id.levelIcon, 26);
    sViewsWithIds.put(R.id.vipIcon, 27);
    sViewsWithIds.put(R.id.middleGuideline, 28);
    sViewsWithIds.put(R.id.coinText, 29);
    sViewsWithIds.put(R.id.priceText, 30);
    sViewsWithIds.put(R.id.hintText, 31);
    sViewsWithIds.put(R.id.bottomGuideline, 32);
    sViewsWithIds.put(R.id.infoGroup, 33);
    sViewsWithIds.put(R.id.skipButton, 34);
    sViewsWithIds.put(R.id.lottieView, 35);
    sViewsWithIds.put(R.id.report, 36);
    sViewsWithIds.put(R.id.call_accept, 37);
    sViewsWithIds.put(R.id.call_refuse, 38);
    sViewsWithIds.put(R.id.iv_exit, 39);
    sViewsWithIds.put(R.id.gift, 40);
    sViewsWithIds.put(R.id.charge, 41);
    sViewsWithIds.put(R.id.add_friend, 42);
    sViewsWithIds.put(R.id.image_follow, 43);
    sViewsWithIds.put(R.id.fl_message, 44);
    sViewsWithIds.put(R.id.send, 45);
    sViewsWithIds.put(R.id.record_voice, 46);
    sViewsWithIds.put(R.id.translate, 47);
    sViewsWithIds.put(R.id.messages, 48);
    sViewsWithIds.put(R.id.block, 49);
    sViewsWithIds.put(R.id.progress, 50);
  }

  @NonNull
  public final TextView statusTextView;

  @Nullable
  public String mTitleText;

  /**
   * The constructor's call to invalidateAll replaces this starting value with 0x400.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityVoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 51 slots: the root at 0 and the 50 ids of sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
  }

  public ActivityVoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (RCheckBox) bindings[6]
        , (RCheckBox) bindings[7]
        , (ImageView) bindings[8]
        , (TextView) bindings[9]
        , (Guideline) bindings[10]
        , (RFrameLayout) bindings[11]
        , (RFrameLayout) bindings[12]
        , (FrameLayout) bindings[13]
        , (ImageView) bindings[14]
        , (Guideline) bindings[15]
        , (Guideline) bindings[16]
        , (CircleImageView) bindings[17]
        , (HeartLoadingView) bindings[18]
        , (Group) bindings[19]
        , (ImageView) bindings[20]
        , (ImageView) bindings[21]
        , (CircleImageView) bindings[22]
        , (RecyclerView) bindings[23]
        , (CircleProgressView) bindings[24]
        , (ImageView) bindings[25]
        , (ImageView) bindings[26]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[27]
        , (Guideline) bindings[28]
        , (TextView) bindings[29]
        , (TextView) bindings[30]
        , (TextView) bindings[31]
        , (Guideline) bindings[32]
        , (Group) bindings[33]
        , (RTextView) bindings[34]
        , (LottieAnimationView) bindings[35]
        , (ImageView) bindings[36]
        , (ImageView) bindings[37]
        , (ImageView) bindings[38]
        , (ImageView) bindings[39]
        , (ImageView) bindings[40]
        , (TextView) bindings[41]
        , (ImageView) bindings[42]
        , (ImageView) bindings[43]
        , (FrameLayout) bindings[44]
        , (ImageView) bindings[45]
        , (ImageView) bindings[46]
        , (TextView) bindings[47]
        , (RecyclerView) bindings[48]
        , (ImageView) bindings[49]
        , (View) bindings[50]
        );
    // This is the same view that bindings[9] gives the superclass.
    this.statusTextView = (TextView) bindings[9];
    this.rootLayout.setTag(null);
    // setRootTag links the root view to this binding, and invalidateAll then schedules the first,
    // full pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Every mask tested in executeBindings includes 0x400, so this one bit makes the next pass
      // apply all updates; bits already set are dropped, since all branches run anyway.
      mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a pass is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  /**
   * ORing under the lock keeps the bits from setters called on other threads, and requestRebind
   * then schedules executeBindings.
   */
  private void markDirty(long flag) {
    synchronized(this) {
      mDirtyFlags |= flag;
    }
    super.requestRebind();
  }

  /**
   * For example, setCaller sets 0x1, and the next pass refreshes coinText and avatarImage through
   * the mask 0x401.
   */
  public void setCaller(@Nullable Caller caller) {
    this.mCaller = caller;
    markDirty(0x1L);
  }

  public void setStatusText(@Nullable String statusText) {
    this.mStatusText = statusText;
    markDirty(0x2L);
  }

  public void setIsMuted(@Nullable Boolean isMuted) {
    this.mIsMuted = isMuted;
    markDirty(0x4L);
  }

  public void setIsSpeakerOn(@Nullable Boolean isSpeakerOn) {
    this.mIsSpeakerOn = isSpeakerOn;
    markDirty(0x8L);
  }

  public void setIsConnected(@Nullable Boolean isConnected) {
    this.mIsConnected = isConnected;
    markDirty(0x10L);
  }

  public void setIsRinging(@Nullable Boolean isRinging) {
    this.mIsRinging = isRinging;
    markDirty(0x20L);
  }

  public void setIsIncoming(@Nullable Boolean isIncoming) {
    this.mIsIncoming = isIncoming;
    markDirty(0x40L);
  }

  public void setIsLoading(@Nullable Boolean isLoading) {
    this.mIsLoading = isLoading;
    markDirty(0x80L);
  }

  public void setIsVisible(@Nullable Boolean isVisible) {
    this.mIsVisible = isVisible;
    markDirty(0x100L);
  }

  public void setTitleText(@Nullable String titleText) {
    this.mTitleText = titleText;
    markDirty(0x200L);
  }

  public void setPrice(@Nullable String price) {
    this.mPrice = price;
    markDirty(0x800L);
  }

  public void setIsAnswered(@Nullable Boolean isAnswered) {
    this.mIsAnswered = isAnswered;
    markDirty(0x1000L);
  }

  public void setName(@Nullable String name) {
    this.mName = name;
    markDirty(0x2000L);
  }

  public void setMuted(@Nullable Boolean muted) {
    this.mMuted = muted;
    markDirty(0x4000L);
  }

  public void setIsFriended(@Nullable Boolean isFriended) {
    this.mIsFriended = isFriended;
    markDirty(0x8000L);
  }

  public void setIsTranslate(@Nullable Boolean isTranslate) {
    this.mIsTranslate = isTranslate;
    markDirty(0x10000L);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count is 0), so no field change can
    // mark the binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are read and cleared under the lock, so a setter called during this pass sets
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x402L) != 0) {
      this.statusTextView.setText(mStatusText);
    }
    // nameText is written by both titleText (0x200) and name (0x2000); when both are dirty, as
    // after invalidateAll, the name branch runs second and its value is what shows.
    if ((dirtyFlags & 0x600L) != 0) {
      this.nameText.setText(mTitleText);
    }
    if ((dirtyFlags & 0x2400L) != 0) {
      this.nameText.setText(mName);
    }
    if ((dirtyFlags & 0x404L) != 0) {
      // safeUnbox turns a null Boolean into false, so an unset value leaves the box unchecked.
      this.muteCheckBox.setChecked(ViewDataBinding.safeUnbox(mIsMuted));
    }
    if ((dirtyFlags & 0x408L) != 0) {
      this.speakerCheckBox.setChecked(ViewDataBinding.safeUnbox(mIsSpeakerOn));
    }
    if ((dirtyFlags & 0x440L) != 0) {
      // A null isIncoming hides the answer button.
      this.answerButton.setVisibility(ViewDataBinding.safeUnbox(mIsIncoming) ? View.VISIBLE : View.GONE);
    }
    // Accept and refuse: the called side only (isSpeakerOn is the caller's role), while it rings.
    if ((dirtyFlags & 0x428L) != 0) {
      // For example, isRinging true with isSpeakerOn unset unboxes to true && !false and shows
      // both buttons, while isSpeakerOn true hides them.
      int ringing = ViewDataBinding.safeUnbox(mIsRinging) && !ViewDataBinding.safeUnbox(mIsSpeakerOn) ? View.VISIBLE : View.GONE;
      this.callAccept.setVisibility(ringing);
      this.callRefuse.setVisibility(ringing);
    }
    if ((dirtyFlags & 0x480L) != 0) {
      // The loading heart shows only while isLoading is true; null or false hides it.
      this.heartLoadingView.setVisibility(ViewDataBinding.safeUnbox(mIsLoading) ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x401L) != 0) {
      this.coinText.setText(mCaller != null ? mCaller.getNickName() : null);
      // A null caller gives a null name and a null path, and the logo drawable is passed along
      // with the path.
      ViewBindingAdapters.setImagePath(this.avatarImage, mCaller != null ? mCaller.getUserHeader() : null,
          AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.logo), null);
    }
    if ((dirtyFlags & 0x410L) != 0) {
      // For example, isConnected true shows ic_follow_check_v2, while false or null shows
      // ic_follow_nocheck_v2.
      this.imageFollow.setImageResource(ViewDataBinding.safeUnbox(mIsConnected)
          ? R.drawable.ic_follow_check_v2 : R.drawable.ic_follow_nocheck_v2);
    }
  }
}
