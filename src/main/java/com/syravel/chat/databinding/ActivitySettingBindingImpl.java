/*
 * Binds the settings screen to a SettingViewModel: each of four switches shows one boolean from
 * the model, and a click asks the model to change that value. setViewModel registers the model as
 * observed field 0, so its later property changes arrive in onFieldChange, which maps each
 * property id to a dirty bit. executeBindings takes the bits under lock, calls only the getters
 * whose bits are set, and updates only the matching switches. Click listeners are attached only on
 * the full-refresh pass and call back into _internalCallbackOnClick.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.syravel.chat.R;
import com.syravel.chat.viewmodel.SettingViewModel;
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

import base.common.app.click.handler.ClickHandler;

import io.common.widget.roundview.RTextView;

public class ActivitySettingBindingImpl extends ActivitySettingBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen ids fill slots 5 to 17. Slots 0 to 4 (the root and the four switches) are
        // located by layout tags, which are cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 5);
        sViewsWithIds.put(R.id.fl_account, 6);
        sViewsWithIds.put(R.id.fl_feedback, 7);
        sViewsWithIds.put(R.id.fl_not_disturb, 8);
        sViewsWithIds.put(R.id.fl_as_friend, 9);
        sViewsWithIds.put(R.id.fl_my_location, 10);
        sViewsWithIds.put(R.id.fl_nearby, 11);
        sViewsWithIds.put(R.id.fl_version, 12);
        sViewsWithIds.put(R.id.tv_version, 13);
        sViewsWithIds.put(R.id.fl_cache, 14);
        sViewsWithIds.put(R.id.tv_cache, 15);
        sViewsWithIds.put(R.id.fl_about_us, 16);
        sViewsWithIds.put(R.id.tv_out_login, 17);
    }
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final View.OnClickListener soundClickListener;
    @Nullable
    public final View.OnClickListener pushClickListener;
    @Nullable
    public final View.OnClickListener locationClickListener;
    @Nullable
    public final View.OnClickListener notDisturbClickListener;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one slot for the observed view model registered in
        // setViewModel.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[16]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[14]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[12]
            , (SwitchButton) bindings[2]
            , (SwitchButton) bindings[1]
            , (SwitchButton) bindings[3]
            , (SwitchButton) bindings[4]
            , (QMUITopBar) bindings[5]
            , (TextView) bindings[15]
            , (RTextView) bindings[17]
            , (TextView) bindings[13]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchPush.setTag(null);
        this.switchSound.setTag(null);
        this.switchLocation.setTag(null);
        this.switchNotDisturb.setTag(null);
        setRootTag(root);
        // The second argument matches a case in _internalCallbackOnClick: 1 sound, 2 push, 3
        // location, 4 not-disturb. The listeners exist before invalidateAll, so the first pass has
        // them to attach.
        pushClickListener = new ClickHandler(this, 2);
        notDisturbClickListener = new ClickHandler(this, 4);
        locationClickListener = new ClickHandler(this, 3);
        soundClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. It is the only bit that attaches click listeners,
                // and every getter mask includes it, so the first pass sets all four switches and
                // their listeners.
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
        // 116 is the view model's variable id; any other id is rejected with false.
        if (116 == variableId) {
            setViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingViewModel ViewModel) {
        // Moves property-change observation from any previous model to this one, so only the
        // current model's changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every getter mask, so a new model refreshes all four switches but does
            // not re-attach listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model registered in setViewModel; no other fields are
        // observed.
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((SettingViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(SettingViewModel ViewModel, int fieldId) {
        // Id 0 means a change of all properties and is handled like a new model. Ids 55, 54, 56
        // and 57 each set one bit for a single property. Returning true has the base class
        // schedule a rebind, while unknown ids return false and cause no pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 57) {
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
        // These default to false, so with a null view model every switch that is refreshed is
        // shown unchecked.
        boolean viewModelHideOnlineStatus = false;
        boolean viewModelShowInNearby = false;
        boolean viewModelMessageNotify = false;
        boolean viewModelDoNotDisturbEnabled = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3fL) != 0) {
                // Each getter runs only if its own bit, the model bit 0x1 or the full bit 0x20 is
                // set. For example, fieldId 57 sets 0x10, which matches only 0x31, so only
                // getShowInNearby runs.
                if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
                    viewModelShowInNearby = viewModel.getShowInNearby();
                }
                if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                    viewModelMessageNotify = viewModel.getMessageNotify();
                }
                if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                    viewModelHideOnlineStatus = viewModel.getHideOnlineStatus();
                }
                if ((dirtyFlags & 0x23L) != 0 && viewModel != null) {
                    viewModelDoNotDisturbEnabled = viewModel.getDoNotDisturbEnabled();
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // switchPush shows hideOnlineStatus, the same value the click handler reads in case 2.
            CompoundButtonBindingAdapter.setChecked(this.switchPush, viewModelHideOnlineStatus);
        }
        // The listeners read this.viewModel at click time, so they need no re-attach when the
        // model changes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.switchPush.setOnClickListener(pushClickListener);
            this.switchSound.setOnClickListener(soundClickListener);
            this.switchLocation.setOnClickListener(locationClickListener);
            this.switchNotDisturb.setOnClickListener(notDisturbClickListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // switchSound shows doNotDisturbEnabled, matching case 1 of the click handler.
            CompoundButtonBindingAdapter.setChecked(this.switchSound, viewModelDoNotDisturbEnabled);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // switchLocation shows messageNotify, matching case 3.
            CompoundButtonBindingAdapter.setChecked(this.switchLocation, viewModelMessageNotify);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // switchNotDisturb shows showInNearby, matching case 4.
            CompoundButtonBindingAdapter.setChecked(this.switchNotDisturb, viewModelShowInNearby);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;

    // Each switch toggles its setting to the opposite of the current value.
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // Read at click time, so a click acts on whichever model is set now; with no model, a
        // click does nothing.
        SettingViewModel viewModel = this.viewModel;

        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    // Enabled passes 1, disabled passes 0, each with false as the third argument.
                    if (viewModel.getDoNotDisturbEnabled()) {
                        viewModel.toggleDnd(view, 1, false);
                    }
                    else {
                        viewModel.toggleDnd(view, 0, false);
                    }
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    // The numbers are reversed here: true passes 0, false passes 1.
                    if (viewModel.getHideOnlineStatus()) {
                        viewModel.toggleHideOnline(view, 0);
                    }
                    else {
                        viewModel.toggleHideOnline(view, 1);
                    }
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    // Passes the string "y" when messageNotify is true and "n" when it is false.
                    if (viewModel.getMessageNotify()) {
                        viewModel.updateShowLocal(view, "y");
                    }
                    else {
                        viewModel.updateShowLocal(view, "n");
                    }
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    // True passes 0 and false passes 1, each with false as the third argument.
                    if (viewModel.getShowInNearby()) {
                        viewModel.toggleShowInNearby(view, 0, false);
                    }
                    else {
                        viewModel.toggleShowInNearby(view, 1, false);
                    }
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.doNotDisturbEnabled
        flag 2 (0x4L): viewModel.hideOnlineStatus
        flag 3 (0x8L): viewModel.messageNotify
        flag 4 (0x10L): viewModel.showInNearby
        flag 5 (0x20L): null
    flag mapping end*/
}
