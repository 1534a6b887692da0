/*
 * Declares the view handles and bindable values for the voice-room screen's layout. Sixteen view
 * references are captured once at construction, and six @Bindable fields are filled through the
 * abstract setters that the concrete subclass implements. A caller inflates the layout and then
 * passes adapters, invite text, a UI model and a click handler through those setters. The subclass
 * turns those values into view updates, while the fields here only hold the last value set.
 * setViewModel has no matching field.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.GiftDialogController;

import com.syravel.chat.model.ui.live.LiveUIModel;
import com.syravel.chat.module.room.VoiceLiveViewModel;
import com.syravel.chat.ui.adapter.live.LiveMemberAdapter;
import com.syravel.chat.ui.adapter.live.LiveSeatAdapter;
import com.syravel.chat.ui.view.InputEditText;

import io.common.widget.roundview.RConstraintLayout;
import io.common.widget.roundview.RFrameLayout;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedImageView;

/**
 * In the shown subclass, each setter also sets a dirty bit and calls requestRebind. Writing a
 * bindable field directly skips both, so the views do not change until something else triggers a
 * rebind.
 */
public abstract class FragmentVoiceLiveBinding extends ViewDataBinding {
  @NonNull
  public final InputEditText bottomInput;

  @NonNull
  public final CheckBox audioCheckBox;

  @NonNull
  public final CheckBox micCheckBox;

  @NonNull
  public final ImageView inviteImage;

  @NonNull
  public final View invitePopup;

  @NonNull
  public final Group memberGroup;

  @NonNull
  public final ImageView giverImage;

  @NonNull
  public final ShapedImageView roomCoverImage;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final RFrameLayout moreMembersLayout;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final RTextView inputView;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final RecyclerView seatList;

  @NonNull
  public final TextView roomIdText;

  @NonNull
  public final TextView roomNameText;

  @Bindable
  public LiveSeatAdapter mSeatAdapter;

  @Bindable
  public LiveMemberAdapter mMemberAdapter;

  @Bindable
  public String mInviteText;

  @Bindable
  public LiveUIModel mUiModel;

  @Bindable
  public GiftDialogController mClickHandler;

  /**
   * Boxed so it can be null; the subclass unboxes null as false.
   */
  @Bindable
  public Boolean mInviteVisible;

  /**
   * The four guidelines and the two constraint layouts memberContainer and roomLayout are accepted
   * but not stored, so only the other sixteen views are reachable through this class.
   * _localFieldCount sizes the observable slots the base class tracks.
   */
  public FragmentVoiceLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputEditText bottomInput, CheckBox audioCheckBox, CheckBox micCheckBox, Guideline guideBottom,
      Guideline guideEnd, Guideline guideStart, Guideline guideTop, ImageView inviteImage,
      View invitePopup, Group memberGroup, ImageView giverImage, ShapedImageView roomCoverImage,
      ImageView moreButton, RConstraintLayout memberContainer, RFrameLayout moreMembersLayout,
      RecyclerView memberList, RConstraintLayout roomLayout, RTextView inputView,
      RecyclerView chatList, RecyclerView seatList, TextView roomIdText, TextView roomNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomInput = bottomInput;
    this.audioCheckBox = audioCheckBox;
    this.micCheckBox = micCheckBox;
    this.inviteImage = inviteImage;
    this.invitePopup = invitePopup;
    this.memberGroup = memberGroup;
    this.giverImage = giverImage;
    this.roomCoverImage = roomCoverImage;
    this.moreButton = moreButton;
    this.moreMembersLayout = moreMembersLayout;
    this.memberList = memberList;
    this.inputView = inputView;
    this.chatList = chatList;
    this.seatList = seatList;
    this.roomIdText = roomIdText;
    this.roomNameText = roomNameText;
  }

  public abstract void setSeatAdapter(@Nullable LiveSeatAdapter seatAdapter);

  public abstract void setMemberAdapter(@Nullable LiveMemberAdapter memberAdapter);

  public abstract void setInviteText(@Nullable String inviteText);

  public abstract void setUiModel(@Nullable LiveUIModel uiModel);

  public abstract void setClickHandler(@Nullable GiftDialogController clickHandler);

  public abstract void setInviteVisible(@Nullable Boolean inviteVisible);

  public abstract void setViewModel(@Nullable VoiceLiveViewModel viewModel);
}
