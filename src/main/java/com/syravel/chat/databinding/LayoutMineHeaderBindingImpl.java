/*
 * Binds the mine-screen profile header to a user model, a count view model and a click handler.
 * Setters and observed-field callbacks each OR a bit into mDirtyFlags and request a rebind.
 * executeBindings then takes a snapshot of the bits, reads only the values whose bits are set, and
 * writes only the views those values affect. The user and the count view model's uiModel are
 * observed through slots 1 and 0, so a change to one of their fields rebinds only the dependent
 * views. Taps go through four ClickListener instances back into _internalCallbackOnClick, which
 * reads the handler at the moment of the tap.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.UserUIModel;
import com.syravel.chat.model.ui.mine.CountUIModel;

import app.chat.core.binding.callback.ClickListener;
import app.callback.ProfileClickHandler;
import app.coroutine.ViewBindingAdapters;

public class LayoutMineHeaderBindingImpl extends LayoutMineHeaderBinding implements ClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the four views without bindings appear here; the constructor reads the bound views
        // from slots 1–9 and the root from slot 0.
        sViewsWithIds.put(R.id.guide_start, 10);
        sViewsWithIds.put(R.id.guide_end, 11);
        sViewsWithIds.put(R.id.tv_fans, 12);
        sViewsWithIds.put(R.id.tv_follows, 13);
    }

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Bit map: 0x1 uiModel changed as a whole, 0x2 user set or wholly changed, 0x4 clickHandler,
     * 0x8 countViewModel, 0x10 fans, 0x20 follow, 0x40 avatarUrl, 0x80 username, 0x100 vip, 0x200
     * id, 0x400 full invalidate; 0x800/0x1000 mark vip false/true during a pass. The initial -1
     * sets every bit until the constructor's invalidateAll narrows it to 0x400.
     */
    public long mDirtyFlags = -1L;
    
    /**
     * OnClickListener for fansContainer
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback5;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * OnClickListener for avatarImage
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    /**
     * OnClickListener for settingsIcon
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    /**
     * OnClickListener for followsContainer
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    public LayoutMineHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public LayoutMineHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots: slot 0 for the count uiModel and slot 1 for the
        // user.
        super(bindingComponent, root, 2, (io.common.widget.roundview.RTextView) bindings[5], (androidx.constraintlayout.widget.Guideline) bindings[11], (androidx.constraintlayout.widget.Guideline) bindings[10], (android.widget.ImageView) bindings[2], (io.common.widget.shape.view.ShapedImageView) bindings[1], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[3], (android.view.View) bindings[6], (android.view.View) bindings[8]);
        this.userIdText.setTag(null);
        this.settingsIcon.setTag(null);
        this.avatarImage.setTag(null);
        this.vipBadge.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fansCount.setTag(null);
        this.followsCount.setTag(null);
        this.username.setTag(null);
        this.fansContainer.setTag(null);
        this.followsContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback4 = new ClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidate sets only 0x400, but every mask in executeBindings includes 0x400,
            // so all views and listeners are bound again.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 73, 19 and 111 select the click handler, the count view model and the user; any
        // other id leaves everything unchanged and returns false.
        if (73 == variableId) {
            setClickHandler((ProfileClickHandler) variable);
        }
        else if (19 == variableId) {
            setCountViewModel((com.syravel.chat.module.mine.CountViewModel) variable);
        }
        else if (111 == variableId) {
            setUser((UserUIModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCountViewModel(@Nullable com.syravel.chat.module.mine.CountViewModel countViewModel) {
        this.mCountViewModel = countViewModel;
        synchronized (this) {
            // 0x8 marks the uiModel read and both count texts as dirty and leaves the user bits
            // untouched.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable ProfileClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            // 0x4 appears in no mask of executeBindings, because the click callbacks read
            // mClickHandler when the tap happens; only hasPendingBindings sees this bit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable UserUIModel user) {
        // Registering before the field write moves slot 1's observer from the previous user to
        // this one, so later field changes on the new user reach onUserChanged.
        updateRegistration(1, user);
        this.mUser = user;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the uiModel registered in executeBindings and slot 1 the user from
                // setUser; returning true tells the base class that a rebind is needed.
                return onCountChanged((CountUIModel) object, fieldId);
            case 1 :
                return onUserChanged((UserUIModel) object, fieldId);
        }
        return false;
    }
    public final boolean onCountChanged(CountUIModel countUIModel, int fieldId) {
        // Field id 0 is a change to the object as a whole and sets 0x1, which is in both count
        // masks; ids 30 and 31 narrow the change to fans or follow.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUserChanged(UserUIModel userUIModel, int fieldId) {
        // 0x2 is part of every user mask, so a whole-object change refreshes id, name, VIP and
        // avatar; each other field id refreshes one view: 5 avatar, 112 username, 115 VIP badge,
        // 40 id text.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syravel.chat.module.mine.CountViewModel countViewModel = mCountViewModel;
        int countViewModelGetFans = 0;
        UserUIModel user = mUser;
        boolean userGetVip = false;
        CountUIModel countViewModelUiModel = null;
        int androidxDatabindingViewDataBindingSafeUnboxCountViewModelGetFollow = 0;
        java.lang.String countViewModelFormatCountCountViewModelGetFans = null;
        java.lang.String countViewModelFormatCountCountViewModelGetFollow = null;
        java.lang.String userId = null;
        java.lang.String UserUIModelUsername = null;
        int vipBadgeAndroidViewViewVISIBLEVipBadgeAndroidViewViewGONE = 0;
        java.lang.String userAvatarUrl = null;

        // 0x439 covers every bit that can change the counts. For example, a fans-only change
        // (0x10) passes this test and the 0x419 test but fails 0x429, so followsCount keeps its
        // text.
        if ((dirtyFlags & 0x439L) != 0) {

                if (countViewModel != null) {
                    // read countViewModel.uiModel
                    countViewModelUiModel = countViewModel.getUiModel();
                }

            // Registering again on every count pass keeps slot 0 on whichever uiModel
            // countViewModel currently returns, including null when countViewModel itself is null.
            updateRegistration(0, countViewModelUiModel);

            if ((dirtyFlags & 0x419L) != 0) {
                if (countViewModelUiModel != null) {
                    // read countViewModel.uiModel.fans
                    countViewModelGetFans = countViewModelUiModel.getFans();
                }
                // With a null countViewModel the formatted text stays null and the view is set to
                // null; a null uiModel with a non-null view model formats 0.
                if (countViewModel != null) {
                    // read countViewModel.formatCount(countViewModel.uiModel.fans)
                    countViewModelFormatCountCountViewModelGetFans = countViewModel.formatCount(countViewModelGetFans);
                }
            }
            if ((dirtyFlags & 0x429L) != 0) {
                if (countViewModelUiModel != null) {
                    // read countViewModel.uiModel.follow
                    androidxDatabindingViewDataBindingSafeUnboxCountViewModelGetFollow = countViewModelUiModel.getFollow();
                }
                if (countViewModel != null) {
                    // read countViewModel.formatCount(countViewModel.uiModel.follow)
                    countViewModelFormatCountCountViewModelGetFollow = countViewModel.formatCount(androidxDatabindingViewDataBindingSafeUnboxCountViewModelGetFollow);
                }
            }
        }
        // 0x7c2 is 0x2 plus the four user field bits and 0x400; each nested mask adds only its own
        // field bit, so 0x482, for example, reads the username.
        if ((dirtyFlags & 0x7c2L) != 0) {

            if ((dirtyFlags & 0x602L) != 0) {

                    if (user != null) {
                        // read user.id
                        userId = user.getId();
                    }
            }
            if ((dirtyFlags & 0x482L) != 0) {

                    if (user != null) {
                        // read user.username
                        UserUIModelUsername = user.getUsername();
                    }
            }
            if ((dirtyFlags & 0x502L) != 0) {

                if (user != null) {
                    // read user.vip
                    userGetVip = user.getVip();
                }
                if((dirtyFlags & 0x502L) != 0) {
                    if(userGetVip) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read user.vip ? View.VISIBLE : View.GONE
                vipBadgeAndroidViewViewVISIBLEVipBadgeAndroidViewViewGONE = userGetVip ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x442L) != 0) {

                    if (user != null) {
                        // read user.avatarUrl
                        userAvatarUrl = user.getAvatarUrl();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x602L) != 0) {

            TextViewBindingAdapter.setText(this.userIdText, userId);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // Listeners are attached only on a full invalidate, which the constructor triggers,
            // and they stay in place across later passes.
            this.settingsIcon.setOnClickListener(mCallback2);
            this.avatarImage.setOnClickListener(mCallback1);
            this.fansContainer.setOnClickListener(mCallback5);
            this.followsContainer.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x442L) != 0) {

            // avatarImage gets the current avatarUrl, the header_default drawable loaded from the
            // view's own context, and null as the last argument.
            ViewBindingAdapters.setImagePath(this.avatarImage, userAvatarUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarImage.getContext(),R.drawable.header_default), null);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            this.vipBadge.setVisibility(vipBadgeAndroidViewViewVISIBLEVipBadgeAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x419L) != 0) {

            TextViewBindingAdapter.setText(this.fansCount, countViewModelFormatCountCountViewModelGetFans);
        }
        if ((dirtyFlags & 0x429L) != 0) {

            TextViewBindingAdapter.setText(this.followsCount, countViewModelFormatCountCountViewModelGetFollow);
        }
        if ((dirtyFlags & 0x482L) != 0) {

            TextViewBindingAdapter.setText(this.username, UserUIModelUsername);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        final UserUIModel user = mUser;
        // Case 1 uses these copies; cases 2–4 read mClickHandler again into clickHandler_1.
        final ProfileClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // user != null
        boolean userJavaLangObjectNull = false;
        ProfileClickHandler clickHandler_1 = null;
        boolean clickHandlerJavaLangObjectNull_1 = false;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        userJavaLangObjectNull = (user) != (null);
        switch(sourceId) {
            case 1: {
                // An avatar tap does nothing unless both a handler and a user are set; it then
                // passes the user's avatarUrl along with the tapped view.
                if(clickHandlerJavaLangObjectNull && userJavaLangObjectNull) {
                    // user.avatarUrl
                    java.lang.String userAvatarUrl = user.getAvatarUrl();

                    // avatarImage
                    clickHandler.onProfileClick(callbackArg_0, userAvatarUrl);
                }
                break;
            }
            case 2: {
                // The settings, fans and follows taps all pass the same constant string, so the
                // handler can tell them apart only by the view it receives.
                clickHandler_1 = mClickHandler;
                clickHandlerJavaLangObjectNull_1 = (clickHandler_1) != (null);

                if(clickHandlerJavaLangObjectNull_1) {
                    clickHandler_1.onProfileClick(callbackArg_0, "");
                }
                break;
            }
            case 3: {
                clickHandler_1 = mClickHandler;
                clickHandlerJavaLangObjectNull_1 = (clickHandler_1) != (null);

                if(clickHandlerJavaLangObjectNull_1) {
                    clickHandler_1.onProfileClick(callbackArg_0, "");
                }
                break;
            }
            case 4: {
                clickHandler_1 = mClickHandler;
                clickHandlerJavaLangObjectNull_1 = (clickHandler_1) != (null);

                if(clickHandlerJavaLangObjectNull_1) {
                    clickHandler_1.onProfileClick(callbackArg_0, "");
                }
                break;
            }
        }
    }
}
