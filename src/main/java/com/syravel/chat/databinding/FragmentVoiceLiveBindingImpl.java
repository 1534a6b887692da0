/*
 * Binds the voice-room layout. Each setter stores its value, ORs a bit into mDirtyFlags and
 * requests a rebind; executeBindings later swaps the flags out under the lock and updates only the
 * views whose bits are set. The UI model is the one observed object, registered in slot 0, so its
 * property changes come back through onFieldChange and onChangeUiModel as finer bits for
 * background, cover, name, id and seat. The rebind-all bit set by invalidateAll matches every
 * mask, which is how the first pass fills every view and attaches the more-button listener. All
 * flag reads and writes happen inside synchronized(this).
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chat.common.generated.callback.ClickCallback;
import app.binding.ViewBindingAdapters;
import app.binding.image.UserAvatarBindings;
import app.callback.GiftDialogController;

import com.syravel.chat.R;


public class FragmentVoiceLiveBindingImpl extends FragmentVoiceLiveBinding implements ClickCallback.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to the slots 11 to 24 of the bindings array; slots 0 to 10 are not listed
   * here.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.include_popup_invite, 11);
    sViewsWithIds.put(R.id.guide_start, 12);
    sViewsWithIds.put(R.id.guide_end, 13);
    sViewsWithIds.put(R.id.guide_top, 14);
    sViewsWithIds.put(R.id.guide_bottom, 15);
    sViewsWithIds.put(R.id.rcl_room, 16);
    sViewsWithIds.put(R.id.imageInvite, 17);
    sViewsWithIds.put(R.id.iv_giver, 18);
    sViewsWithIds.put(R.id.cb_audio, 19);
    sViewsWithIds.put(R.id.rtv_input, 20);
    sViewsWithIds.put(R.id.layout_member_container, 21);
    sViewsWithIds.put(R.id.layoutMoreMembers, 22);
    sViewsWithIds.put(R.id.rv_chat, 23);
    sViewsWithIds.put(R.id.bottomInputEdiText, 24);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  public final android.widget.ImageView backgroundImage;
  @NonNull
  public final android.widget.TextView inviteTextView;
  // listeners
  @Nullable
  public final View.OnClickListener moreClickCallback;

  public FragmentVoiceLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 25 is the number of view slots, indices 0 through 24, that mapBindings fills before the
    // other constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  public FragmentVoiceLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observable local fields, matching the single slot 0 that setUiModel
    // uses in updateRegistration.
    super(bindingComponent, root, 1
        , (com.syravel.chat.ui.view.InputEditText) bindings[24]
        , (android.widget.CheckBox) bindings[19]
        , (android.widget.CheckBox) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[15]
        , (androidx.constraintlayout.widget.Guideline) bindings[13]
        , (androidx.constraintlayout.widget.Guideline) bindings[12]
        , (androidx.constraintlayout.widget.Guideline) bindings[14]
        , (android.widget.ImageView) bindings[17]
        , (android.view.View) bindings[11]
        , (androidx.constraintlayout.widget.Group) bindings[10]
        , (android.widget.ImageView) bindings[18]
        , (io.common.widget.shape.view.ShapedImageView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (io.common.widget.roundview.RConstraintLayout) bindings[21]
        , (io.common.widget.roundview.RFrameLayout) bindings[22]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (io.common.widget.roundview.RConstraintLayout) bindings[16]
        , (io.common.widget.roundview.RTextView) bindings[20]
        , (androidx.recyclerview.widget.RecyclerView) bindings[23]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Checks up front that a binding component is present, since executeBindings calls
    // mBindingComponent to load the room background.
    ensureBindingComponentIsNotNull(UserAvatarBindings.Companion.class);
    // Resets the tags of the views this class binds to null once they have been located.
    this.micCheckBox.setTag(null);
    this.memberGroup.setTag(null);
    this.roomCoverImage.setTag(null);
    this.moreButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.backgroundImage = (android.widget.ImageView) bindings[1];
    this.backgroundImage.setTag(null);
    this.inviteTextView = (android.widget.TextView) bindings[9];
    this.inviteTextView.setTag(null);
    this.memberList.setTag(null);
    this.seatList.setTag(null);
    this.roomIdText.setTag(null);
    this.roomNameText.setTag(null);
    // Links the root view back to this binding so the binding can be looked up from the view.
    setRootTag(root);
    // listeners
    moreClickCallback = new ClickCallback(this, 1);
    // Must come after moreClickCallback is built, because the pass it schedules hands that
    // listener to moreButton.
    invalidateAll();
  }

  @Override
  public final void onCallbackClick(int sourceId, View view) {
    // Reads the handler at click time, so a handler set after binding is used without touching the
    // listener; with no handler the click does nothing. sourceId is not checked because only the
    // callback with id 1 exists.
    GiftDialogController clickHandler = mClickHandler;
    if (clickHandler != null) {
        clickHandler.onMoreClick(view);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs. 0x1000 alone matches every mask in executeBindings, so every
        // view is refreshed on the next pass.
        mDirtyFlags = 0x1000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any remaining bit counts as pending, including the all-ones starting value.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (117 == variableId) {
        setUiModel((com.syravel.chat.model.ui.live.LiveUIModel) variable);
    }
    else if (59 == variableId) {
        setMemberAdapter((com.syravel.chat.ui.adapter.live.LiveMemberAdapter) variable);
    }
    else if (116 == variableId) {
        setViewModel((com.syravel.chat.module.room.VoiceLiveViewModel) variable);
    }
    else if (73 == variableId) {
        setClickHandler((GiftDialogController) variable);
    }
    else if (20 == variableId) {
        setInviteText((java.lang.String) variable);
    }
    else if (91 == variableId) {
        setInviteVisible((java.lang.Boolean) variable);
    }
    else if (88 == variableId) {
        setSeatAdapter((com.syravel.chat.ui.adapter.live.LiveSeatAdapter) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  /**
   * Keeps nothing and sets no dirty bit, so passing a view model changes no view and triggers no
   * rebind.
   */
  @Override
  public void setViewModel(@Nullable com.syravel.chat.module.room.VoiceLiveViewModel ViewModel) {
  }
  @Override
  public void setUiModel(@Nullable com.syravel.chat.model.ui.live.LiveUIModel UiModel) {
    // Registers the new model in observable slot 0 before storing it, replacing any earlier
    // registration there, so later property changes on it reach onFieldChange.
    updateRegistration(0, UiModel);
    this.mUiModel = UiModel;
    synchronized(this) {
        // 0x1 is part of every UI-model mask, so all five model-derived values are read again on
        // the next pass.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(117);
    super.requestRebind();
  }
  @Override
  public void setSeatAdapter(@Nullable com.syravel.chat.ui.adapter.live.LiveSeatAdapter SeatAdapter) {
    this.mSeatAdapter = SeatAdapter;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(88);
    super.requestRebind();
  }
  @Override
  public void setMemberAdapter(@Nullable com.syravel.chat.ui.adapter.live.LiveMemberAdapter MemberAdapter) {
    this.mMemberAdapter = MemberAdapter;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(59);
    super.requestRebind();
  }
  @Override
  public void setInviteText(@Nullable java.lang.String InviteText) {
    this.mInviteText = InviteText;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  @Override
  public void setClickHandler(@Nullable GiftDialogController ClickHandler) {
    // Sets 0x8, which no mask in executeBindings tests; the new handler is picked up by
    // onCallbackClick when the button is clicked.
    this.mClickHandler = ClickHandler;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(73);
    super.requestRebind();
  }
  @Override
  public void setInviteVisible(@Nullable java.lang.Boolean InviteVisible) {
    this.mInviteVisible = InviteVisible;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(91);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeUiModel((com.syravel.chat.model.ui.live.LiveUIModel) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeUiModel(com.syravel.chat.model.ui.live.LiveUIModel UiModel, int fieldId) {
    // fieldId 0 marks the whole model as changed, the same as setting a new model. Each other
    // listed id marks one property. Returning false for an unlisted id reports that no rebind is
    // needed.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    // roomBackground
    else if (fieldId == 79) {
        synchronized(this) {
                mDirtyFlags |= 0x80L;
        }
        return true;
    }
    // roomCover
    else if (fieldId == 80) {
        synchronized(this) {
                mDirtyFlags |= 0x100L;
        }
        return true;
    }
    // roomName
    else if (fieldId == 83) {
        synchronized(this) {
                mDirtyFlags |= 0x200L;
        }
        return true;
    }
    // roomId
    else if (fieldId == 82) {
        synchronized(this) {
                mDirtyFlags |= 0x400L;
        }
        return true;
    }
    // seat
    else if (fieldId == 87) {
        synchronized(this) {
                mDirtyFlags |= 0x800L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Copies and clears the flags under the lock, so a change that arrives during this pass sets
    // fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String uiModelRoomId = null;
    java.lang.String uiModelRoomName = null;
    // These defaults stand when uiModel is null: texts and images receive null, and seat stays
    // false, which hides micCheckBox.
    boolean uiModelSeat = false;
    com.syravel.chat.model.ui.live.LiveUIModel uiModel = mUiModel;
    com.syravel.chat.ui.adapter.live.LiveMemberAdapter memberAdapter = null;
    int androidxDatabindingViewDataBindingSafeUnboxInviteVisibleViewVISIBLEViewGONE = 0;
    java.lang.String inviteText = null;
    java.lang.Boolean inviteVisible = null;
    com.syravel.chat.ui.adapter.live.LiveSeatAdapter seatAdapter = null;
    int uiModelSeatViewVISIBLEViewGONE = 0;
    java.lang.String uiModelRoomBackground = null;
    java.lang.String uiModelRoomCover = null;

    // 0x1f81 is the union of 0x1, the five property bits 0x80 to 0x800, and 0x1000. When none of
    // them is set, no model getter is called.
    if ((dirtyFlags & 0x1f81L) != 0) {


        if ((dirtyFlags & 0x1081L) != 0) {
                if (uiModel != null) {
                    // read UiModel.roomBackground
                    uiModelRoomBackground = uiModel.getRoomBackground();
                }
        }
        // Example: a roomName change sets only 0x200. Since 0x200 & 0x1201 is nonzero, the name is
        // read and later set on roomNameText; since 0x200 & 0x1081 is zero, the background is left
        // untouched.
        if ((dirtyFlags & 0x1201L) != 0) {

                if (uiModel != null) {
                    // read UiModel.roomName
                    uiModelRoomName = uiModel.getRoomName();
                }
        }
        if ((dirtyFlags & 0x1401L) != 0) {

                if (uiModel != null) {
                    // read UiModel.roomId
                    uiModelRoomId = uiModel.getRoomId();
                }
        }
        if ((dirtyFlags & 0x1101L) != 0) {
                if (uiModel != null) {
                    // read UiModel.roomCover
                    uiModelRoomCover = uiModel.getRoomCover();
                }
        }
        if ((dirtyFlags & 0x1801L) != 0) {
                if (uiModel != null) {
                    // read UiModel.seat
                    uiModelSeat = uiModel.getSeat();
                }
                // These branch bits go into the local copy only and are not tested later in this
                // method.
                if (uiModelSeat) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }


                // read UiModel.seat ? View.VISIBLE : View.GONE
                uiModelSeatViewVISIBLEViewGONE = uiModelSeat ? android.view.View.VISIBLE : android.view.View.GONE;
        }
    }
    if ((dirtyFlags & 0x1002L) != 0) {
            // read memberAdapter
            memberAdapter = mMemberAdapter;
    }
    if ((dirtyFlags & 0x1010L) != 0) {
            // read inviteText
            inviteText = mInviteText;
    }
    if ((dirtyFlags & 0x1020L) != 0) {
            // read inviteVisible
            inviteVisible = mInviteVisible;


            // read androidx.databinding.ViewDataBinding.safeUnbox(inviteVisible)
            boolean inviteVisibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(inviteVisible);
            if (inviteVisibleUnboxed) {
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x8000L;
            }
            androidxDatabindingViewDataBindingSafeUnboxInviteVisibleViewVISIBLEViewGONE = inviteVisibleUnboxed ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    if ((dirtyFlags & 0x1040L) != 0) {
            // read seatAdapter
            seatAdapter = mSeatAdapter;
    }
    // Uses the same mask as the seat read above, so the visibility applied is always the value
    // computed in this pass.
    if ((dirtyFlags & 0x1801L) != 0) {
            this.micCheckBox.setVisibility(uiModelSeatViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x1020L) != 0) {
            this.memberGroup.setVisibility(androidxDatabindingViewDataBindingSafeUnboxInviteVisibleViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x1101L) != 0) {
            // Passes the cover path to setImagePath together with the header_default drawable and
            // null.
            app.coroutine.ViewBindingAdapters.setImagePath(this.roomCoverImage, uiModelRoomCover, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.roomCoverImage.getContext(), R.drawable.header_default), null);
    }
    // Attached only on a full rebind; the listener object never changes, so later passes do not
    // need to set it again.
    if ((dirtyFlags & 0x1000L) != 0) {
            this.moreButton.setOnClickListener(moreClickCallback);
    }
    if ((dirtyFlags & 0x1081L) != 0) {
            // Loads the background through the companion on the binding component that the
            // constructor checked.
            mBindingComponent.getCompanion().bindUserHeader(this.backgroundImage, uiModelRoomBackground, null, false, 0);
    }
    if ((dirtyFlags & 0x1010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inviteTextView, inviteText);
    }
    if ((dirtyFlags & 0x1002L) != 0) {
            // An adapter that was never set is passed on as null.
            ViewBindingAdapters.bindAdapter(this.memberList, memberAdapter);
    }
    if ((dirtyFlags & 0x1040L) != 0) {
            ViewBindingAdapters.bindAdapter(this.seatList, seatAdapter);
    }
    if ((dirtyFlags & 0x1401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roomIdText, uiModelRoomId);
    }
    if ((dirtyFlags & 0x1201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roomNameText, uiModelRoomName);
    }
  }

  /**
   * The all-ones start value is replaced with 0x1000 by invalidateAll in the constructor.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* dirty flags:
       0x1: uiModel, 0x2: memberAdapter, 0x8: clickHandler, 0x10: inviteText,
       0x20: inviteVisible, 0x40: seatAdapter, 0x80: uiModel.roomBackground,
       0x100: uiModel.roomCover, 0x200: uiModel.roomName, 0x400: uiModel.roomId,
       0x800: uiModel.seat, 0x1000: rebind all,
       0x2000 / 0x4000: seat false / true, 0x8000 / 0x10000: inviteVisible false / true */
}
