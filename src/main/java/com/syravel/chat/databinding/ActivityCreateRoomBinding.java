/*
 * Abstract base for the create-room binding. Its constructor receives eleven views in a fixed
 * order and keeps eight of them as public final fields under new names. That order must match the
 * super call in ActivityCreateRoomBindingImpl, which casts each array slot to the parameter type
 * at the same position.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import io.common.widget.roundview.RImageView;
import io.common.widget.roundview.RTextView;

public abstract class ActivityCreateRoomBinding extends ViewDataBinding {
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final RImageView coverImage;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView roomList;
    @NonNull
    public final RecyclerView tagList;
    @NonNull
    public final TextView tagLabel;
    @NonNull
    public final QMUITopBar topBar;
    @NonNull
    public final RTextView submitButton;
    /**
     * textHashtag, tvRoomName and tvWallpaper are accepted but not stored; textTag becomes
     * tagLabel, lineName becomes divider and tvSubmit becomes submitButton.
     */
    public ActivityCreateRoomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etName
        , io.common.widget.roundview.RImageView ivCover
        , View lineName
        , androidx.recyclerview.widget.RecyclerView rvList
        , androidx.recyclerview.widget.RecyclerView rvTag
        , TextView textHashtag
        , TextView textTag
        , com.qmuiteam.qmui.widget.QMUITopBar topBar
        , TextView tvRoomName
        , io.common.widget.roundview.RTextView tvSubmit
        , TextView tvWallpaper
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = etName;
        this.coverImage = ivCover;
        this.divider = lineName;
        this.roomList = rvList;
        this.tagList = rvTag;
        this.tagLabel = textTag;
        this.topBar = topBar;
        this.submitButton = tvSubmit;
    }
}
