/*
 * Binds a sex-filter dialog layout to one String variable and turns that value into the selected
 * state of three option texts. The constructor maps the layout's views into a 13-slot array,
 * passes them to the base class and calls invalidateAll so that a first rebind is queued. setSex,
 * or setVariable with id 89, stores the value and sets dirty bit 0x1. executeBindings later takes
 * and clears the bits under the lock and, when either known bit is set, marks one or none of
 * allText, maleText and femaleText as selected. No observable fields are watched, so only setter
 * calls trigger updates.
 */
package com.syravel.chat.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;

import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedConstraintLayout;

import app.coroutine.RoundTextBinding;

public class DialogSexFilterBindingImpl extends DialogSexFilterBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout id to its slot in the bindings array. Slots 0 to 3 are absent, so
     * mapBindings fills the root and the three option texts from their binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.ivSexFilter, 5);
        sViewsWithIds.put(R.id.clSexBoth, 6);
        sViewsWithIds.put(R.id.ivSexBoth, 7);
        sViewsWithIds.put(R.id.clSexFemale, 8);
        sViewsWithIds.put(R.id.ivSexFemale, 9);
        sViewsWithIds.put(R.id.clSexMale, 10);
        sViewsWithIds.put(R.id.ivSexMan, 11);
        sViewsWithIds.put(R.id.tvAccept, 12);
    }
    // views
    @NonNull
    public final ShapedConstraintLayout mboundView0;

    public DialogSexFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest slot used in sViewsWithIds, which is 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public DialogSexFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[10]
            , (ImageView) bindings[7]
            , (ImageView) bindings[9]
            , (ImageView) bindings[5]
            , (ImageView) bindings[11]
            , (RTextView) bindings[1]
            , (RTextView) bindings[2]
            , (RTextView) bindings[3]
            , (RTextView) bindings[12]
            , (TextView) bindings[4]
            );
        // mapBindings read the binding tags to fill slots 0 to 3. They are cleared here because
        // the views are now held in fields.
        this.mboundView0 = (ShapedConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.allText.setTag(null);
        this.maleText.setTag(null);
        this.femaleText.setTag(null);
        setRootTag(root);
        // Sets dirty bit 0x2, so the first executeBindings runs even before setSex is called.
        // Because sex is still null at that point, no option is selected.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs the flags, so any pending 0x1 is folded into the full-rebind bit
        // 0x2. executeBindings treats both bits the same way through its 0x3 mask.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 89 is the binding id of the "sex" variable
        if (89 == variableId) {
            // A value that is not a String fails this cast with ClassCastException. Any other id
            // returns false, which tells the caller that the variable is not part of this layout.
            setSex((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSex(@Nullable String Sex) {
        this.mSex = Sex;
        synchronized(this) {
            // Set under the same lock that executeBindings uses, so a change made while bindings
            // run is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        // The views are not updated here. They change only when the queued rebind calls
        // executeBindings.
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
            // Copies and clears the flags in one locked step. A setter that runs after this point
            // re-marks the binding and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String sex = mSex;
        boolean sexEqual1 = false;
        boolean sexEqual0 = false;
        boolean sexEqual = false;

        // TextUtils.equals treats null as unequal to any string. A null sex therefore makes all
        // three comparisons false and leaves every option unselected.
        if ((dirtyFlags & 0x3L) != 0) {
                sexEqual1 = TextUtils.equals(sex, "1");
                sexEqual = TextUtils.equals(sex, "");
                sexEqual0 = TextUtils.equals(sex, "0");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // An empty string selects allText, "0" selects maleText and "1" selects femaleText.
            // For example, setSex("1") sets only sexEqual1, so femaleText alone is selected; a
            // value such as "2" clears all three.
            RoundTextBinding.setStateSelected(this.allText, sexEqual);
            RoundTextBinding.setStateSelected(this.maleText, sexEqual0);
            RoundTextBinding.setStateSelected(this.femaleText, sexEqual1);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sex
        flag 1 (0x2L): null
    flag mapping end*/
}
