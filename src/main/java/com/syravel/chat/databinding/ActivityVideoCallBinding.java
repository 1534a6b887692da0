/*
 * Holds typed references to the views of the video-call screen, together with the bindable call
 * state that drives them. A concrete subclass passes in every view from the inflated layout
 * through the long constructor, and the final fields keep those references for the life of the
 * binding. State works the other way round. Code calls the abstract setters, which the subclass
 * must implement, and reads values back through the getters. The getters return the stored field
 * as it stands, so they reflect a new value only if the implementing setter writes that field.
 */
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
 * Abstract because the setters for the bindable state have no body here. An instance always comes
 * from a concrete subclass that supplies the views and implements those setters.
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
    public final RFrameLayout flMessage;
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
    public final ImageView imageFollow;
    /**
     * largeLocale and smallLocale are plain TextureViews while remoteView is an AgoraTextureView,
     * so code that renders into them must use the API that matches each type.
     */
    @NonNull
    public final TextureView largeLocale;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RTextView giftButton;
    @NonNull
    public final RecyclerView messages;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final MatchProgressView progress;
    @NonNull
    public final RoundRectProgressView roundProgressView;
    @NonNull
    public final ImageView recordVoice;
    @NonNull
    public final AgoraTextureView remoteView;
    @NonNull
    public final RTextView skipButton;
    @NonNull
    public final ImageView filterIcon;
    @NonNull
    public final ImageView send;
    @NonNull
    public final Space bottomSpace;
    @NonNull
    public final TextureView smallLocale;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final RTextView translate;
    @NonNull
    public final RTextView confirmButton;
    @NonNull
    public final ImageView report;
    @NonNull
    public final ImageView callAccept;
    @NonNull
    public final ImageView callRefuse;
    @NonNull
    public final ImageView ivExit;
    @NonNull
    public final ImageView gift;
    @NonNull
    public final TextView charge;
    @NonNull
    public final ImageView addFriend;
    @NonNull
    public final ImageView block;
    @NonNull
    public final ImageView blurImage;
    @NonNull
    public final ImageView ivSwitch;
    @NonNull
    public final ImageView ivBeauty;
    @NonNull
    public final TextView removePornBlur;
    /**
     * The call state the activity sets. Boxed types: null is a legal value and is distinct from
     * false. Change these through the abstract setters below, not by writing the fields directly.
     */
    @Bindable
    public Caller mCaller;
    /**
     * Held as text, so this class does no parsing or number formatting of the price.
     */
    @Bindable
    public String mPrice;
    @Bindable
    public Boolean mMatching;
    @Bindable
    public Boolean mCameraOn;
    @Bindable
    public Boolean mConnecting;
    @Bindable
    public Boolean mSpeakerOn;
    @Bindable
    public String mName;
    @Bindable
    public Boolean mMuted;
    @Bindable
    public Boolean mFriend;
    @Bindable
    public Boolean mBlurred;
    @Bindable
    public Boolean mIsVideoEnabled;

    /**
     * _localFieldCount goes to ViewDataBinding to size its table of observed fields. The view
     * arguments must arrive in exactly this order. Many share a type (ImageView, Guideline, Space,
     * RTextView), so a swap at the call site would still compile but would wire the wrong view
     * into a field.
     */
    public ActivityVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backgroundImage, TextView nameText, ImageView avatarImage, RCheckBox muteCheckBox, RCheckBox speakerCheckBox, RLayer cameraLayer, ImageView cameraToggleIcon, RTextView priceButton, ImageView speakerIcon, ImageView hangUpButton, ImageView answerButton, TextView durationText, RFrameLayout localVideoContainer, RFrameLayout flMessage, FrameLayout muteBackground, ImageView muteButton, Group callGroup, Guideline endGuideline, Guideline startGuideline, Guideline bottomGuideline, Guideline topGuideline, CircleImageView headImage, RImageView coverImage, HeartLoadingView heartLoadingView, Group infoGroup, ImageView genderIcon, ImageView levelIcon, ImageView vipIcon, ImageView imageFollow, TextureView largeLocale, ConstraintLayout rootLayout, RTextView giftButton, RecyclerView messages, TextView coinText, TextView priceText, Barrier barrier, Space centerSpace, Space leftSpace, Space rightSpace, RLayer callLayer, RTextView coinButton, MatchProgressView progress, RoundRectProgressView roundProgressView, ImageView recordVoice, AgoraTextureView remoteView, RTextView nextButton, RTextView skipButton, ImageView filterIcon, ImageView send, Space bottomSpace, TextureView smallLocale, Space topSpace, TextView tipText, Space middleSpace, TextView hintText, RTextView translate, RTextView confirmButton, FrameLayout titleBar, ImageView report, ImageView callAccept, ImageView callRefuse, ImageView ivExit, ImageView gift, TextView charge, ImageView addFriend, ImageView block, ImageView blurImage, ImageView ivSwitch, ImageView ivBeauty, TextView removePornBlur) {
        super(_bindingComponent, _root, _localFieldCount);
        // Every stored field is annotated @NonNull and cannot be reassigned after this point, so a
        // subclass must pass real views for each of them when it constructs the binding.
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
        this.flMessage = flMessage;
        this.muteButton = muteButton;
        this.topGuideline = topGuideline;
        this.headImage = headImage;
        this.coverImage = coverImage;
        this.heartLoadingView = heartLoadingView;
        this.genderIcon = genderIcon;
        this.levelIcon = levelIcon;
        this.vipIcon = vipIcon;
        this.imageFollow = imageFollow;
        this.largeLocale = largeLocale;
        this.rootLayout = rootLayout;
        this.giftButton = giftButton;
        this.messages = messages;
        this.coinText = coinText;
        this.priceText = priceText;
        this.progress = progress;
        this.roundProgressView = roundProgressView;
        this.recordVoice = recordVoice;
        this.remoteView = remoteView;
        this.skipButton = skipButton;
        this.filterIcon = filterIcon;
        this.send = send;
        this.bottomSpace = bottomSpace;
        this.smallLocale = smallLocale;
        this.tipText = tipText;
        this.hintText = hintText;
        this.translate = translate;
        this.confirmButton = confirmButton;
        this.report = report;
        this.callAccept = callAccept;
        this.callRefuse = callRefuse;
        this.ivExit = ivExit;
        this.gift = gift;
        this.charge = charge;
        this.addFriend = addFriend;
        this.block = block;
        this.blurImage = blurImage;
        this.ivSwitch = ivSwitch;
        this.ivBeauty = ivBeauty;
        this.removePornBlur = removePornBlur;
    }

    /**
     * Returns the field directly with no lookup. It is null until something stores a Caller in
     * mCaller.
     */
    @Nullable
    public Caller getCaller() {
        return mCaller;
    }

    /**
     * Abstract: the concrete binding decides how a new Caller reaches the views, and the getter
     * only sees it if that implementation writes mCaller.
     */
    public abstract void setCaller(@Nullable Caller caller);

    /**
     * Returns mPrice, which is separate from the priceText view. Reading it does not look at what
     * the view currently shows.
     */
    @Nullable
    public String getPrice() {
        return mPrice;
    }

    public abstract void setPrice(@Nullable String price);

    /**
     * Returns a boxed Boolean. Unboxing it straight into a boolean, for example in an if
     * condition, throws NullPointerException while the field is still null.
     */
    @Nullable
    public Boolean getMatching() {
        return mMatching;
    }

    public abstract void setMatching(@Nullable Boolean matching);

    @Nullable
    public Boolean getCameraOn() {
        return mCameraOn;
    }

    public abstract void setCameraOn(@Nullable Boolean cameraOn);

    @Nullable
    public Boolean getConnecting() {
        return mConnecting;
    }

    public abstract void setConnecting(@Nullable Boolean connecting);

    @Nullable
    public Boolean getSpeakerOn() {
        return mSpeakerOn;
    }

    public abstract void setSpeakerOn(@Nullable Boolean speakerOn);

    /**
     * Returns mName, which is separate from the nameText view. It reports the last stored value,
     * not the text on screen.
     */
    @Nullable
    public String getName() {
        return mName;
    }

    public abstract void setName(@Nullable String name);

    @Nullable
    public Boolean getMuted() {
        return mMuted;
    }

    public abstract void setMuted(@Nullable Boolean muted);

    @Nullable
    public Boolean getFriend() {
        return mFriend;
    }

    public abstract void setFriend(@Nullable Boolean friend);

    @Nullable
    public Boolean getBlurred() {
        return mBlurred;
    }

    public abstract void setBlurred(@Nullable Boolean blurred);

    @Nullable
    public Boolean getIsVideoEnabled() {
        return mIsVideoEnabled;
    }

    public abstract void setIsVideoEnabled(@Nullable Boolean isVideoEnabled);
}
