/*
 * Feeds call-screen state into the views of a video call layout as a data-binding class. Setters
 * store a value, set that value's bit in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears both flag words, derives texts, images and visibilities
 * from the stored values, and updates only the groups whose mask matched. Every mask that updates
 * a view includes bit 0x4000, which invalidateAll sets, so a full pass refreshes all of them.
 * During a pass, higher bits record which branch a boolean took, so a value such as matching or
 * connecting is read again only when a later result depends on it; null Booleans unbox to false.
 */
package com.syravel.chat.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syravel.chat.R;
import com.syravel.chat.model.bean.Caller;

import app.common.ImageUrlFilter;

import app.coroutine.ViewBindingAdapters;
import app.coroutine.AndroidUtilsKt;

public class ActivityVideoCallBindingImpl extends ActivityVideoCallBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to slots 33 to 70 of the bindings array; the
     * views whose tags the constructor clears fill slots 0 to 32.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.hideViews, 33);
        sViewsWithIds.put(R.id.video_container, 34);
        sViewsWithIds.put(R.id.large_locale, 35);
        sViewsWithIds.put(R.id.small_holder, 36);
        sViewsWithIds.put(R.id.small_locale, 37);
        sViewsWithIds.put(R.id.guide_left, 38);
        sViewsWithIds.put(R.id.guide_end, 39);
        sViewsWithIds.put(R.id.progress, 40);
        sViewsWithIds.put(R.id.time_anchor, 41);
        sViewsWithIds.put(R.id.guide_bottom, 42);
        sViewsWithIds.put(R.id.fl_send, 43);
        sViewsWithIds.put(R.id.record_voice, 44);
        sViewsWithIds.put(R.id.send, 45);
        sViewsWithIds.put(R.id.blur_tip, 46);
        sViewsWithIds.put(R.id.remove_blur, 47);
        sViewsWithIds.put(R.id.space_blur_tip, 48);
        sViewsWithIds.put(R.id.pornLayer, 49);
        sViewsWithIds.put(R.id.porn_blur_start_space, 50);
        sViewsWithIds.put(R.id.porn_blur_end_space, 51);
        sViewsWithIds.put(R.id.porn_blur_bottom_space, 52);
        sViewsWithIds.put(R.id.porn_tip, 53);
        sViewsWithIds.put(R.id.porn_barrier, 54);
        sViewsWithIds.put(R.id.fl_message, 55);
        sViewsWithIds.put(R.id.translate, 56);
        sViewsWithIds.put(R.id.messages, 57);
        sViewsWithIds.put(R.id.gift_pop, 58);
        sViewsWithIds.put(R.id.report, 59);
        sViewsWithIds.put(R.id.call_accept, 60);
        sViewsWithIds.put(R.id.call_refuse, 61);
        sViewsWithIds.put(R.id.iv_exit, 62);
        sViewsWithIds.put(R.id.gift, 63);
        sViewsWithIds.put(R.id.charge, 64);
        sViewsWithIds.put(R.id.add_friend, 65);
        sViewsWithIds.put(R.id.block, 66);
        sViewsWithIds.put(R.id.blur_image, 67);
        sViewsWithIds.put(R.id.iv_switch, 68);
        sViewsWithIds.put(R.id.iv_beauty, 69);
        sViewsWithIds.put(R.id.remove_porn_blur, 70);
    }
    @NonNull
    public final android.widget.TextView mPornTipView;
    /** Set through variable id 38; not a variable of the base class. */
    @Nullable
    public Boolean isIncoming;

    /**
     * Allocates 71 slots, indices 0 to 70, matching the highest slot in sViewsWithIds, and lets
     * mapBindings fill them from the root before delegating.
     */
    public ActivityVideoCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its widget type and passed in the base class's parameter order; a slot
     * holding another view type fails here with ClassCastException. The leading 0 is the count of
     * observed local fields, which fits onFieldChange ignoring every change.
     */
    public ActivityVideoCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[15]
            , (io.common.widget.roundview.RCheckBox) bindings[18]
            , (io.common.widget.roundview.RCheckBox) bindings[6]
            , (io.common.widget.roundview.RLayer) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (io.common.widget.roundview.RTextView) bindings[46]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (io.common.widget.roundview.RFrameLayout) bindings[27]
            , (io.common.widget.roundview.RFrameLayout) bindings[55]
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[58]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (io.common.widget.CircleImageView) bindings[29]
            , (io.common.widget.roundview.RImageView) bindings[4]
            , (com.syravel.chat.ui.view.progressbar.HeartLoadingView) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[33]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.view.TextureView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (io.common.widget.roundview.RTextView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[57]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[54]
            , (android.widget.Space) bindings[52]
            , (android.widget.Space) bindings[51]
            , (android.widget.Space) bindings[50]
            , (io.common.widget.roundview.RLayer) bindings[49]
            , (io.common.widget.roundview.RTextView) bindings[53]
            , (com.syravel.chat.ui.widget.progress.MatchProgressView) bindings[40]
            , (com.syravel.chat.ui.view.progressbar.RoundRectProgressView) bindings[12]
            , (android.widget.ImageView) bindings[44]
            , (io.agora.rtc.mediaio.AgoraTextureView) bindings[1]
            , (io.common.widget.roundview.RTextView) bindings[47]
            , (io.common.widget.roundview.RTextView) bindings[26]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.Space) bindings[36]
            , (android.view.TextureView) bindings[37]
            , (android.widget.Space) bindings[48]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Space) bindings[41]
            , (android.widget.TextView) bindings[7]
            , (io.common.widget.roundview.RTextView) bindings[56]
            , (io.common.widget.roundview.RTextView) bindings[28]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.TextView) bindings[70]
            );
        // mapBindings has already used these tags to find the views, so they are cleared and leave
        // no binding tag on the views.
        this.muteButton.setTag(null);
        this.nameText.setTag(null);
        this.hangUpButton.setTag(null);
        this.muteCheckBox.setTag(null);
        this.speakerCheckBox.setTag(null);
        this.cameraLayer.setTag(null);
        this.confirmButton.setTag(null);
        this.cameraToggleIcon.setTag(null);
        this.speakerIcon.setTag(null);
        this.answerButton.setTag(null);
        this.durationText.setTag(null);
        this.localVideoContainer.setTag(null);
        this.backgroundImage.setTag(null);
        this.topGuideline.setTag(null);
        this.avatarImage.setTag(null);
        this.coverImage.setTag(null);
        this.heartLoadingView.setTag(null);
        this.imageFollow.setTag(null);
        this.genderIcon.setTag(null);
        this.levelIcon.setTag(null);
        this.vipIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.giftButton.setTag(null);
        // Slot 32 is not among the base class parameters, so this class keeps its own reference;
        // executeBindings gives it the same visibility as answerButton.
        this.mPornTipView = (android.widget.TextView) bindings[32];
        this.mPornTipView.setTag(null);
        this.coinText.setTag(null);
        this.priceText.setTag(null);
        this.roundProgressView.setTag(null);
        this.remoteView.setTag(null);
        this.skipButton.setTag(null);
        this.filterIcon.setTag(null);
        this.tipText.setTag(null);
        this.hintText.setTag(null);
        this.translate.setTag(null);
        setRootTag(root);
        // Field initializers have already set both flag words to all ones; invalidateAll replaces
        // that with 0x4000 alone and schedules the first full pass.
        invalidateAll();
    }

    /**
     * Requests a full recompute: every view-update mask contains 0x4000, so the next pass touches
     * all views, including the one-time layout setup gated by 0x4000 alone. The extended word is
     * zeroed because only executeBindings sets its bits; no setter writes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
                mDirtyFlagsExt = 0x0L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while either flag word is non-zero; both read 0 after a pass until a
     * setter or invalidateAll sets a bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlagsExt != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its setter and returns true for each listed id; an unlisted id
     * returns false with no side effect, and a value of the wrong type throws ClassCastException
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (74 == variableId) {
                setPrice((String) variable);
            }
            else if (92 == variableId) {
                setIsVideoEnabled((Boolean) variable);
            }
            else if (91 == variableId) {
                setPornLayerShown((Boolean) variable);
            }
            else if (78 == variableId) {
                setCaller((com.syravel.chat.model.bean.Caller) variable);
            }
            else if (45 == variableId) {
                setFriend((Boolean) variable);
            }
            else if (94 == variableId) {
                setOnlineStatus((Boolean) variable);
            }
            else if (50 == variableId) {
                setMatching((Boolean) variable);
            }
            else if (101 == variableId) {
                setName((String) variable);
            }
            else if (42 == variableId) {
                setCameraOn((Boolean) variable);
            }
            else if (38 == variableId) {
                setMuteEnabled((Boolean) variable);
            }
            else if (37 == variableId) {
                setMuted((Boolean) variable);
            }
            else if (90 == variableId) {
                setBlurred((Boolean) variable);
            }
            else if (46 == variableId) {
                setConnecting((Boolean) variable);
            }
            else if (44 == variableId) {
                setSpeakerOn((Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setPrice(@Nullable String RoomTitle) {
            this.mPrice = RoomTitle;

    }
    /**
     * The setters below share one order: store the value, OR their own bit into mDirtyFlags under
     * the lock, notify the property id, then request a rebind. Bit 0x2 feeds confirmButton,
     * cameraLayer and giftButton.
     */
    @Override
    public void setIsVideoEnabled(@Nullable Boolean VideoCalling) {
            this.mIsVideoEnabled = VideoCalling;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    public void setPornLayerShown(@Nullable Boolean PornLayerShown) {

    }
    /**
     * Bit 0x8 drives nameText, coinText and priceText and the two images loaded from the caller's
     * header path.
     */
    @Override
    public void setCaller(@Nullable com.syravel.chat.model.bean.Caller Caller) {
            this.mCaller = Caller;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    /**
     * Bit 0x10 reaches only muteButton, through mask 0x4050.
     */
    @Override
    public void setFriend(@Nullable Boolean FrontCamera) {
            this.mFriend = FrontCamera;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setOnlineStatus(@Nullable Boolean OnlineStatus) {

    }
    /**
     * Bit 0x40 is part of eight of the sixteen view-update masks, so a change to it recomputes
     * about half the visibilities.
     */
    @Override
    public void setMatching(@Nullable Boolean PornFlag) {
            this.mMatching = PornFlag;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * Bit 0x80 only updates the text of hintText.
     */
    @Override
    public void setName(@Nullable String MessageText) {
            this.mName = MessageText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    /**
     * Bit 0x100 reaches cameraToggleIcon, callAccept and callRefuse through mask 0x4140.
     */
    @Override
    public void setCameraOn(@Nullable Boolean SpeakerOn) {
            this.mCameraOn = SpeakerOn;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    /**
     * Bit 0x200 feeds muteCheckBox, heartLoadingView, levelIcon and filterIcon.
     */
    public void setMuteEnabled(@Nullable Boolean MuteEnabled) {
            this.isIncoming = MuteEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Bit 0x400 feeds muteCheckBox and the group governed by followHiddenVisibility.
     */
    public void setMuted(@Nullable Boolean Followed) {
            this.mMuted = Followed;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * Bit 0x800 affects only cameraLayer, through mask 0x4802.
     */
    public void setBlurred(@Nullable Boolean BlurTipVisible) {
            this.mBlurred = BlurTipVisible;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 feeds skipButton's width percent, giftButton, heartLoadingView, muteCheckBox and
     * the four views under mask 0x5040.
     */
    @Override
    public void setConnecting(@Nullable Boolean FrontCameraBlur) {
            this.mConnecting = FrontCameraBlur;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setSpeakerOn(@Nullable Boolean VideoEnabled) {
            // The follow flag: marks 0x2000, which feeds the follow icon.
            this.mSpeakerOn = VideoEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    /**
     * The constructor registers no observed fields, so no field change can reach here and false is
     * returned.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The pass has two phases: compute each derived value whose mask matches, then apply results
     * to views. Later sections read values lazily, depending on branch bits that earlier sections
     * set, so reordering sections can make a later one skip a value it needs.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        long dirtyFlagsExt;
        // Because both words are taken and zeroed under the lock, a setter running during the pass
        // sets bits for the next pass instead of having them wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlagsExt = mDirtyFlagsExt;
            mDirtyFlagsExt = 0;
        }
        // Each field is copied once so the whole pass works on one set of values; the local names
        // differ from the fields they copy, for example the local mSpeakerOn holds mCameraOn and
        // mVideoEnabled holds this.mSpeakerOn.
        Boolean mVideoCalling = mIsVideoEnabled;
        Caller mCaller = this.mCaller;
        Boolean mFrontCamera = mFriend;
        Boolean mPornFlag = mMatching;
        String mMessageText = mName;
        Boolean mSpeakerOn = mCameraOn;
        Boolean mMuteEnabled = isIncoming;
        Boolean mFollowed = mMuted;
        Boolean mBlurTipVisible = mBlurred;
        Boolean mFrontCameraBlur = mConnecting;
        Boolean mVideoEnabled = this.mSpeakerOn;
        // In this method 8 is View.GONE and 0 is View.VISIBLE.
        int goneVisibility = 8;
        // Mask 0x5002 covers isVideoEnabled, connecting and the full-pass bit.
        long videoCallingFlags = dirtyFlags & 0x5002L;
        boolean videoCallingValue;
        int videoCallingVisibility;
        if (videoCallingFlags != 0L) {
            videoCallingValue = ViewDataBinding.safeUnbox(mVideoCalling);
            if (videoCallingFlags != 0L) {
                // Bits above 0x4000 are branch records, not variables: 0x10000000000000 marks
                // video enabled and 0x8000000000000 marks it disabled, and a later section tests
                // 0x10000000000000 to decide whether connecting must be read for giftButton.
                dirtyFlags |= videoCallingValue ? 4503599627370496L : 2251799813685248L;
            }
            if ((dirtyFlags & 0x4002L) != 0L) {
                dirtyFlags |= videoCallingValue ? 1152921504606846976L : 576460752303423488L;
            }
            if ((dirtyFlags & 0x4002L) != 0L) {
                // Example: isVideoEnabled true gives 0 and confirmButton shows; false or null
                // gives 8.
                videoCallingVisibility = videoCallingValue ? 0 : 8;
            } else {
                videoCallingVisibility = 0;
            }
        } else {
            videoCallingVisibility = 0;
            videoCallingValue = false;
        }
        String cityText;
        String userHeader;
        String nickName;
        // A null caller leaves all three strings null, so the texts are cleared and both images
        // receive a null path along with the logo drawable.
        if ((dirtyFlags & 0x4008L) != 0L) {
            String city;
            if (mCaller != null) {
                nickName = mCaller.getNickName();
                userHeader = mCaller.getUserHeader();
                city = mCaller.getCity();
            } else {
                city = null;
                nickName = null;
                userHeader = null;
            }
            // The city string passes through ImageUrlFilter.normalizeUrl, and the result becomes
            // nameText's text.
            cityText = ImageUrlFilter.normalizeUrl(city);
        } else {
            cityText = null;
            userHeader = null;
            nickName = null;
        }
        // notFrontCamera is the inverse of the friend field; its true branch sets 0x40000000000,
        // which makes a later section read matching even when bit 0x40 is clear.
        long frontCameraFlags = dirtyFlags & 0x4050L;
        boolean notFrontCamera;
        if (frontCameraFlags != 0L) {
            notFrontCamera = !ViewDataBinding.safeUnbox(mFrontCamera);
            if (frontCameraFlags != 0L) {
                if (notFrontCamera) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
        } else {
            notFrontCamera = false;
        }
        boolean pornFlagValue;
        boolean notPornFlag;
        int notPornFlagHiddenVisibility;
        int pornFlagVisibility;
        int pornFlagHiddenVisibility;
        // Mask 0x5340 covers every group that needs matching's value; null counts as false. Its
        // false-branch bits, 0x800000000 under 0x5040 and 0x2000000000000000 under 0x4240, later
        // decide whether connecting and isIncoming must be read.
        if ((dirtyFlags & 0x5340L) != 0L) {
            pornFlagValue = ViewDataBinding.safeUnbox(mPornFlag);
            if ((dirtyFlags & 0x4040L) != 0L) {
                long extBit;
                if (pornFlagValue) {
                    dirtyFlags |= 0x100000L;
                    extBit = 4L;
                } else {
                    dirtyFlags |= 0x80000L;
                    extBit = 2L;
                }
                dirtyFlagsExt |= extBit;
            }
            if ((dirtyFlags & 0x5040L) != 0L) {
                if (pornFlagValue) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlagsExt & 0x80L) != 0L) {
                dirtyFlags |= pornFlagValue ? 288230376151711744L : 144115188075855872L;
            }
            if ((dirtyFlags & 0x4240L) != 0L) {
                dirtyFlags |= pornFlagValue ? 4611686018427387904L : 2305843009213693952L;
            }
            // With matching true, pornFlagVisibility is 0 and pornFlagHiddenVisibility is 8; with
            // false the two swap.
            if ((dirtyFlags & 0x4040L) != 0L) {
                if (pornFlagValue) {
                    pornFlagVisibility = 0;
                } else {
                    pornFlagVisibility = 8;
                }
                if (pornFlagValue) {
                    pornFlagHiddenVisibility = 8;
                } else {
                    pornFlagHiddenVisibility = 0;
                }
            } else {
                pornFlagVisibility = 0;
                pornFlagHiddenVisibility = 0;
            }
            // notPornFlag is the inverse of matching. Its false branch sets 0x20000, the only
            // trigger for reading cameraOn, and its true branch sets 0x4000000000000, the trigger
            // for reading connecting's inverse for tipText.
            if ((dirtyFlags & 0x5140L) != 0L) {
                notPornFlag = !pornFlagValue;
                if ((dirtyFlags & 0x4140L) != 0L) {
                    if (notPornFlag) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x4040L) != 0L) {
                    dirtyFlags |= notPornFlag ? 4294967296L : 2147483648L;
                }
                if ((dirtyFlags & 0x5040L) != 0L) {
                    if (notPornFlag) {
                        dirtyFlags |= 0x4000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000L;
                    }
                }
                if ((dirtyFlags & 0x4040L) != 0L) {
                    // This yields the same value as pornFlagVisibility: 0 while matching is true,
                    // 8 while false.
                    notPornFlagHiddenVisibility = notPornFlag ? 8 : 0;
                } else {
                    notPornFlagHiddenVisibility = 0;
                }
            } else {
                notPornFlag = false;
                notPornFlagHiddenVisibility = 0;
            }
        } else {
            pornFlagValue = false;
            notPornFlag = false;
            pornFlagVisibility = 0;
            pornFlagHiddenVisibility = 0;
            notPornFlagHiddenVisibility = 0;
        }
        // notFollowed is the inverse of the muted field; muted true sets extended bit 0x800, which
        // makes a later section read matching, because the follow test then depends on it.
        long followedFlags = dirtyFlags & 0x5640L;
        boolean notFollowed;
        if (followedFlags != 0L) {
            notFollowed = !ViewDataBinding.safeUnbox(mFollowed);
            if (followedFlags != 0L) {
                dirtyFlagsExt |= notFollowed ? 4096L : 2048L;
            }
        } else {
            notFollowed = false;
        }
        // blurred true sets extended bit 0x10, the signal to read isVideoEnabled even when bit 0x2
        // did not change.
        long blurTipFlags = dirtyFlags & 0x4802L;
        boolean blurTipVisibleValue;
        if (blurTipFlags != 0L) {
            blurTipVisibleValue = ViewDataBinding.safeUnbox(mBlurTipVisible);
            if (blurTipFlags != 0L) {
                dirtyFlagsExt |= blurTipVisibleValue ? 16L : 8L;
            }
        } else {
            blurTipVisibleValue = false;
        }
        // connecting is read here when mask 0x5240 matches; other sections read it again only when
        // a branch bit shows a result needs it.
        boolean frontCameraBlurValue;
        float blurPercent;
        if ((dirtyFlags & 0x5240L) != 0L) {
            frontCameraBlurValue = ViewDataBinding.safeUnbox(mFrontCameraBlur);
            if ((dirtyFlags & 0x800000000L) != 0L) {
                dirtyFlags |= frontCameraBlurValue ? 65536L : 32768L;
            }
            if ((dirtyFlags & 0x5240L) != 0L) {
                if (frontCameraBlurValue) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
            if ((dirtyFlags & 0x5000L) != 0L) {
                dirtyFlags |= frontCameraBlurValue ? 72057594037927936L : 36028797018963968L;
            }
            if ((dirtyFlags & 0x5040L) != 0L) {
                if (frontCameraBlurValue) {
                    dirtyFlagsExt |= 0x100L;
                } else {
                    dirtyFlagsExt |= 0x80L;
                }
            }
            // Example: connecting true passes 0.28 for skipButton's width, and false or null
            // passes 0.35.
            if ((dirtyFlags & 0x5000L) != 0L) {
                blurPercent = frontCameraBlurValue ? 0.28F : 0.35F;
            } else {
                blurPercent = 0.0F;
            }
        } else {
            frontCameraBlurValue = false;
            blurPercent = 0.0F;
        }
        // Mask 0x6000 is the speakerOn field plus the full-pass bit; null unboxes to false and
        // picks the unchecked drawable.
        long videoEnabledFlags = dirtyFlags & 0x6000L;
        Drawable followDrawable;
        if (videoEnabledFlags != 0L) {
            boolean videoEnabledValue = ViewDataBinding.safeUnbox(mVideoEnabled);
            if (videoEnabledFlags != 0L) {
                long extBit;
                if (videoEnabledValue) {
                    dirtyFlags = dirtyFlags | 0x10000000000L | 0x40000000000000L;
                    extBit = 64L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8000000000L | 0x20000000000000L;
                    extBit = 32L;
                }
                dirtyFlagsExt |= extBit;
            }
            // The drawable (its word Follow or Followed) is resolved from imageFollow's context.
            followDrawable = AppCompatResources.getDrawable(imageFollow.getContext(),
                    videoEnabledValue ? R.drawable.ic_follow_check_v2
                    : R.drawable.ic_follow_nocheck_v2);
        } else {
            followDrawable = null;
        }
        boolean blurTipShown;
        // Reached when blurred is true. isVideoEnabled is read again because the first section
        // runs only on bit 0x2, 0x1000 or 0x4000, so a change to blurred alone would leave
        // videoCallingValue false.
        if ((dirtyFlagsExt & 0x10L) != 0L) {
            videoCallingValue = ViewDataBinding.safeUnbox(mVideoCalling);
            if ((dirtyFlags & 0x5002L) != 0L) {
                dirtyFlags |= videoCallingValue ? 4503599627370496L : 2251799813685248L;
            }
            if ((dirtyFlags & 0x4002L) != 0L) {
                dirtyFlags |= videoCallingValue ? 1152921504606846976L : 576460752303423488L;
            }
            blurTipShown = !videoCallingValue;
        } else {
            blurTipShown = false;
        }
        // Reads matching again when friend is false or muted is true, because muteButton and the
        // follow group then depend on it even if matching did not change.
        if ((dirtyFlags & 0x40000000000L) != 0L || (dirtyFlagsExt & 0x800L) != 0L) {
            pornFlagValue = ViewDataBinding.safeUnbox(mPornFlag);
            if ((dirtyFlags & 0x4040L) != 0L) {
                long extBit;
                if (pornFlagValue) {
                    dirtyFlags |= 0x100000L;
                    extBit = 4L;
                } else {
                    dirtyFlags |= 0x80000L;
                    extBit = 2L;
                }
                dirtyFlagsExt |= extBit;
            }
            if ((dirtyFlags & 0x5040L) != 0L) {
                if (pornFlagValue) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlagsExt & 0x80L) != 0L) {
                dirtyFlags |= pornFlagValue ? 288230376151711744L : 144115188075855872L;
            }
            if ((dirtyFlags & 0x4240L) != 0L) {
                dirtyFlags |= pornFlagValue ? 4611686018427387904L : 2305843009213693952L;
            }
            if ((dirtyFlags & 0x40000000000L) != 0L) {
                notPornFlag = !pornFlagValue;
                if ((dirtyFlags & 0x4140L) != 0L) {
                    if (notPornFlag) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x4040L) != 0L) {
                    dirtyFlags |= notPornFlag ? 4294967296L : 2147483648L;
                }
                if ((dirtyFlags & 0x5040L) != 0L) {
                    if (notPornFlag) {
                        dirtyFlags |= 0x4000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000L;
                    }
                }
            }
        }
        // muteButton shows only when friend and matching are both false; example: friend null and
        // matching false give frontCameraShown true and visibility 0.
        long frontCameraVisibilityFlags = dirtyFlags & 0x4050L;
        int frontCameraVisibility;
        if (frontCameraVisibilityFlags != 0L) {
            boolean frontCameraShown;
            if (notFrontCamera) {
                frontCameraShown = notPornFlag;
            } else {
                frontCameraShown = false;
            }
            if (frontCameraVisibilityFlags != 0L) {
                dirtyFlagsExt |= frontCameraShown ? 16384L : 8192L;
            }
            if (!frontCameraShown) {
                frontCameraVisibility = 8;
            } else {
                frontCameraVisibility = 0;
            }
        } else {
            frontCameraVisibility = 0;
        }
        // cameraLayer shows only when blurred is true and isVideoEnabled is false; example:
        // blurred true and isVideoEnabled null give blurTipShown true and visibility 0, while
        // blurred false gives 8 without looking at video.
        long blurTipVisibilityFlags = dirtyFlags & 0x4802L;
        int blurTipVisibility;
        if (blurTipVisibilityFlags != 0L) {
            if (!blurTipVisibleValue) {
                blurTipShown = false;
            }
            if (blurTipVisibilityFlags != 0L) {
                if (blurTipShown) {
                    dirtyFlagsExt |= 1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
            if (!blurTipShown) {
                blurTipVisibility = 8;
            } else {
                blurTipVisibility = 0;
            }
        } else {
            blurTipVisibility = 0;
        }
        // notFollowedOrPorn is true when muted is false or matching is true, and then
        // hangUpButton, imageFollow, genderIcon and vipIcon are GONE; its false branch sets
        // 0x8000000, which leads to isIncoming being read.
        boolean notFollowedOrPorn;
        int followHiddenVisibility;
        if ((dirtyFlags & 0x5640L) != 0L) {
            if (notFollowed) {
                notFollowedOrPorn = true;
            } else {
                notFollowedOrPorn = pornFlagValue;
            }
            if ((0x4440L & dirtyFlags) != 0L) {
                dirtyFlags |= notFollowedOrPorn ? 67108864L : 33554432L;
            }
            if ((dirtyFlags & 0x5640L) != 0L) {
                dirtyFlags |= notFollowedOrPorn ? 268435456L : 134217728L;
            }
            if ((0x4440L & dirtyFlags) != 0L && notFollowedOrPorn) {
                followHiddenVisibility = 8;
            } else {
                followHiddenVisibility = 0;
            }
        } else {
            notFollowedOrPorn = false;
            followHiddenVisibility = 0;
        }
        // isIncoming is read only when a result needs it: bit 0x8000000 (follow test false) for
        // hideOrMute, or bit 0x2000000000000000 (matching false) for levelIcon and filterIcon.
        boolean muteEnabledValue;
        if ((dirtyFlags & 0x2000000008000000L) != 0L) {
            muteEnabledValue = ViewDataBinding.safeUnbox(mMuteEnabled);
        } else {
            muteEnabledValue = false;
        }
        int frontCameraBlurVisibility;
        // connecting is read again when matching is false or video is enabled, the two cases in
        // which durationText and giftButton depend on it.
        if ((dirtyFlags & 0x10000800000000L) != 0L) {
            frontCameraBlurValue = ViewDataBinding.safeUnbox(mFrontCameraBlur);
            if ((dirtyFlags & 0x800000000L) != 0L) {
                dirtyFlags |= frontCameraBlurValue ? 65536L : 32768L;
            }
            if ((dirtyFlags & 0x5240L) != 0L) {
                if (frontCameraBlurValue) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
            if ((dirtyFlags & 0x5000L) != 0L) {
                dirtyFlags |= frontCameraBlurValue ? 72057594037927936L : 36028797018963968L;
            }
            if ((dirtyFlags & 0x5040L) != 0L) {
                if (frontCameraBlurValue) {
                    dirtyFlagsExt |= 0x100L;
                } else {
                    dirtyFlagsExt |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x800000000L) != 0L) {
                // With matching false, connecting true gives 0 and false gives 8; with matching
                // true this value is not used, because pornOrBlurVisibility takes 8 directly.
                frontCameraBlurVisibility = frontCameraBlurValue ? 0 : 8;
            } else {
                frontCameraBlurVisibility = 0;
            }
        } else {
            frontCameraBlurVisibility = 0;
        }
        // hideOrMute adds isIncoming to the follow test; its false branch sets 0x200000000000,
        // which makes connecting be read for muteCheckBox.
        long hideOrMuteFlags = dirtyFlags & 0x5640L;
        boolean hideOrMute;
        if (hideOrMuteFlags != 0L) {
            if (notFollowedOrPorn) {
                hideOrMute = true;
            } else {
                hideOrMute = muteEnabledValue;
            }
            if (hideOrMuteFlags != 0L) {
                dirtyFlags |= hideOrMute ? 70368744177664L : 35184372088832L;
            }
        } else {
            hideOrMute = false;
        }
        int pornOrBlurVisibility;
        if ((dirtyFlags & 0x5040L) != 0L) {
            pornOrBlurVisibility = pornFlagValue ? 8 : frontCameraBlurVisibility;
        } else {
            pornOrBlurVisibility = 0;
        }
        // giftButton shows only when isVideoEnabled and connecting are both true.
        long blurWhileCallingFlags = dirtyFlags & 0x5002L;
        int blurWhileCallingVisibility;
        if (blurWhileCallingFlags != 0L) {
            boolean blurWhileCalling;
            if (videoCallingValue) {
                blurWhileCalling = frontCameraBlurValue;
            } else {
                blurWhileCalling = false;
            }
            if (blurWhileCallingFlags != 0L) {
                dirtyFlags |= blurWhileCalling ? 4194304L : 2097152L;
            }
            blurWhileCallingVisibility = blurWhileCalling ? 0 : 8;
        } else {
            blurWhileCallingVisibility = 0;
        }
        // matching true overrides isIncoming here, so levelIcon and filterIcon are GONE when
        // either is true; example: both false give 0.
        long muteHiddenFlags = dirtyFlags & 0x4240L;
        int muteHiddenVisibility;
        if (muteHiddenFlags != 0L) {
            if (pornFlagValue) {
                muteEnabledValue = true;
            }
            if (muteHiddenFlags != 0L) {
                dirtyFlags |= muteEnabledValue ? 16777216L : 8388608L;
            }
            muteHiddenVisibility = muteEnabledValue ? 8 : 0;
        } else {
            muteHiddenVisibility = 0;
        }
        // Reached when hideOrMute is false, where connecting alone decides muteCheckBox; when
        // hideOrMute is true the value is not needed.
        if ((dirtyFlags & 0x200000000000L) != 0L) {
            frontCameraBlurValue = ViewDataBinding.safeUnbox(mFrontCameraBlur);
            if ((dirtyFlags & 0x800000000L) != 0L) {
                dirtyFlags |= frontCameraBlurValue ? 65536L : 32768L;
            }
            if ((dirtyFlags & 0x5240L) != 0L) {
                if (frontCameraBlurValue) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
            if ((dirtyFlags & 0x5000L) != 0L) {
                dirtyFlags |= frontCameraBlurValue ? 72057594037927936L : 36028797018963968L;
            }
            if ((dirtyFlags & 0x5040L) != 0L) {
                if (frontCameraBlurValue) {
                    dirtyFlagsExt |= 0x100L;
                } else {
                    dirtyFlagsExt |= 0x80L;
                }
            }
        }
        // muteCheckBox shows only when muted is true and matching, isIncoming and connecting are
        // all false; example: muted true with the others null gives hidden false and visibility 0.
        long hiddenFlags = dirtyFlags & 0x5640L;
        int hiddenVisibility;
        if (hiddenFlags != 0L) {
            boolean hidden;
            if (hideOrMute) {
                hidden = true;
            } else {
                hidden = frontCameraBlurValue;
            }
            if (hiddenFlags != 0L) {
                dirtyFlags |= hidden ? 1073741824L : 536870912L;
            }
            if (hidden) {
                hiddenVisibility = 8;
            } else {
                hiddenVisibility = 0;
            }
        } else {
            hiddenVisibility = 0;
        }
        // speakerCheckBox gets 8 by two routes: extended bit 0x80, set when connecting is false,
        // gives 8 here, and connecting true gives 8 in the check further down.
        int blurHiddenVisibility = (dirtyFlagsExt & 0x80L) != 0L ? 8 : 0;
        // connecting true sets 0x1000000000000, which derives notPornFlag again so the
        // heartLoadingView test below sees the current inverse of matching.
        if ((dirtyFlags & 0x1000000000000L) != 0L) {
            notPornFlag = !pornFlagValue;
            if ((dirtyFlags & 0x4140L) != 0L) {
                if (notPornFlag) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x4040L) != 0L) {
                dirtyFlags |= notPornFlag ? 4294967296L : 2147483648L;
            }
            if ((dirtyFlags & 0x5040L) != 0L) {
                if (notPornFlag) {
                    dirtyFlags |= 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000L;
                }
            }
        }
        // blurWithoutPorn is connecting true with matching false; its true branch sets extended
        // bit 0x400, the trigger for reading isIncoming.
        long blurWithoutPornFlags = dirtyFlags & 0x5240L;
        boolean blurWithoutPorn;
        if (blurWithoutPornFlags != 0L) {
            if (frontCameraBlurValue) {
                blurWithoutPorn = notPornFlag;
            } else {
                blurWithoutPorn = false;
            }
            if (blurWithoutPornFlags != 0L) {
                dirtyFlagsExt |= blurWithoutPorn ? 1024L : 512L;
            }
        } else {
            blurWithoutPorn = false;
        }
        if ((dirtyFlags & 0x5040L) != 0L) {
            if (frontCameraBlurValue) {
                blurHiddenVisibility = 8;
            }
        } else {
            blurHiddenVisibility = 0;
        }
        // Bit 0x20000 is only set when matching is true, so cameraOn is read only then; cameraOn
        // true gives 8, and false or null gives 0.
        long speakerOnFlags = dirtyFlags & 0x20000L;
        int speakerVisibility;
        if (speakerOnFlags != 0L) {
            boolean speakerOff = !ViewDataBinding.safeUnbox(mSpeakerOn);
            if (speakerOnFlags != 0L) {
                dirtyFlags |= speakerOff ? 17179869184L : 8589934592L;
            }
            if (!speakerOff) {
                speakerVisibility = 8;
            } else {
                speakerVisibility = 0;
            }
        } else {
            speakerVisibility = 0;
        }
        boolean notMuteEnabled;
        if ((dirtyFlagsExt & 0x400L) != 0L) {
            notMuteEnabled = !ViewDataBinding.safeUnbox(mMuteEnabled);
        } else {
            notMuteEnabled = false;
        }
        boolean notFrontCameraBlur;
        if ((dirtyFlags & 0x4000000000000L) != 0L) {
            notFrontCameraBlur = !frontCameraBlurValue;
        } else {
            notFrontCameraBlur = false;
        }
        // matching false forces 8; example: matching true with cameraOn false keeps 0, so the
        // three views under mask 0x4140 show.
        if ((dirtyFlags & 0x4140L) != 0L) {
            if (notPornFlag) {
                speakerVisibility = 8;
            }
        } else {
            speakerVisibility = 0;
        }
        // tipText shows only when matching and connecting are both false; a false notPornFlag
        // clears notFrontCameraBlur before the test.
        long unblurredFlags = dirtyFlags & 0x5040L;
        int unblurredVisibility;
        if (unblurredFlags != 0L) {
            if (!notPornFlag) {
                notFrontCameraBlur = false;
            }
            if (unblurredFlags != 0L) {
                dirtyFlags |= notFrontCameraBlur ? 17592186044416L : 8796093022208L;
            }
            unblurredVisibility = notFrontCameraBlur ? 0 : 8;
        } else {
            unblurredVisibility = 0;
        }
        // heartLoadingView shows only when connecting is true and matching and isIncoming are
        // false; notMuteEnabled was read only if extended bit 0x400 was set, and it is cleared
        // here otherwise.
        long blurTipLayerFlags = dirtyFlags & 0x5240L;
        int blurTipLayerVisibility;
        if (blurTipLayerFlags != 0L) {
            if (!blurWithoutPorn) {
                notMuteEnabled = false;
            }
            if (blurTipLayerFlags != 0L) {
                dirtyFlags |= notMuteEnabled ? 274877906944L : 137438953472L;
            }
            blurTipLayerVisibility = notMuteEnabled ? 0 : goneVisibility;
        } else {
            blurTipLayerVisibility = 0;
        }
        // Apply phase: each group updates its views only when its mask matched, so views whose
        // inputs did not change are left alone.
        if ((dirtyFlags & 0x4050L) != 0L) {
            this.muteButton.setVisibility(frontCameraVisibility);
        }
        // The same nickName fills both coinText and priceText, and the same header path goes to
        // both avatarImage and coverImage.
        if ((dirtyFlags & 0x4008L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, cityText);
            ImageView avatarImage = this.avatarImage;
            ViewBindingAdapters.setImagePath(avatarImage, userHeader, AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.logo), null);
            ImageView coverImage = this.coverImage;
            ViewBindingAdapters.setImagePath(coverImage, userHeader, AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.logo), null);
            TextViewBindingAdapter.setText(this.coinText, nickName);
            TextViewBindingAdapter.setText(this.priceText, nickName);
        }
        if ((0x4440L & dirtyFlags) != 0L) {
            this.hangUpButton.setVisibility(followHiddenVisibility);
            this.imageFollow.setVisibility(followHiddenVisibility);
            this.genderIcon.setVisibility(followHiddenVisibility);
            this.vipIcon.setVisibility(followHiddenVisibility);
        }
        if ((dirtyFlags & 0x5640L) != 0L) {
            this.muteCheckBox.setVisibility(hiddenVisibility);
        }
        // These four views share mask 0x5040: matching, connecting and the full-pass bit.
        if ((dirtyFlags & 0x5040L) != 0L) {
            this.speakerCheckBox.setVisibility(blurHiddenVisibility);
            this.durationText.setVisibility(pornOrBlurVisibility);
            this.roundProgressView.setVisibility(pornOrBlurVisibility);
            this.tipText.setVisibility(unblurredVisibility);
        }
        if ((dirtyFlags & 0x4802L) != 0L) {
            this.cameraLayer.setVisibility(blurTipVisibility);
        }
        if ((dirtyFlags & 0x4002L) != 0L) {
            this.confirmButton.setVisibility(videoCallingVisibility);
        }
        // Accept and refuse: the called side only (cameraOn false), while it rings (matching).
        if ((dirtyFlags & 0x4140L) != 0L) {
            this.cameraToggleIcon.setVisibility(speakerVisibility);
            this.callAccept.setVisibility(speakerVisibility);
            this.callRefuse.setVisibility(speakerVisibility);
        }
        // Views given pornFlagVisibility or notPornFlagHiddenVisibility show while matching is
        // true; those given pornFlagHiddenVisibility show while it is false.
        if ((dirtyFlags & 0x4040L) != 0L) {
            this.speakerIcon.setVisibility(pornFlagVisibility);
            this.answerButton.setVisibility(pornFlagHiddenVisibility);
            this.backgroundImage.setVisibility(pornFlagHiddenVisibility);
            this.coverImage.setVisibility(pornFlagVisibility);
            this.mPornTipView.setVisibility(pornFlagHiddenVisibility);
            this.priceText.setVisibility(pornFlagVisibility);
            this.remoteView.setVisibility(pornFlagHiddenVisibility);
            this.hintText.setVisibility(notPornFlagHiddenVisibility);
        }
        // Only invalidateAll sets 0x4000, so the half-width local video container and the top
        // guideline are set once per full pass, never by a variable change.
        if ((0x4000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setScreenWidthPercent(this.localVideoContainer, 0.5F);
            // top offset: status bar height plus 20 units
            this.topGuideline.setGuidelineBegin(AndroidUtilsKt.getStatusBarHeight() + AndroidUtilsKt.toScreenPixels(20));
        }
        if ((dirtyFlags & 0x5240L) != 0L) {
            this.heartLoadingView.setVisibility(blurTipLayerVisibility);
        }
        // The follow flag (speakerOn) shows on imageFollow; translate keeps its own word.
        if ((0x6000L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.imageFollow, followDrawable);
        }
        if ((dirtyFlags & 0x4240L) != 0L) {
            this.levelIcon.setVisibility(muteHiddenVisibility);
            this.filterIcon.setVisibility(muteHiddenVisibility);
        }
        if ((dirtyFlags & 0x5002L) != 0L) {
            this.giftButton.setVisibility(blurWhileCallingVisibility);
        }
        // skipButton's width percent depends on connecting alone and is applied again on bit
        // 0x1000 or a full pass.
        if ((dirtyFlags & 0x5000L) != 0L) {
            ViewBindingAdapters.setMatchConstraintPercentWidth(this.skipButton, blurPercent);
        }
        // hintText's text comes from the name field, while its visibility is set earlier from
        // matching.
        if ((dirtyFlags & 0x4080L) != 0L) {
            TextViewBindingAdapter.setText(this.hintText, mMessageText);
        }
    }
    /**
     * Two 64-bit words: the low bits of mDirtyFlags stand for variables plus the full-pass bit,
     * and the higher bits of both words are branch records made within a pass. The all-ones start
     * is replaced by invalidateAll in the constructor.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    public long mDirtyFlagsExt = 0xffffffffffffffffL;
}
