/*
 * Abstract base for the profile-editing binding. It receives twenty-four views in a fixed order,
 * keeps twelve as public fields and declares the bindable UserInfo that
 * ActivityEditUserinfoBindingImpl renders. For bio, birthday and gender it keeps tvTextBio,
 * tvTextBirth and tvTextGender, and for the nickname it keeps tvTextUsername1. In the
 * implementation these come from slots 5, 4, 3 and 2, the same views its executeBindings writes to
 * and watches. setUserInfo is abstract, so the implementation stores the value and schedules a
 * rebind.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syravel.chat.common.db.model.UserInfo;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedImageView;

public abstract class ActivityEditUserinfoBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView albumList;
    @NonNull
    public final ShapedImageView albumIcon;
    @NonNull
    public final ShapedImageView avatarImage;
    @NonNull
    public final View dividerLine;
    @NonNull
    public final QMUITopBar topBar;
    @NonNull
    public final TextView bioText;
    @NonNull
    public final TextView birthdayText;
    @NonNull
    public final TextView genderText;
    @NonNull
    public final RTextView saveButton;
    @NonNull
    public final TextView nickNameText;
    @NonNull
    public final RecyclerView videoList;
    @NonNull
    public final ShapedImageView videoIcon;
    /**
     * The profile the text views show; it may be null, in which case the implementation passes
     * null texts and the inverse listeners discard edits.
     */
    @Bindable
    public UserInfo mUserInfo;

    /**
     * The barrier, guidelines, header frame and the tip, title and other TextViews are accepted in
     * this order but not stored.
     */
    public ActivityEditUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView album
        , io.common.widget.shape.view.ShapedImageView albumIcon
        , android.widget.TextView albumTitle
        , androidx.constraintlayout.widget.Barrier barrier
        , androidx.constraintlayout.widget.Guideline guideEnd
        , androidx.constraintlayout.widget.Guideline guideStart
        , io.common.widget.shape.view.ShapedImageView ivHead
        , View line
        , android.widget.FrameLayout rfHeader
        , android.widget.TextView textTip
        , com.qmuiteam.qmui.widget.QMUITopBar topBar
        , android.widget.TextView tvTextBio
        , android.widget.TextView tvTextBirth
        , android.widget.TextView tvTextGender
        , io.common.widget.roundview.RTextView tvSave
        , android.widget.TextView tvTextBio3
        , android.widget.TextView tvTextBirth1
        , android.widget.TextView tvTextGender1
        , android.widget.TextView tvTextUsername
        , android.widget.TextView tvTextUsername1
        , androidx.recyclerview.widget.RecyclerView video
        , io.common.widget.shape.view.ShapedImageView videoIcon
        , android.widget.TextView videoTip
        , android.widget.TextView videoTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumList = album;
        this.albumIcon = albumIcon;
        this.avatarImage = ivHead;
        this.dividerLine = line;
        this.topBar = topBar;
        this.bioText = tvTextBio;
        this.birthdayText = tvTextBirth;
        this.genderText = tvTextGender;
        this.saveButton = tvSave;
        this.nickNameText = tvTextUsername1;
        this.videoList = video;
        this.videoIcon = videoIcon;
    }
    public abstract void setUserInfo(@Nullable com.syravel.chat.common.db.model.UserInfo userInfo);
}
