/*
 * Connects the fill-info form layout to FragmentFillInfoBinding with no data variables. The
 * constructor fills a 12-slot array, taking the root by tag and eleven children by id. It passes
 * them up in base parameter order and queues one pass, which only clears the dirty flag.
 * setVariable reports any id as handled, and no field changes are observed.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;

import io.common.widget.roundview.RTextView;

public class FragmentFillInfoBindingImpl extends FragmentFillInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 11 come from view ids. Slot 0, the root ConstraintLayout, is located by its
     * binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name_tips, 1);
        sViewsWithIds.put(R.id.nickName, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.tv_birthday_tips, 4);
        sViewsWithIds.put(R.id.birthday, 5);
        sViewsWithIds.put(R.id.tv_gender_tips, 6);
        sViewsWithIds.put(R.id.tv_gender_tips2, 7);
        sViewsWithIds.put(R.id.gender, 8);
        sViewsWithIds.put(R.id.female, 9);
        sViewsWithIds.put(R.id.male, 10);
        sViewsWithIds.put(R.id.next, 11);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentFillInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots hold the root plus the eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentFillInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are reordered from slot order. For example, birthday (slot 5) is the first
        // argument, birthdayText, and gender (slot 8) becomes genderIcon, the third.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (View) bindings[9]
            , (ImageView) bindings[8]
            , (View) bindings[3]
            , (View) bindings[10]
            , (RTextView) bindings[11]
            , (EditText) bindings[2]
            , (RTextView) bindings[4]
            , (RTextView) bindings[6]
            , (TextView) bindings[7]
            , (RTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag after mapBindings used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single full-pass flag. hasPendingBindings returns true until
                // executeBindings resets it.
                mDirtyFlags = 0x1L;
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
        // Returns true for any variableId, although no variable is stored.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags, since nothing here is bound to data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
