/*
 * Holds typed references to the views of a voice-call screen, together with the bindable call
 * state behind them. A concrete subclass passes in every view through the constructor, and the
 * final fields keep them for the life of the binding. State is declared as @Bindable fields with
 * abstract setters for the subclass to implement, plus getters that return the fields directly.
 * Getters and setters do not pair one to one. mStatusText, mIsIncoming, mIsLoading and mIsVisible
 * have setters but no getters, and setTitleText has no matching field in this class, so check what
 * each member offers before relying on it.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.syravel.chat.model.bean.Caller;
import com.syravel.chat.ui.view.progressbar.CircleProgressView;
import com.syravel.chat.ui.view.progressbar.HeartLoadingView;

import io.common.widget.CircleImageView;
import io.common.widget.roundview.RCheckBox;
import io.common.widget.roundview.RFrameLayout;
import io.common.widget.roundview.RTextView;

/**
 * Abstract because every setter lacks a body here. An instance always comes from a concrete
 * subclass that implements them.
 */
public abstract class ActivityVoiceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView hangUpButton;
    @NonNull
    public final ImageView answerButton;
    @NonNull
    public final ImageView speakerIcon;
    @NonNull
    public final RCheckBox muteCheckBox;
    @NonNull
    public final RCheckBox speakerCheckBox;
    @NonNull
    public final ImageView durationIcon;
    @NonNull
    public final RFrameLayout localContainer;
    @NonNull
    public final RFrameLayout remoteContainer;
    @NonNull
    public final ImageView waveIcon;
    @NonNull
    public final HeartLoadingView heartLoadingView;
    @NonNull
    public final ImageView giftIcon;
    @NonNull
    public final ImageView muteIcon;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final RecyclerView giftList;
    @NonNull
    public final CircleProgressView circleProgressView;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final ImageView levelIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView vipIcon;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final RTextView skipButton;
    @NonNull
    public final LottieAnimationView lottieView;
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
    public final ImageView imageFollow;
    @NonNull
    public final FrameLayout flMessage;
    @NonNull
    public final ImageView send;
    @NonNull
    public final ImageView recordVoice;
    /**
     * A plain TextView here, whereas the video-call binding's field of the same name is an
     * RTextView. Code shared between the two screens cannot assume the same type.
     */
    @NonNull
    public final TextView translate;
    @NonNull
    public final RecyclerView messages;
    @NonNull
    public final ImageView block;
    /**
     * Typed as a plain View. Callers that need progress-specific methods must cast it, and the
     * cast throws ClassCastException if the layout holds a different type.
     */
    @NonNull
    public final View progress;
    /**
     * Null until something stores a Caller. The boxed Boolean fields below likewise start null,
     * which is a distinct state from false.
     */
    @Bindable
    public Caller mCaller;
    @Bindable
    public String mStatusText;
    /**
     * mIsMuted and mMuted are separate fields with separate setters. Setting one does not change
     * the other anywhere in this class.
     */
    @Bindable
    public Boolean mIsMuted;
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
    public Boolean mIsVisible;
    @Bindable
    public String mPrice;
    @Bindable
    public Boolean mIsAnswered;
    @Bindable
    public String mName;
    @Bindable
    public Boolean mMuted;
    @Bindable
    public Boolean mIsFriended;
    @Bindable
    public Boolean mIsTranslate;

    /**
     * The view arguments must arrive in exactly this order. Many share a type (ImageView,
     * Guideline, Group, CircleImageView), so a swap compiles but wires the wrong view.
     * _localFieldCount sizes ViewDataBinding's table of observed fields.
     */
    public ActivityVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backgroundIcon, TextView nameText, ImageView hangUpButton, ImageView answerButton, ImageView speakerIcon, RCheckBox muteCheckBox, RCheckBox speakerCheckBox, ImageView durationIcon, TextView statusText, Guideline topGuideline, RFrameLayout localContainer, RFrameLayout remoteContainer, FrameLayout avatarContainer, ImageView waveIcon, Guideline startGuideline, Guideline endGuideline, CircleImageView mask, HeartLoadingView heartLoadingView, Group group, ImageView giftIcon, ImageView muteIcon, CircleImageView avatarImage, RecyclerView giftList, CircleProgressView circleProgressView, ImageView genderIcon, ImageView levelIcon, ConstraintLayout rootLayout, ImageView vipIcon, Guideline middleGuideline, TextView coinText, TextView priceText, TextView hintText, Guideline bottomGuideline, Group infoGroup, RTextView skipButton, LottieAnimationView lottieView, ImageView report, ImageView callAccept, ImageView callRefuse, ImageView ivExit, ImageView gift, TextView charge, ImageView addFriend, ImageView imageFollow, FrameLayout flMessage, ImageView send, ImageView recordVoice, TextView translate, RecyclerView messages, ImageView block, View progress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundIcon = backgroundIcon;
        this.nameText = nameText;
        this.hangUpButton = hangUpButton;
        this.answerButton = answerButton;
        this.speakerIcon = speakerIcon;
        this.muteCheckBox = muteCheckBox;
        this.speakerCheckBox = speakerCheckBox;
        this.durationIcon = durationIcon;
        this.localContainer = localContainer;
        this.remoteContainer = remoteContainer;
        this.waveIcon = waveIcon;
        this.heartLoadingView = heartLoadingView;
        this.giftIcon = giftIcon;
        this.muteIcon = muteIcon;
        this.avatarImage = avatarImage;
        this.giftList = giftList;
        this.circleProgressView = circleProgressView;
        this.genderIcon = genderIcon;
        this.levelIcon = levelIcon;
        this.rootLayout = rootLayout;
        this.vipIcon = vipIcon;
        this.coinText = coinText;
        this.priceText = priceText;
        this.hintText = hintText;
        this.bottomGuideline = bottomGuideline;
        this.skipButton = skipButton;
        this.lottieView = lottieView;
        this.report = report;
        this.callAccept = callAccept;
        this.callRefuse = callRefuse;
        this.ivExit = ivExit;
        this.gift = gift;
        this.charge = charge;
        this.addFriend = addFriend;
        this.imageFollow = imageFollow;
        this.flMessage = flMessage;
        this.send = send;
        this.recordVoice = recordVoice;
        this.translate = translate;
        this.messages = messages;
        this.block = block;
        this.progress = progress;
    }

    /**
     * There is no getter for mIsMuted. getMuted reads the other field, mMuted.
     */
    public abstract void setIsMuted(@Nullable Boolean isMuted);

    public abstract void setIsSpeakerOn(@Nullable Boolean isSpeakerOn);

    public abstract void setIsConnected(@Nullable Boolean isConnected);

    public abstract void setIsRinging(@Nullable Boolean isRinging);

    public abstract void setIsIncoming(@Nullable Boolean isIncoming);

    public abstract void setIsLoading(@Nullable Boolean isLoading);

    public abstract void setStatusText(@Nullable String statusText);

    public abstract void setCaller(@Nullable Caller caller);

    public abstract void setIsVisible(@Nullable Boolean isVisible);

    /**
     * Has no backing field in this class. Where the title text ends up is decided entirely by the
     * implementation.
     */
    public abstract void setTitleText(@Nullable String titleText);

    /**
     * Returns the field directly. It reflects a new Caller only if the implementing setCaller
     * writes mCaller.
     */
    @Nullable
    public Caller getCaller() {
        return mCaller;
    }

    /**
     * Returns a boxed Boolean. Unboxing it into a boolean throws NullPointerException while the
     * field is still null.
     */
    @Nullable
    public Boolean getIsSpeakerOn() {
        return mIsSpeakerOn;
    }

    @Nullable
    public Boolean getIsConnected() {
        return mIsConnected;
    }

    @Nullable
    public Boolean getIsRinging() {
        return mIsRinging;
    }

    /**
     * A String, so this class does no parsing or formatting. It is independent of what the
     * priceText view shows.
     */
    @Nullable
    public String getPrice() {
        return mPrice;
    }

    public abstract void setPrice(@Nullable String price);

    @Nullable
    public Boolean getIsAnswered() {
        return mIsAnswered;
    }

    public abstract void setIsAnswered(@Nullable Boolean isAnswered);

    /**
     * Returns the last stored mName, not the current text of the nameText view.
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
    public Boolean getIsFriended() {
        return mIsFriended;
    }

    public abstract void setIsFriended(@Nullable Boolean isFriended);

    /**
     * Reads the mIsTranslate flag. It is unrelated to the state of the translate view.
     */
    @Nullable
    public Boolean getIsTranslate() {
        return mIsTranslate;
    }

    public abstract void setIsTranslate(@Nullable Boolean isTranslate);
}
