/*
 * Binds a MessageCallStatus.Status and an Integer call state onto a LinearLayout holding an icon
 * and a label. Each setter only stores its value, sets bit 0x1 or 0x2 in mDirtyFlags and requests
 * a rebind. executeBindings then recomputes the icon drawable, label colour and icon tint from the
 * status, and the start and end margins from the state. Bit 0x8 is a full refresh and is the only
 * bit that also reapplies a fixed horizontal padding. Neither input is observed, so changing
 * fields inside a Status already set shows nothing until a setter is called again.
 */
package com.syravel.chat.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.syravel.chat.R;
import com.syravel.chat.common.rong.provider.MessageCallStatus;

import app.coroutine.ViewBindingAdapters;

public class ItemCallStatusBindingImpl extends ItemCallStatusBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ItemCallStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are expected: the root LinearLayout at index 0, the icon at 1 and the label
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemCallStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots means nothing is registered for change events, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // Setting 0x8 here makes the first pass fill every view, including the padding that no
        // setter triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Ids 97 and 52 route to the status and state setters. Ids outside the three listed return
        // false and change nothing.
        if (97 == variableId) {
            setCallStatus((MessageCallStatus.Status) variable);
        }
        else if (52 == variableId) {
            setCallState((Integer) variable);
        }
        else if (6 == variableId) {
            setIcon((Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallStatus(@Nullable MessageCallStatus.Status CallStatus) {
        // Only the reference is stored and no listener is attached, unlike the layouts that call
        // updateRegistration.
        this.callStatus = CallStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setCallState(@Nullable Integer CallState) {
        this.callState = CallState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public void setIcon(@Nullable Drawable Icon) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, under the same lock as the setters. A
        // setter that runs during the pass is therefore kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageCallStatus.Status callStatus = this.callStatus;
        String callStatusStatus = null;
        String callStatusType = null;
        boolean callStatusTypeEquals1 = false;
        Integer callState = this.callState;
        int androidxDatabindingViewDataBindingSafeUnboxCallState1Int0 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxCallState1Int = 0;
        Drawable iconAndroidxAppcompatContentResAppCompatResourcesGetDrawableIconViewContextRcConversationListMsgSendCallVoiceIconAndroidxAppcompatContentResAppCompatResourcesGetDrawableIconViewContextRcConversationListMsgSendCallVideo = null;
        int callStatusTypeEquals1TrueLabelViewAndroidColorMainTextColorLabelViewAndroidColorWhiteCom = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxCallState1Int1 = false;
        int callStatusTypeEquals1TrueIconViewAndroidColorMainTextColorIconViewAndroidColorWhiteCom = 0;
        boolean callStatusStatusEquals1 = false;

        // 0x9 is the status bit plus the full-refresh bit. TextUtils.equals treats null as unequal
        // to "1", so a null Status, type or status falls through to the video drawable and the
        // white colours.
        if ((dirtyFlags & 0x9L) != 0) {



                    if (callStatus != null) {
                        // read CallStatus.type
                        callStatusType = callStatus.getType();
                        // read CallStatus.status
                        callStatusStatus = callStatus.getStatus();
                    }

                    // read CallStatus.type equals "1"
                    callStatusTypeEquals1 = TextUtils.equals(callStatusType, "1");
                    // read CallStatus.status equals "1"
                    callStatusStatusEquals1 = TextUtils.equals(callStatusStatus, "1");
            if((dirtyFlags & 0x9L) != 0) {
                // Type "1" selects rc_conversation_list_msg_send_call_voice. Any other type, for
                // example "2", selects rc_conversation_list_msg_send_call_video.
                if(callStatusTypeEquals1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Status "1" picks R.color.main_text_color for both the label text and the icon tint.
            // Anything else picks R.color.white for the label but android.R.color.white for the
            // tint, which are two separate resources.
            if((dirtyFlags & 0x9L) != 0) {
                if(callStatusStatusEquals1) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                    // read CallStatus.type equals "1" ? @drawable/rc_conversation_list_msg_send_call_voice : @drawable/rc_conversation_list_msg_send_call_video
                    iconAndroidxAppcompatContentResAppCompatResourcesGetDrawableIconViewContextRcConversationListMsgSendCallVoiceIconAndroidxAppcompatContentResAppCompatResourcesGetDrawableIconViewContextRcConversationListMsgSendCallVideo = ((callStatusTypeEquals1) ? (AppCompatResources.getDrawable(iconView.getContext(), R.drawable.rc_conversation_list_msg_send_call_voice)) : (AppCompatResources.getDrawable(iconView.getContext(), R.drawable.rc_conversation_list_msg_send_call_video)));


                    // read CallStatus.status equals "1" ? @color/main_text_color : @color/white
                    callStatusTypeEquals1TrueLabelViewAndroidColorMainTextColorLabelViewAndroidColorWhiteCom = ((callStatusStatusEquals1) ? (getColorFromResource(labelView, R.color.main_text_color)) : (getColorFromResource(labelView, R.color.white)));


                    // read CallStatus.status equals "1" ? @color/main_text_color : @android:color/white
                    callStatusTypeEquals1TrueIconViewAndroidColorMainTextColorIconViewAndroidColorWhiteCom = ((callStatusStatusEquals1) ? (getColorFromResource(iconView, R.color.main_text_color)) : (getColorFromResource(iconView, android.R.color.white)));
        }
        // 0xa is the state bit plus the full-refresh bit. safeUnbox turns a null state into 0, so
        // only a state of exactly 2 gives end margin 30 and start margin 0. A state of 1, 0 or
        // null gives start margin 30 and end margin 0.
        if ((dirtyFlags & 0xaL) != 0) {



                    // read safeUnbox(callState) == 2
                    androidxDatabindingViewDataBindingSafeUnboxCallState1Int1 = ViewDataBinding.safeUnbox(callState) == 2;
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxCallState1Int1) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }


                    // read safeUnbox(callState) == 2 ? 30 : 0
                    androidxDatabindingViewDataBindingSafeUnboxCallState1Int0 = ((androidxDatabindingViewDataBindingSafeUnboxCallState1Int1) ? (30) : (0));
                    // read safeUnbox(callState) == 2 ? 0 : 30
                    androidxDatabindingViewDataBindingSafeUnboxCallState1Int = ((androidxDatabindingViewDataBindingSafeUnboxCallState1Int1) ? (0) : (30));
        }
        // Drawable, label colour and tint are applied together under 0x9, so they reflect the same
        // Status snapshot.
        if ((dirtyFlags & 0x9L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.iconView, iconAndroidxAppcompatContentResAppCompatResourcesGetDrawableIconViewContextRcConversationListMsgSendCallVoiceIconAndroidxAppcompatContentResAppCompatResourcesGetDrawableIconViewContextRcConversationListMsgSendCallVideo);
            this.labelView.setTextColor(callStatusTypeEquals1TrueLabelViewAndroidColorMainTextColorLabelViewAndroidColorWhiteCom);
            // image tint lists need API 21
            if (getBuildSdkInt() >= 21) {

                this.iconView.setImageTintList(Converters.convertColorToColorStateList(callStatusTypeEquals1TrueIconViewAndroidColorMainTextColorIconViewAndroidColorWhiteCom));
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Both margins are written on every pass, so switching state moves the 30 from one
            // side to the other and zeroes the opposite side.
            ViewBindingAdapters.setLayoutMarginEnd(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxCallState1Int0);
            ViewBindingAdapters.setLayoutMarginStart(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxCallState1Int);
        }
        // Only 0x8 is checked here. The padding of 12 is therefore set on the first pass and after
        // invalidateAll, never by setCallStatus or setCallState.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewBindingAdapters.setHorizontalPadding(this.mboundView0, 12);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
