/*
 * Abstract binding for an invite row. It holds references to its seven views, passed in by the
 * subclass, and the current InviteUIModel in mInvite, and it inflates the item_invite layout into
 * a binding.
 */
package com.syravel.chat.databinding;

import android.view.View;

import com.syravel.chat.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemInviteBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView genderIcon;
    @NonNull
    public final io.common.widget.shape.view.ShapedImageView avatarView;
    @NonNull
    public final io.common.widget.roundview.RLinearLayout genderContainer;
    @NonNull
    public final io.common.widget.roundview.RTextView ageView;
    @NonNull
    public final io.common.widget.roundview.RTextView distanceView;
    @NonNull
    public final io.common.widget.roundview.RTextView inviteStatusView;
    @NonNull
    public final android.widget.TextView nickNameView;
    /**
     * setInvite in the subclass stores the model here and schedules the rebind that reads it.
     */
    @Bindable
    public com.syravel.chat.model.ui.info.InviteUIModel mInvite;

    public ItemInviteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView genderIcon
        , io.common.widget.shape.view.ShapedImageView avatarView
        , io.common.widget.roundview.RLinearLayout genderContainer
        , io.common.widget.roundview.RTextView ageView
        , io.common.widget.roundview.RTextView distanceView
        , io.common.widget.roundview.RTextView inviteStatusView
        , android.widget.TextView nickNameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.genderIcon = genderIcon;
        this.avatarView = avatarView;
        this.genderContainer = genderContainer;
        this.ageView = ageView;
        this.distanceView = distanceView;
        this.inviteStatusView = inviteStatusView;
        this.nickNameView = nickNameView;
    }
    /**
     * Implementations store the model, watch it for property changes and schedule a rebind; null
     * is allowed.
     */
    public abstract void setInvite(@Nullable com.syravel.chat.model.ui.info.InviteUIModel Invite);

    @NonNull
    public static ItemInviteBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemInviteBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes item_invite is bound to ItemInviteBinding; root and attachToRoot are
        // passed through to the inflater.
        return (ItemInviteBinding) ViewDataBinding.inflateInternal(inflater, com.syravel.chat.R.layout.item_invite, root, attachToRoot, component);
    }
}
