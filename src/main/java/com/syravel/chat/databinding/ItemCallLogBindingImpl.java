/*
 * Binds one CallLogUIModel to a call log row made of an avatar image, a call type icon and two
 * text views. setCallLog, or a property change on the model, sets bits in mDirtyFlags and requests
 * a rebind. executeBindings later takes those bits, reads only the model getters whose bits are
 * set, and pushes the results into the views. Bit 0x1 stands for the whole model, 0x2 to 0x10 each
 * stand for one property, and 0x20 is a full refresh from invalidateAll. Each view update is
 * guarded by a mask that combines its property bit with 0x1 and 0x20.
 */
package com.syravel.chat.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.call.CallLogUIModel;

import app.binding.ViewBindingAdapters;

import io.common.widget.shape.view.ShapedImageView;


public class ItemCallLogBindingImpl extends ItemCallLogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemCallLogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is told to expect five views, the root plus the four passed on below, and
        // returns them in an array indexed 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemCallLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which setCallLog fills with the model.
        super(bindingComponent, root, 1
            , (ShapedImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.avatarImage.setTag(null);
        this.statusIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Only 0x20 is set at this point, and every mask below includes it. The first
        // executeBindings therefore fills all four views even before a model is set, showing null
        // text, the video icon and the hint colour.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // 116 is the id of the only variable this layout accepts. Any other id leaves the binding
        // untouched and returns false.
        if (116 == variableId) {
            setCallLog((CallLogUIModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallLog(@Nullable CallLogUIModel CallLog) {
        // Moves the slot-0 listener onto the new model, so its later property changes come back
        // through onFieldChange with localFieldId 0.
        updateRegistration(0, CallLog);
        this.mCallLog = CallLog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCallLogFieldChange((CallLogUIModel) object, fieldId);
        }
        return false;
    }
    public final boolean onCallLogFieldChange(CallLogUIModel CallLog, int fieldId) {
        // Field id 0 sets the same bit as replacing the model, so every view is refreshed. The
        // other ids each set one bit. For example, 105 sets 0x2, which only the 0x23 mask
        // contains, so only the avatar is re-read.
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
        else if (fieldId == 10) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the same lock the setters use. A bit set while this
        // method runs therefore stays in mDirtyFlags for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String callLogUserHeader = null;
        int callLogCallType = 0;
        String callLogNickName = null;
        String callLogStatus = null;
        int colorFF4747TimeTextCom = 0;
        CallLogUIModel callLog = this.mCallLog;
        boolean callLogStatusContainsAnswered = false;
        Drawable callLogCallTypeInt1StatusIconAndroidDrawableIcCallLogVoiceStatusIconAndroidDrawableIcCallLogVideo = null;
        boolean callLogCallTypeInt1 = false;

        // 0x3f is every bit a setter or invalidateAll can set, so this skips all getter calls when
        // nothing is pending.
        if ((dirtyFlags & 0x3fL) != 0) {


            if (((dirtyFlags & 0x23L) != 0)) {
                    if (callLog != null) {
                        // read callLog.userHeader
                        callLogUserHeader = callLog.getUserHeader();
                    }
            }
            // Call type 1 selects ic_call_log_voice. Any other value selects ic_call_log_video,
            // including the 0 left when the model is null.
            if (((dirtyFlags & 0x25L) != 0)) {
                    if (callLog != null) {
                        // read callLog.callType
                        callLogCallType = callLog.getCallType();
                    }


                    // read (callLog.callType) == (1)
                    callLogCallTypeInt1 = (callLogCallType) == (1);
                if((dirtyFlags & 0x25L) != 0) {
                    if(callLogCallTypeInt1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read (callLog.callType) == (1) ? @drawable/ic_call_log_voice : @drawable/ic_call_log_video
                    callLogCallTypeInt1StatusIconAndroidDrawableIcCallLogVoiceStatusIconAndroidDrawableIcCallLogVideo = ((callLogCallTypeInt1) ? (AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.ic_call_log_voice)) : (AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.ic_call_log_video)));
            }
            if (((dirtyFlags & 0x29L) != 0)) {
                    if (callLog != null) {
                        // read callLog.nickName
                        callLogNickName = callLog.getNickName();
                    }
            }
            // Status text is matched with a case-sensitive contains. "Answered call" gets
            // R.color.colorFF4747, while "answered", "Missed" or a null status get
            // R.color.hint_text_color_dark.
            if (((dirtyFlags & 0x31L) != 0)) {
                    if (callLog != null) {
                        // read callLog.status
                        callLogStatus = callLog.getStatus();
                    }


                    // read callLog.status.contains("Answered")
                    if (callLogStatus != null) {
                        callLogStatusContainsAnswered = callLogStatus.contains("Answered");
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(callLogStatusContainsAnswered) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read callLog.status.contains("Answered") ? @color/colorFF4747 : @color/hint_text_color_dark
                    colorFF4747TimeTextCom = ((callLogStatusContainsAnswered) ? (getColorFromResource(timeText, R.color.colorFF4747)) : (getColorFromResource(timeText, R.color.hint_text_color_dark)));
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Called through its full name because the imported ViewBindingAdapters is a different
            // class in app.binding. R.drawable.header_default, resolved from the avatar's context,
            // is passed as the third argument.
            app.coroutine.ViewBindingAdapters.setImagePath(this.avatarImage, callLogUserHeader,
                AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.header_default), null);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            ViewBindingAdapters.bindSrcDrawable(this.statusIcon, callLogCallTypeInt1StatusIconAndroidDrawableIcCallLogVoiceStatusIconAndroidDrawableIcCallLogVideo);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, callLogNickName);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.timeText, callLogStatus);
            this.timeText.setTextColor(colorFF4747TimeTextCom);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
