/*
 * Binds a FriendUIModel to a friend row showing an avatar image, a nickname and a user sign.
 * setFriend places the model in observable slot 0, so replacing it or a property change on it sets
 * bits in mDirtyFlags and requests a rebind. executeBindings reads only the getters those bits
 * select and writes each view under its own mask. Bit 0x1 is the model, 0x2, 0x4 and 0x8 are
 * single properties, and 0x10 is a full refresh.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.friend.FriendUIModel;

import io.common.widget.shape.view.ShapedImageView;

import app.coroutine.ViewBindingAdapters;

public class ItemFriendBindingImpl extends ItemFriendBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The view with id R.id.iv_right is located by that id and stored at index 4. It is passed
        // to the base constructor with no binding expression of its own in this class.
        sViewsWithIds.put(R.id.iv_right, 4);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five entries are expected: root at 0, avatar at 1, name at 2, sign at 3 and the iv_right
        // view at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ShapedImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.avatarView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        this.signView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every output mask, so the first pass writes all three views, with
                // null text if no friend is set yet.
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
        updateRegistration(0, Friend);
        this.friend = Friend;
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
                return onFriendFieldChange((FriendUIModel) object, fieldId);
        }
        return false;
    }
    public final boolean onFriendFieldChange(FriendUIModel Friend, int fieldId) {
        // Id 0 sets the same bit as a new model. Ids 105, 65 and 110 set 0x2, 0x4 and 0x8, which
        // appear only in the avatar, name and sign masks respectively. For example, a change with
        // id 110 re-reads only getUserSign.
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
        else if (fieldId == 110) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen under the lock the setters use, so bits set during the pass
        // survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String friendUserHeader = null;
        String friendNickName = null;
        FriendUIModel friend = this.friend;
        String friendUserSign = null;

        // 0x1f covers every bit that can be set. With a null friend the getters are skipped and
        // all three values stay null.
        if ((dirtyFlags & 0x1fL) != 0) {


            if (((dirtyFlags & 0x13L) != 0)) {
                    if (friend != null) {
                        // read friend.userHeader
                        friendUserHeader = friend.getUserHeader();
                    }
            }
            if (((dirtyFlags & 0x15L) != 0)) {
                    if (friend != null) {
                        // read friend.nickName
                        friendNickName = friend.getNickName();
                    }
            }
            if (((dirtyFlags & 0x19L) != 0)) {
                    if (friend != null) {
                        // read friend.userSign
                        friendUserSign = friend.getUserSign();
                    }
            }
        }
        // Each view has its own mask, so a name change does not repeat the avatar image request.
        if ((dirtyFlags & 0x13L) != 0) {

            ViewBindingAdapters.setImagePath(this.avatarView, friendUserHeader, AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.header_default), null);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, friendNickName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.signView, friendUserSign);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
