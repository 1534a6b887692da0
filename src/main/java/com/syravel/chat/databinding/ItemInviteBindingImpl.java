/*
 * Binds an InviteUIModel to an invite row: avatar, nickname, age, a gender badge, an optional
 * distance label and an invite status button. setInvite and the model's property callbacks set
 * bits in mDirtyFlags under the lock and request a rebind. executeBindings takes and clears them,
 * reads only the properties those bits cover and updates only the matching views. Bit 0x1 is the
 * whole model, 0x2 to 0x40 are single properties (userHeader, nickName, gender, age, distance,
 * invite) and 0x80 forces a full pass.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syravel.chat.R;

import app.binding.ViewBindingAdapters;


public class ItemInviteBindingImpl extends ItemInviteBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to 0x80, which every
     * mask in executeBindings contains.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemInviteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at index 0 and the seven bound views at 1 to 7, cast by position in
        // the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemInviteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (io.common.widget.shape.view.ShapedImageView) bindings[1]
            , (io.common.widget.roundview.RLinearLayout) bindings[3]
            , (io.common.widget.roundview.RTextView) bindings[5]
            , (io.common.widget.roundview.RTextView) bindings[6]
            , (io.common.widget.roundview.RTextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.ageView.setTag(null);
        this.avatarView.setTag(null);
        this.distanceView.setTag(null);
        this.genderContainer.setTag(null);
        this.genderIcon.setTag(null);
        this.inviteStatusView.setTag(null);
        // The root layout has no field on the base class, so it is kept here and only has its tag
        // cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x80 so only the full-pass bit is pending.
                mDirtyFlags = 0x80L;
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
        // 116: id of the layout's model variable
        if (116 == variableId) {
            setInvite((com.syravel.chat.model.ui.info.InviteUIModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setInvite(@Nullable com.syravel.chat.model.ui.info.InviteUIModel Invite) {
        // Moves the slot 0 property listener from the previous model to this one, so its changes
        // reach onFieldChange.
        updateRegistration(0, Invite);
        this.mInvite = Invite;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on the binding itself that its model variable was replaced.
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed object, so changes from any other slot are ignored.
                return onChangeInvite((com.syravel.chat.model.ui.info.InviteUIModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeInvite(com.syravel.chat.model.ui.info.InviteUIModel Invite, int fieldId) {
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
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so a change during this pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syravel.chat.model.ui.info.InviteUIModel invite = mInvite;
        java.lang.String inviteText = null;
        int inviteStartColor = 0;
        int inviteEndColor = 0;
        android.graphics.drawable.Drawable genderDrawable = null;
        int genderColor = 0;
        java.lang.String userHeader = null;
        java.lang.String nickName = null;
        java.lang.String age = null;
        java.lang.String distance = null;
        int distanceVisibility = 0;

        // 0xff is the union of every bit tested below.
        if ((dirtyFlags & 0xffL) != 0) {
            // A null model counts as not invited. Invited gives text_invited with divider_line for
            // both colors; otherwise it gives text_invitation with start_color and end_color.
            if ((dirtyFlags & 0xc1L) != 0) {
                boolean invited = false;
                if (invite != null) {
                    // read invite.invite
                    invited = invite.getInvite();
                }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(invited) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                inviteText = inviteStatusView.getResources().getString(invited ? R.string.text_invited : R.string.text_invitation);
                inviteStartColor = ((invited) ? (getColorFromResource(inviteStatusView, R.color.divider_line)) : (getColorFromResource(inviteStatusView, R.color.start_color)));
                inviteEndColor = getColorFromResource(inviteStatusView, invited ? R.color.divider_line : R.color.end_color);
            }
            // Any gender other than "0", including null or a missing model, gets the male icon and
            // the color_3ecffff background.
            if ((dirtyFlags & 0x89L) != 0) {
                // gender "0" is shown with the female icon and color
                boolean female = "0".equals(invite != null ? invite.getGender() : null);
                if((dirtyFlags & 0x89L) != 0) {
                    if(female) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                genderDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(genderIcon.getContext(), female ? R.drawable.ic_female_small : R.drawable.ic_male_small);
                genderColor = getColorFromResource(genderContainer, female ? R.color.color_ff3e5d : R.color.color_3ecffff);
            }
            // With a null model these strings stay null, and the views below receive null.
            if ((dirtyFlags & 0x83L) != 0 && invite != null) {
                // read invite.userHeader
                userHeader = invite.getUserHeader();
            }
            if ((dirtyFlags & 0x85L) != 0 && invite != null) {
                // read invite.nickName
                nickName = invite.getNickName();
            }
            if ((dirtyFlags & 0x91L) != 0 && invite != null) {
                // read invite.age
                age = invite.getAge();
            }
            // Distance is read before the emptiness test, so a null model or an empty distance
            // gives GONE. For example, "" hides the view while "3km" shows it.
            if ((dirtyFlags & 0xa1L) != 0) {
                if (invite != null) {
                    // read invite.distance
                    distance = invite.getDistance();
                }
                boolean distanceEmpty = android.text.TextUtils.isEmpty(distance);
                if((dirtyFlags & 0xa1L) != 0) {
                    if(distanceEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                distanceVisibility = distanceEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // The badge icon and background color change together because both depend on the
            // gender bit 0x8.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.genderIcon, genderDrawable);
            // This call and bindBackgroundGradient go to the imported app.binding
            // ViewBindingAdapters, while the avatar line below names
            // app.coroutine.ViewBindingAdapters in full, so both classes are in use.
            ViewBindingAdapters.bindBackgroundNormal(this.genderContainer, genderColor);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // Passes the header_default drawable to setImagePath together with the header path.
            app.coroutine.ViewBindingAdapters.setImagePath(this.avatarView, userHeader, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.header_default), null);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageView, age);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The text is set even when empty; the visibility set next is what hides the label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceView, distance);
            this.distanceView.setVisibility(distanceVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inviteStatusView, inviteText);
            // For an invited user both color arguments are divider_line.
            ViewBindingAdapters.bindBackgroundGradient(this.inviteStatusView, inviteStartColor, inviteEndColor);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameView, nickName);
        }
    }
}
