/*
 * Declares the profile header binding for the mine screen. It holds typed fields for the avatar,
 * name, ID, VIP badge, fan and follow counts and their tap areas, plus three bindable variables: a
 * click handler, a count view model and a user model. The setters are abstract and left to the
 * generated subclass, which marks them dirty and rebinds. The getters just return the stored
 * fields.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.syravel.chat.model.ui.UserUIModel;
import com.syravel.chat.module.mine.CountViewModel;

import app.callback.ProfileClickHandler;

public abstract class LayoutMineHeaderBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    public ProfileClickHandler mClickHandler;
    @Bindable
    public CountViewModel mCountViewModel;
    @Bindable
    public UserUIModel mUser;

    @NonNull
    public final io.common.widget.roundview.RTextView userIdText;

    @NonNull
    public final android.widget.ImageView settingsIcon;

    @NonNull
    public final io.common.widget.shape.view.ShapedImageView avatarImage;

    @NonNull
    public final android.widget.ImageView vipBadge;

    @NonNull
    public final android.widget.TextView fansCount;

    @NonNull
    public final android.widget.TextView followsCount;

    @NonNull
    public final android.widget.TextView username;

    @NonNull
    public final android.view.View fansContainer;

    @NonNull
    public final android.view.View followsContainer;


    public LayoutMineHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.common.widget.roundview.RTextView userIdText
        , androidx.constraintlayout.widget.Guideline guideEnd
        , androidx.constraintlayout.widget.Guideline guideStart
        , android.widget.ImageView settingsIcon
        , io.common.widget.shape.view.ShapedImageView avatarImage
        , android.widget.ImageView vipBadge
        , android.widget.TextView tvFans
        , android.widget.TextView fansCount
        , android.widget.TextView tvFollows
        , android.widget.TextView followsCount
        , android.widget.TextView username
        , android.view.View fansContainer
        , android.view.View followsContainer
    ) {
        // The two guidelines and the tvFans and tvFollows labels are accepted here but not stored
        // as fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.userIdText = userIdText;
        this.settingsIcon = settingsIcon;
        this.avatarImage = avatarImage;
        this.vipBadge = vipBadge;
        this.fansCount = fansCount;
        this.followsCount = followsCount;
        this.username = username;
        this.fansContainer = fansContainer;
        this.followsContainer = followsContainer;
    }
    /**
     * The shown implementation stores each value in its matching m-field, sets a dirty bit and
     * requests a rebind; null is allowed by the annotation.
     */
    public abstract void setCountViewModel(@Nullable CountViewModel countViewModel);
    public abstract void setClickHandler(@Nullable ProfileClickHandler clickHandler);
    public abstract void setUser(@Nullable UserUIModel user);

    /**
     * Returns the last value passed to setCountViewModel, or null before any set; reading it
     * triggers no rebind.
     */
    @Nullable
    public CountViewModel getCountViewModel() {
        return mCountViewModel;
    }

    @Nullable
    public ProfileClickHandler getClickHandler() {
        return mClickHandler;
    }

    @Nullable
    public UserUIModel getUser() {
        return mUser;
    }
}
