/*
 * Binds a MyTaskCenterViewModel to the room layout, where the only expression ties loadingIcon's
 * visibility to viewModel.signedIn. setViewModel and onEmptyChanged set bits in mDirtyFlags and
 * request a rebind. executeBindings then snapshots the bits, re-registers the signedIn field and
 * shows the icon unless the value is true.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syravel.chat.R;

public class FragmentRoomBindingImpl extends FragmentRoomBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_head, 2);
        sViewsWithIds.put(R.id.tv_head, 3);
        sViewsWithIds.put(R.id.rtv_create_room, 4);
        sViewsWithIds.put(R.id.magic_tab, 5);
        sViewsWithIds.put(R.id.vp_content, 6);
        sViewsWithIds.put(R.id.layoutNoData, 7);
        sViewsWithIds.put(R.id.empty_image, 8);
        sViewsWithIds.put(R.id.empty_text, 9);
        sViewsWithIds.put(R.id.retry_button, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills 11 slots, one more than the highest index, 10, used by the casts.
     */
    public FragmentRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for viewModel.signedIn.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (io.common.widget.roundview.RTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.loadingIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit, included in the 0x7 mask that executeBindings
                // tests.
                mDirtyFlags = 0x4L;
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
        // 99 is the only accepted variable id; other ids return false and are ignored.
        if (99 == variableId) {
            setViewModel((com.syravel.chat.module.task.MyTaskCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syravel.chat.module.task.MyTaskCenterViewModel viewModel) {
        // Written before bit 0x2 is set, so the next pass reads the new model and moves the
        // registration to its signedIn field.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEmptyChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Handles slot 0, viewModel.signedIn. fieldId 0 is ObservableField's whole-value notification
     * and sets bit 0x1; other ids leave the binding clean.
     */
    public final boolean onEmptyChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSignedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes made during the pass schedule another
            // one.
            mDirtyFlags = 0;
        }
        int viewModelSignedInGetViewIsGONEViewIsVISIBLE = 0;
        // viewModel.signedIn.get()
        boolean viewModelSignedInGet = false;
        // viewModel
        com.syravel.chat.module.task.MyTaskCenterViewModel viewModel = this.viewModel;
        // viewModel.signedIn
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSignedIn = null;


        // Any of the three bits rereads signedIn, since it feeds the only expression.
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel.signedIn
                viewModelSignedIn = (viewModel != null) ? viewModel.getSignedIn() : null;
                updateRegistration(0, viewModelSignedIn);
                // read viewModel.signedIn.get()
                viewModelSignedInGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelSignedIn != null) ? viewModelSignedIn.get() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelSignedInGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.signedIn.get() ? View.GONE : View.VISIBLE
                viewModelSignedInGetViewIsGONEViewIsVISIBLE = ((viewModelSignedInGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Visibility is written only when a bit was set; otherwise loadingIcon keeps whatever
            // state it already has.
            this.loadingIcon.setVisibility(viewModelSignedInGetViewIsGONEViewIsVISIBLE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.signedIn
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.signedIn.get() ? View.GONE : View.VISIBLE
        flag 4 (0x10L): viewModel.signedIn.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
