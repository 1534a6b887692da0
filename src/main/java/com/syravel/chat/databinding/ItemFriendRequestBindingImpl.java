/*
 * Binds a friend-request model to a list row: avatar image, nickname, time text, and either the
 * agree and reject buttons or a status label shown in ignoreButton. setFriendRequest and the
 * model's property callbacks only set bits in mDirtyFlags under this object's lock and then ask
 * for a rebind. executeBindings later takes and clears those bits, reads just the model values
 * they cover and writes just the views that depend on them. Bit 0x1 stands for the whole model,
 * 0x2, 0x4, 0x8 and 0x10 for single properties, and 0x20 forces a full pass.
 */
package com.syravel.chat.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syravel.chat.R;

import app.coroutine.ViewBindingAdapters;

public class ItemFriendRequestBindingImpl extends ItemFriendRequestBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x20, which
     * each mask in executeBindings includes, so the first pass writes every view.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemFriendRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into an array of 7 slots with the root at index
        // 0; the other constructor casts them by position, so those casts must follow this layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemFriendRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the model and is the slot used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (io.common.widget.shape.view.ShapedImageView) bindings[1]
            , (io.common.widget.roundview.RTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (io.common.widget.roundview.RTextView) bindings[4]
            , (io.common.widget.roundview.RTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.avatarView.setTag(null);
        this.agreeButton.setTag(null);
        this.ignoreButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageView.setTag(null);
        this.rejectButton.setTag(null);
        this.remarkView.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x20 alone already selects every view update.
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
        // Any id other than 116 is refused with false and leaves the model unchanged.
        boolean variableSet = true;
        // 116: id of the layout's model variable
        if (116 == variableId) {
            setFriendRequest((com.syravel.chat.model.ui.friend.FriendRequestUIModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFriendRequest(@Nullable com.syravel.chat.model.ui.friend.FriendRequestUIModel FriendRequest) {
        // Moves the property listener in slot 0 from the previous model to this one, so the new
        // model's later changes come back through onFieldChange.
        updateRegistration(0, FriendRequest);
        this.friendRequest = FriendRequest;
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
                // Slot 0 is the only observed object, so changes from any other slot are ignored.
                return onChangeFriendRequest((com.syravel.chat.model.ui.friend.FriendRequestUIModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFriendRequest(com.syravel.chat.model.ui.friend.FriendRequestUIModel FriendRequest, int fieldId) {
        // maps the model's property ids to dirty flags
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 100) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syravel.chat.model.ui.friend.FriendRequestUIModel friendRequest = this.friendRequest;
        int statusVisibility = 0;
        java.lang.String statusText = null;
        int buttonsVisibility = 0;
        java.lang.String friendRequestUserHeader = null;
        java.lang.String friendRequestNickName = null;
        java.lang.String friendRequestTime = null;

        // 0x3f is the union of all the bits the reads below test.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                java.lang.String friendRequestStatus = null;
                if (friendRequest != null) {
                    // read friendRequest.status
                    friendRequestStatus = friendRequest.getStatus();
                }
                // status "1" shows the added text, "0" hides the status text and shows the action buttons
                boolean statusAdded = TextUtils.equals("1", friendRequestStatus);
                boolean statusOpen = TextUtils.equals("0", friendRequestStatus);
                if((dirtyFlags & 0x31L) != 0) {
                    if(statusAdded) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(statusOpen) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                // Any status other than "1", null included, gives the rejected text. For example,
                // status "2" shows the label with that text and hides both buttons, while "0"
                // hides the label and shows the buttons.
                statusText = ((statusAdded) ? (ignoreButton.getResources().getString(R.string.text_added)) : (ignoreButton.getResources().getString(R.string.text_rejected)));
                statusVisibility = statusOpen ? android.view.View.GONE : android.view.View.VISIBLE;
                buttonsVisibility = statusOpen ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // A null model leaves these values null, so the views below receive null.
            if ((dirtyFlags & 0x23L) != 0 && friendRequest != null) {
                // read friendRequest.userHeader
                friendRequestUserHeader = friendRequest.getUserHeader();
            }
            if ((dirtyFlags & 0x25L) != 0 && friendRequest != null) {
                // read friendRequest.nickName
                friendRequestNickName = friendRequest.getNickName();
            }
            if ((dirtyFlags & 0x29L) != 0 && friendRequest != null) {
                // read friendRequest.time
                friendRequestTime = friendRequest.getTime();
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Passes the header_default drawable to setImagePath together with the header path.
            ViewBindingAdapters.setImagePath(this.avatarView, friendRequestUserHeader, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.header_default), null);
        }
        // All four views share mask 0x31 (full pass, status, model), so a status change updates
        // the buttons and the label together.
        if ((dirtyFlags & 0x31L) != 0) {
            this.agreeButton.setVisibility(buttonsVisibility);
            this.rejectButton.setVisibility(buttonsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ignoreButton, statusText);
            this.ignoreButton.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkView, friendRequestNickName);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, friendRequestTime);
        }
    }
}
