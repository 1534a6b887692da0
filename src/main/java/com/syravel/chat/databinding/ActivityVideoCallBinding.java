package com.syravel.chat.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syravel.chat.model.bean.Caller;
import com.syravel.chat.ui.view.progressbar.HeartLoadingView;
import com.syravel.chat.ui.view.progressbar.RoundRectProgressView;
import com.syravel.chat.ui.widget.progress.MatchProgressView;

import io.agora.rtc.mediaio.AgoraTextureView;
import io.common.widget.CircleImageView;
import io.common.widget.roundview.RCheckBox;
import io.common.widget.roundview.RFrameLayout;
import io.common.widget.roundview.RImageView;
import io.common.widget.roundview.RLayer;
import io.common.widget.roundview.RTextView;

/**
 * Holds the views and bindable call state for the video-call screen. A concrete subclass supplies
 * the setters and decides when the views are refreshed from the `m*` fields.
 */
public abstract class ActivityVideoCallBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final RCheckBox muteCheckBox;
    @NonNull
    public final RCheckBox speakerCheckBox;
    @NonNull
    public final RLayer cameraLayer;
    @NonNull
    public final ImageView cameraToggleIcon;
    @NonNull
    public final ImageView speakerIcon;
    @NonNull
    public final ImageView hangUpButton;
    @NonNull
    public final ImageView answerButton;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final RFrameLayout localVideoContainer;
    @NonNull
    public final RFrameLayout remoteVideoContainer;
    @NonNull
    public final ImageView muteButton;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final CircleImageView headImage;
    @NonNull
    public final RImageView coverImage;
    @NonNull
    public final HeartLoadingView heartLoadingView;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final ImageView levelIcon;
    @NonNull
    public final ImageView vipIcon;
    @NonNull
    public final ImageView actionButton;
    @NonNull
    public final TextureView localTextureView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RTextView giftButton;
    @NonNull
    public final RecyclerView giftList;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final MatchProgressView matchProgressView;
    @NonNull
    public final RoundRectProgressView roundProgressView;
    @NonNull
    public final ImageView reportIcon;
    @NonNull
    public final AgoraTextureView remoteTextureView;
    @NonNull
    public final RTextView skipButton;
    @NonNull
    public final ImageView filterIcon;
    @NonNull
    public final ImageView beautyIcon;
    @NonNull
    public final Space bottomSpace;
    @NonNull
    public final TextureView previewTextureView;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final RTextView retryButton;
    @NonNull
    public final RTextView confirmButton;
    /**
     * The call state is held in boxed `Boolean`, `String` and `Caller` fields. Null is a legal
     * value for each and is distinct from false. Change these through the abstract setters below,
     * not by writing the fields directly.
     */
    @Bindable
    public Caller mCaller;
    @Bindable
    public Boolean mIsMuted;
    @Bindable
    public String mStatusText;
    @Bindable
    public Boolean mIsCameraOn;
    @Bindable
    public Boolean mIsSpeakerOn;
    @Bindable
    public Boolean mIsConnected;
    @Bindable
    public Boolean mIsRinging;
    @Bindable
    public Boolean mIsIncoming;
    @Bindable
    public Boolean mIsLoading;
    @Bindable
    public Boolean mIsVideoEnabled;
    /**
     * No setter is declared for `mIsFrontCamera` in this class, unlike the other bindable fields.
     */
    @Bindable
    public Boolean mIsFrontCamera;

    /**
     * The arguments follow the order of the bindings array built by the subclass, so reordering
     * them here breaks every cast there. Several arguments are accepted only to keep that order
     * and are not stored: `priceButton`, `muteBackground`, the groups, the other guidelines,
     * `barrier`, the spaces, `callLayer`, `coinButton`, `nextButton` and `titleBar`.
     */
    public ActivityVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backgroundImage, TextView nameText, ImageView avatarImage, RCheckBox muteCheckBox, RCheckBox speakerCheckBox, RLayer cameraLayer, ImageView cameraToggleIcon, RTextView priceButton, ImageView speakerIcon, ImageView hangUpButton, ImageView answerButton, TextView durationText, RFrameLayout localVideoContainer, RFrameLayout remoteVideoContainer, FrameLayout muteBackground, ImageView muteButton, Group callGroup, Guideline endGuideline, Guideline startGuideline, Guideline bottomGuideline, Guideline topGuideline, CircleImageView headImage, RImageView coverImage, HeartLoadingView heartLoadingView, Group infoGroup, ImageView genderIcon, ImageView levelIcon, ImageView vipIcon, ImageView actionButton, TextureView localTextureView, ConstraintLayout rootLayout, RTextView giftButton, RecyclerView giftList, TextView coinText, TextView priceText, Barrier barrier, Space centerSpace, Space leftSpace, Space rightSpace, RLayer callLayer, RTextView coinButton, MatchProgressView matchProgressView, RoundRectProgressView roundProgressView, ImageView reportIcon, AgoraTextureView remoteTextureView, RTextView nextButton, RTextView skipButton, ImageView filterIcon, ImageView beautyIcon, Space bottomSpace, TextureView previewTextureView, Space topSpace, TextView tipText, Space middleSpace, TextView hintText, RTextView retryButton, RTextView confirmButton, FrameLayout titleBar) {
        // Java requires this call to come first. It passes the root view and the count of observed
        // local fields to the base class before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.muteCheckBox = muteCheckBox;
        this.speakerCheckBox = speakerCheckBox;
        this.cameraLayer = cameraLayer;
        this.cameraToggleIcon = cameraToggleIcon;
        this.speakerIcon = speakerIcon;
        this.hangUpButton = hangUpButton;
        this.answerButton = answerButton;
        this.durationText = durationText;
        this.localVideoContainer = localVideoContainer;
        this.remoteVideoContainer = remoteVideoContainer;
        this.muteButton = muteButton;
        this.topGuideline = topGuideline;
        this.headImage = headImage;
        this.coverImage = coverImage;
        this.heartLoadingView = heartLoadingView;
        this.genderIcon = genderIcon;
        this.levelIcon = levelIcon;
        this.vipIcon = vipIcon;
        this.actionButton = actionButton;
        this.localTextureView = localTextureView;
        this.rootLayout = rootLayout;
        this.giftButton = giftButton;
        this.giftList = giftList;
        this.coinText = coinText;
        this.priceText = priceText;
        this.matchProgressView = matchProgressView;
        this.roundProgressView = roundProgressView;
        this.reportIcon = reportIcon;
        this.remoteTextureView = remoteTextureView;
        this.skipButton = skipButton;
        this.filterIcon = filterIcon;
        this.beautyIcon = beautyIcon;
        this.bottomSpace = bottomSpace;
        this.previewTextureView = previewTextureView;
        this.tipText = tipText;
        this.hintText = hintText;
        this.retryButton = retryButton;
        this.confirmButton = confirmButton;
    }

    /**
     * Every setter accepts null, so a subclass must treat null as a valid state rather than as an
     * error.
     */
    public abstract void setIsMuted(@Nullable Boolean isMuted);

    public abstract void setIsCameraOn(@Nullable Boolean isCameraOn);

    public abstract void setIsSpeakerOn(@Nullable Boolean isSpeakerOn);

    public abstract void setIsConnected(@Nullable Boolean isConnected);

    public abstract void setIsRinging(@Nullable Boolean isRinging);

    public abstract void setIsIncoming(@Nullable Boolean isIncoming);

    public abstract void setStatusText(@Nullable String statusText);

    public abstract void setCaller(@Nullable Caller caller);

    public abstract void setIsLoading(@Nullable Boolean isLoading);

    public abstract void setIsVideoEnabled(@Nullable Boolean isVideoEnabled);

    public abstract void setTitleText(@Nullable String titleText);
}
