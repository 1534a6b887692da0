/*
 * Binds a sign-in dialog layout to one Boolean and recolors its submit button from that value. The
 * constructor maps the views into a 7-slot array, passes them to DialogSignInBinding and queues a
 * first rebind through invalidateAll. setSignedIn, or setVariable with id 29, stores the value and
 * sets dirty bit 0x1. executeBindings later takes and clears the bits under the lock and, when bit
 * 0x1 or 0x2 is set, resolves two colors from resources and applies them. No observable fields are
 * tracked, so only setter calls change the button.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syravel.chat.R;

import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedConstraintLayout;

import app.coroutine.RoundTextBinding;

public class DialogSignInBindingImpl extends DialogSignInBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 0 and 1 are absent, so mapBindings fills the root and the submit button from their
     * binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivHeader, 2);
        sViewsWithIds.put(R.id.tvTips_01, 3);
        sViewsWithIds.put(R.id.tvTips_02, 4);
        sViewsWithIds.put(R.id.rvList, 5);
        sViewsWithIds.put(R.id.tvSignInDays, 6);
    }
    // views
    @NonNull
    public final ShapedConstraintLayout mboundView0;

    public DialogSignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots cover indexes 0 to 6, and tvSignInDays uses the highest one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DialogSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[5]
            , (RTextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ShapedConstraintLayout) bindings[0];
        // The tags on the two tagged views are cleared once mapBindings has used them to fill
        // slots 0 and 1.
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the button gets its not-signed-in colors on the first pass even if
        // setSignedIn is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which folds any pending 0x1 into 0x2. Both bits fall
                // under the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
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
        // 29 is the binding id of the "signedIn" variable
        if (29 == variableId) {
            // A value that is not a Boolean throws ClassCastException here. Any other id returns
            // false.
            setSignedIn((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSignedIn(@Nullable Boolean SignedIn) {
        this.signedIn = SignedIn;
        synchronized(this) {
            // Set under the lock that executeBindings takes, so a change made during a pass is
            // kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the snapshot and clears the flags together, so a setSignedIn call after this
            // line schedules a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean signedIn = this.signedIn;

        int submitButtonBackgroundColor = 0;
        int submitButtonTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                    // safeUnbox gives false for null, so an unset value renders the same as false.
                    boolean safeUnboxSignedIn = ViewDataBinding.safeUnbox(signedIn);
                if((dirtyFlags & 0x3L) != 0) {
                    if(safeUnboxSignedIn) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
                // signed in: grey background, hint text; otherwise primary background, white text
                submitButtonBackgroundColor = ViewDataBinding.getColorFromResource(this.submitButton,
                        safeUnboxSignedIn ? R.color.colorF0F0F0 : R.color.colorPrimary);
                // getColorFromResource resolves the color id through the button's own context.
                submitButtonTextColor = ViewDataBinding.getColorFromResource(this.submitButton,
                        safeUnboxSignedIn ? R.color.hint_text_color : R.color.white);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Text color and background both come from the same snapshot, so they match each other
            // after every pass.
            this.submitButton.setTextColor(submitButtonTextColor);
            RoundTextBinding.setBackgroundNormal(this.submitButton, submitButtonBackgroundColor);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signedIn
        flag 1 (0x2L): null
    flag mapping end*/
}
