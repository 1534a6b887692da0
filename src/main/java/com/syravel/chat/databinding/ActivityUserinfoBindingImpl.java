/*
 * Binds a user-profile layout of 39 views to four inputs: a UserUIModel and a CountUIModel, both
 * observed for property changes, a selected index, and a UserInfoViewModel that receives clicks.
 * Each setter or observed property change ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears those bits, reads only the getters whose bits are set,
 * and writes only the views that depend on them. Bit 0x200000, set by invalidateAll, forces every
 * view to be written. Clicks on the avatar and room layout come back through
 * _internalCallbackOnClick, and the user id text gets a reusable UserInfoClickListener.
 */
package com.syravel.chat.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.UserUIModel;
import com.syravel.chat.model.ui.mine.CountUIModel;
import com.syravel.chat.module.info.UserInfoViewModel;

import app.core.base.binding.callback.OnClickListener;
import app.user.UserManager;
import app.common.AppUtils;
import app.binding.ViewBindingAdapters;

import io.common.widget.roundview.RLinearLayout;
import io.common.widget.roundview.RTextView;


public class ActivityUserinfoBindingImpl extends ActivityUserinfoBinding implements OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no binding expression to their slots 22 through 38 in the
     * bindings array; slots 0 to 21 hold the views that carry expressions.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.consecutive, 22);
        sViewsWithIds.put(R.id.guide_start, 23);
        sViewsWithIds.put(R.id.guide_end, 24);
        sViewsWithIds.put(R.id.banner, 25);
        sViewsWithIds.put(R.id.headAnchor, 26);
        sViewsWithIds.put(R.id.layoutFollow, 27);
        sViewsWithIds.put(R.id.layoutFans, 28);
        sViewsWithIds.put(R.id.line1, 29);
        sViewsWithIds.put(R.id.albums, 30);
        sViewsWithIds.put(R.id.photo_title, 31);
        sViewsWithIds.put(R.id.line2, 32);
        sViewsWithIds.put(R.id.profile, 33);
        sViewsWithIds.put(R.id.video, 34);
        sViewsWithIds.put(R.id.callVoice, 35);
        sViewsWithIds.put(R.id.stateBar, 36);
        sViewsWithIds.put(R.id.iv_back, 37);
        sViewsWithIds.put(R.id.state_container, 38);
    }

    /**
     * Root ConstraintLayout, slot 0 of the bindings array.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final Space spacer;
    @NonNull
    public final RTextView userIdText;
    @NonNull
    public final RLinearLayout roomLayout;
    @NonNull
    public final TextView followCountText;
    /**
     * Created lazily in executeBindings and reused on every later pass; only the view model it
     * points at is swapped through setValue.
     */
    public UserInfoClickListener mUserInfoViewModelCopyUserIdAndroidViewViewOnClickListener;
    /**
     * Click handler attached to roomLayout; source id 2 in _internalCallbackOnClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback166;
    /**
     * Click handler attached to shapedAvatarImage; source id 1 in _internalCallbackOnClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback165;

    /**
     * Locates the views of the inflated root into a 39-slot array, indices 0 to 38, and passes it
     * to the array constructor.
     */
    public ActivityUserinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    public ActivityUserinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed-object slots: slot 0 is the UserUIModel and slot 1 the
        // CountUIModel, matching updateRegistration in their setters and the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.RadioGroup) bindings[30]
            , (com.zhpan.bannerview.BannerViewPager) bindings[25]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[35]
            , (com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.CheckBox) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (android.widget.Space) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (android.widget.ImageView) bindings[1]
            , (io.common.widget.shape.view.ShapedImageView) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (io.common.widget.roundview.RImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[32]
            , (android.widget.ImageView) bindings[17]
            , (io.common.widget.roundview.RRadioButton) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (io.common.widget.StateBarView) bindings[36]
            , (io.common.widget.roundview.RLinearLayout) bindings[38]
            , (io.common.widget.shape.view.ShapedView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (io.common.widget.roundview.RRadioButton) bindings[12]
            );
        // Clears the binding tags by which mapBindings located each bound view.
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.checkBox.setTag(null);
        this.settingImage.setTag(null);
        this.shapedAvatarImage.setTag(null);
        this.moreImage.setTag(null);
        this.roundImage.setTag(null);
        this.arrowImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spacer = (Space) bindings[11];
        this.spacer.setTag(null);
        this.userIdText = (RTextView) bindings[13];
        this.userIdText.setTag(null);
        this.roomLayout = (RLinearLayout) bindings[7];
        this.roomLayout.setTag(null);
        this.followCountText = (TextView) bindings[9];
        this.followCountText.setTag(null);
        this.badgeImage.setTag(null);
        this.shapedView.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.countText.setTag(null);
        this.levelText.setTag(null);
        this.followText.setTag(null);
        this.fansText.setTag(null);
        this.secondRadioButton.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Each callback holds this binding as its listener plus the source id that
        // _internalCallbackOnClick switches on; both exist before invalidateAll so the first
        // executeBindings can attach them.
        mCallback166 = new OnClickListener(this, 2);
        mCallback165 = new OnClickListener(this, 1);
        // Schedules the first full bind.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with 0x200000, a bit that every update mask in
     * executeBindings includes, so the next pass rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit remains set; executeBindings resets the flags to
     * zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its setter: 113 selected index, 116 view model, 111 user model, 21
     * count model, 70 limit. Any other id returns false so the caller learns the layout has no
     * such variable; a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (113 == variableId) {
            setSelectedIndex((java.lang.Integer) variable);
        }
        else if (116 == variableId) {
            setUserInfoViewModel((com.syravel.chat.module.info.UserInfoViewModel) variable);
        }
        else if (111 == variableId) {
            setUserUIModel((com.syravel.chat.model.ui.UserUIModel) variable);
        }
        else if (21 == variableId) {
            setCountUIModel((com.syravel.chat.model.ui.mine.CountUIModel) variable);
        }
        else if (70 == variableId) {
            setLimit((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the index and sets bit 0x4, which gates only the spacer and secondRadioButton
     * visibility.
     */
    @Override
    public void setSelectedIndex(@Nullable java.lang.Integer SelectedIndex) {
        this.mSelectedIndex = SelectedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    /**
     * Bit 0x8 gates only the userIdText click listener; the avatar and room click handlers read
     * this field when clicked, so they need no bit.
     */
    @Override
    public void setUserInfoViewModel(@Nullable com.syravel.chat.module.info.UserInfoViewModel UserInfoViewModel) {
        this.mUserInfoViewModel = UserInfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    /**
     * updateRegistration(0, ...) moves observation slot 0 to the new model so its property changes
     * reach onChangeUserUIModel. Bit 0x1 is part of every user-model mask, so replacing the model
     * rereads all its getters.
     */
    @Override
    public void setUserUIModel(@Nullable com.syravel.chat.model.ui.UserUIModel UserUIModel) {
        updateRegistration(0, UserUIModel);
        this.mUserUIModel = UserUIModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    /**
     * Slot 1 now observes the new count model; bit 0x2 rereads both the follow and fans counts.
     */
    @Override
    public void setCountUIModel(@Nullable com.syravel.chat.model.ui.mine.CountUIModel CountUIModel) {
        updateRegistration(1, CountUIModel);
        this.mCountUIModel = CountUIModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setLimit(@Nullable java.lang.Integer Limit) {
    }

    /**
     * Called for a property change on an observed object, with localFieldId being the slot given
     * to updateRegistration. A true result tells the base class to schedule a rebind; false
     * ignores the change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserUIModel((com.syravel.chat.model.ui.UserUIModel) object, fieldId);
            case 1 :
                return onChangeCountUIModel((com.syravel.chat.model.ui.mine.CountUIModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into the dirty bit of the one getter that depends on it. For example, id
     * 112 sets 0x100, which only the username read and the fansText update test. Id 0 stands for a
     * change of the whole object and sets 0x1, rereading every getter. Unknown ids return false.
     */
    public final boolean onChangeUserUIModel(com.syravel.chat.model.ui.UserUIModel UserUIModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 0 marks the whole count model (0x2). Id 31 marks follow (0x80000) and id 30 marks fans
     * (0x100000), so one count changing leaves the other TextView untouched.
     */
    public final boolean onChangeCountUIModel(com.syravel.chat.model.ui.mine.CountUIModel CountUIModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are copied and cleared inside the lock, so a change arriving mid-bind sets a fresh bit
     * and causes another pass instead of being lost. The variable fields are copied to locals so
     * one pass sees a single set of inputs.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer selectedIndex = mSelectedIndex;
        UserInfoViewModel userInfoViewModel = mUserInfoViewModel;
        UserUIModel userUIModel = mUserUIModel;
        CountUIModel countUIModel = mCountUIModel;

        // read selectedIndex > 0 ? View.VISIBLE : View.GONE
        int selectedIndexVisibility;
        // 0x200004 is full bind plus the selected-index bit. safeUnbox turns a null Integer into
        // 0, so null or 0 hides the views, while for example 2 shows them.
        long selectedIndexFlags = dirtyFlags & 0x200004L;
        if (selectedIndexFlags != 0) {
            boolean selectedIndexPositive = ViewDataBinding.safeUnbox(selectedIndex) > 0;
            if (selectedIndexFlags != 0) {
                dirtyFlags |= selectedIndexPositive ? 0x20000000L : 0x10000000L;
            }
            selectedIndexVisibility = selectedIndexPositive ? View.VISIBLE : View.GONE;
        } else {
            // A default chosen while a mask is clear is never written to a view, since each view
            // update below tests the same mask that gated the read.
            selectedIndexVisibility = View.VISIBLE;
        }

        UserInfoClickListener userInfoViewModelCopyUserId;
        // The listener is built once and reused. setValue returns null for a null view model, and
        // the else branch also yields null; when 0x200008 is set, that null clears the userIdText
        // click listener.
        if ((dirtyFlags & 0x200008L) != 0 && userInfoViewModel != null) {
            UserInfoClickListener listener = mUserInfoViewModelCopyUserIdAndroidViewViewOnClickListener;
            if (listener == null) {
                listener = new UserInfoClickListener();
                mUserInfoViewModelCopyUserIdAndroidViewViewOnClickListener = listener;
            }
            userInfoViewModelCopyUserId = listener.setValue(userInfoViewModel);
        } else {
            userInfoViewModelCopyUserId = null;
        }

        String userUIModelGender;
        String userUIModelId;
        int userUIModelStatusColor;
        int userUIModelShowlocalVisibility;
        String userUIModelUsername;
        String userUIModelStatusName;
        int userUIModelVipVisibility;
        int userUIModelRoomIdVisibility;
        String userUIModelAvatarUrl;
        String userUIModelAddress;
        boolean userUIModelFollow;
        int userUIModelMyUserVisibility;
        String userUIModelAge;
        String userUIModelRoomCover;
        String userUIModelRegisterTime;
        // 0x27ffe1 joins the full-bind bit, the whole-model bit 0x1 and every user-model property
        // bit from 0x20 to 0x40000. Each inner check narrows to one property, for example 0x204001
        // for the id.
        if ((dirtyFlags & 0x27ffe1L) != 0) {
            userUIModelGender = (dirtyFlags & 0x208001L) != 0 && userUIModel != null ? userUIModel.getGender() : null;
            userUIModelId = (dirtyFlags & 0x204001L) != 0 && userUIModel != null ? userUIModel.getId() : null;
            if ((dirtyFlags & 0x200101L) != 0 && userUIModel != null) {
                userUIModelUsername = userUIModel.getUsername();
            } else {
                userUIModelUsername = null;
            }
            // Status is read once and feeds both the text and the color; a null model passes a
            // null status to UserManager.
            if ((dirtyFlags & 0x240001L) != 0) {
                String userUIModelStatus;
                if (userUIModel != null) {
                    userUIModelStatus = userUIModel.getStatus();
                } else {
                    userUIModelStatus = null;
                }
                userUIModelStatusName = UserManager.getStatusText(userUIModelStatus);
                userUIModelStatusColor = UserManager.getStatusColor(userUIModelStatus);
            } else {
                userUIModelStatusColor = 0;
                userUIModelStatusName = null;
            }
            // read userUIModel.getVip() ? View.VISIBLE : View.GONE
            long vipFlags = dirtyFlags & 0x200201L;
            if (vipFlags != 0) {
                boolean userUIModelVip;
                if (userUIModel != null) {
                    userUIModelVip = userUIModel.getVip();
                } else {
                    userUIModelVip = false;
                }
                if (vipFlags != 0) {
                    dirtyFlags |= userUIModelVip ? 0x80000000L : 0x40000000L;
                }
                userUIModelVipVisibility = userUIModelVip ? View.VISIBLE : View.GONE;
            } else {
                userUIModelVipVisibility = View.VISIBLE;
            }
            // read TextUtils.isEmpty(userUIModel.getRoomId()) ? View.GONE : View.VISIBLE
            long roomIdFlags = dirtyFlags & 0x201001L;
            if (roomIdFlags != 0) {
                // TextUtils.isEmpty is true for null, so a null model or a null or empty room id
                // hides roomLayout.
                boolean userUIModelRoomIdEmpty = TextUtils.isEmpty(userUIModel != null ? userUIModel.getRoomId() : null);
                if (roomIdFlags != 0) {
                    dirtyFlags |= userUIModelRoomIdEmpty ? 0x800000L : 0x400000L;
                }
                userUIModelRoomIdVisibility = userUIModelRoomIdEmpty ? View.GONE : View.VISIBLE;
            } else {
                userUIModelRoomIdVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x200021L) != 0 && userUIModel != null) {
                userUIModelAvatarUrl = userUIModel.getAvatarUrl();
            } else {
                userUIModelAvatarUrl = null;
            }
            if ((dirtyFlags & 0x200401L) != 0 && userUIModel != null) {
                userUIModelAddress = userUIModel.getAddress();
            } else {
                userUIModelAddress = null;
            }
            if ((dirtyFlags & 0x200041L) != 0 && userUIModel != null) {
                userUIModelFollow = userUIModel.getFollow();
            } else {
                userUIModelFollow = false;
            }
            // read userUIModel.getMyUser() ? View.GONE : View.VISIBLE
            long myUserFlags = dirtyFlags & 0x200081L;
            // myUser true hides the four views tied to this value, and false or a null model shows
            // them.
            if (myUserFlags != 0) {
                boolean userUIModelMyUser;
                if (userUIModel != null) {
                    userUIModelMyUser = userUIModel.getMyUser();
                } else {
                    userUIModelMyUser = false;
                }
                if (myUserFlags != 0) {
                    dirtyFlags |= userUIModelMyUser ? 0x2000000L : 0x1000000L;
                }
                userUIModelMyUserVisibility = userUIModelMyUser ? View.GONE : View.VISIBLE;
            } else {
                userUIModelMyUserVisibility = View.VISIBLE;
            }
            // read !UserManager.isLocalHidden(userUIModel.getShowlocal()) ? View.VISIBLE : View.GONE
            long showlocalFlags = dirtyFlags & 0x200801L;
            if (showlocalFlags != 0) {
                // A null model passes null to isLocalHidden. The result decides only valueText
                // visibility, while the address text is read under 0x200401, so the two change
                // independently.
                boolean userUIModelShowlocal = !UserManager.isLocalHidden(userUIModel != null ? userUIModel.getShowlocal() : null);
                if (showlocalFlags != 0) {
                    dirtyFlags |= userUIModelShowlocal ? 0x8000000L : 0x4000000L;
                }
                userUIModelShowlocalVisibility = userUIModelShowlocal ? View.VISIBLE : View.GONE;
            } else {
                userUIModelShowlocalVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x210001L) != 0 && userUIModel != null) {
                userUIModelAge = userUIModel.getAge();
            } else {
                userUIModelAge = null;
            }
            if ((dirtyFlags & 0x202001L) != 0 && userUIModel != null) {
                userUIModelRoomCover = userUIModel.getRoomCover();
            } else {
                userUIModelRoomCover = null;
            }
            if ((dirtyFlags & 0x220001L) != 0 && userUIModel != null) {
                userUIModelRegisterTime = userUIModel.getRegisterTime();
            } else {
                userUIModelRegisterTime = null;
            }
        } else {
            userUIModelRegisterTime = null;
            userUIModelVipVisibility = View.VISIBLE;
            userUIModelRoomIdVisibility = View.VISIBLE;
            userUIModelGender = null;
            userUIModelId = null;
            userUIModelAvatarUrl = null;
            userUIModelMyUserVisibility = View.VISIBLE;
            userUIModelFollow = false;
            userUIModelStatusColor = 0;
            userUIModelShowlocalVisibility = View.VISIBLE;
            userUIModelUsername = null;
            userUIModelStatusName = null;
            userUIModelAddress = null;
            userUIModelAge = null;
            userUIModelRoomCover = null;
        }

        String countUIModelFans;
        String countUIModelFollow;
        // Each count is formatted when its own bit, the whole-model bit or full bind is set. With
        // a null model it formats 0 rather than skipping the view.
        if ((dirtyFlags & 0x380002L) != 0) {
            countUIModelFollow = (dirtyFlags & 0x280002L) != 0 ? AppUtils.formatCount(countUIModel != null ? countUIModel.getFollow() : 0) : null;
            countUIModelFans = (dirtyFlags & 0x300002L) != 0 ? AppUtils.formatCount(countUIModel != null ? countUIModel.getFans() : 0) : null;
        } else {
            countUIModelFollow = null;
            countUIModelFans = null;
        }

        // One myUser flag drives avatarImage, checkBox, moreImage and badgeImage together.
        if ((dirtyFlags & 0x200081L) != 0) {
            this.avatarImage.setVisibility(userUIModelMyUserVisibility);
            this.checkBox.setVisibility(userUIModelMyUserVisibility);
            this.moreImage.setVisibility(userUIModelMyUserVisibility);
            this.badgeImage.setVisibility(userUIModelMyUserVisibility);
        }
        // nameText shows the formatted fans count, gated by the fans mask 0x300002.
        if ((dirtyFlags & 0x300002L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, countUIModelFans);
        }
        if ((dirtyFlags & 0x200041L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, userUIModelFollow);
        }
        // Both avatar views get the same URL, each with the header_default drawable passed to
        // setImagePath.
        if ((dirtyFlags & 0x200021L) != 0) {
            app.coroutine.ViewBindingAdapters.setImagePath(this.settingImage, userUIModelAvatarUrl,
                    AppCompatResources.getDrawable(this.settingImage.getContext(), R.drawable.header_default), null);
            app.coroutine.ViewBindingAdapters.setImagePath(this.shapedAvatarImage, userUIModelAvatarUrl,
                    AppCompatResources.getDrawable(this.shapedAvatarImage.getContext(), R.drawable.header_default), null);
        }
        // Click callbacks are attached only on a full bind. They read the current variables when
        // clicked, so later variable changes need no reattachment.
        if ((dirtyFlags & 0x200000L) != 0) {
            this.shapedAvatarImage.setOnClickListener(mCallback165);
            this.roomLayout.setOnClickListener(mCallback166);
        }
        if ((dirtyFlags & 0x202001L) != 0) {
            // roundImage shows the room cover through bindAvatar, gated by room cover bit 0x2000.
            ViewBindingAdapters.bindAvatar(this.roundImage, userUIModelRoomCover, true, 0);
        }
        // arrowImage follows the vip flag: shown for vip, gone otherwise or with a null model.
        if ((dirtyFlags & 0x200201L) != 0) {
            this.arrowImage.setVisibility(userUIModelVipVisibility);
        }
        if ((dirtyFlags & 0x200004L) != 0) {
            this.spacer.setVisibility(selectedIndexVisibility);
            this.secondRadioButton.setVisibility(selectedIndexVisibility);
        }
        if ((dirtyFlags & 0x200008L) != 0) {
            this.userIdText.setOnClickListener(userInfoViewModelCopyUserId);
        }
        if ((dirtyFlags & 0x204001L) != 0) {
            TextViewBindingAdapter.setText(this.userIdText, userUIModelId);
        }
        if ((dirtyFlags & 0x201001L) != 0) {
            this.roomLayout.setVisibility(userUIModelRoomIdVisibility);
        }
        if ((dirtyFlags & 0x280002L) != 0) {
            TextViewBindingAdapter.setText(this.followCountText, countUIModelFollow);
        }
        // The status color becomes a ColorDrawable set as the shapedView background, and labelText
        // shows the status name from the same read.
        if ((dirtyFlags & 0x240001L) != 0) {
            ViewBindingAdapter.setBackground(this.shapedView, Converters.convertColorToDrawable(userUIModelStatusColor));
            TextViewBindingAdapter.setText(this.labelText, userUIModelStatusName);
        }
        if ((dirtyFlags & 0x200401L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, userUIModelAddress);
        }
        // Visibility of valueText is gated apart from its text, under showlocal bit 0x800.
        if ((dirtyFlags & 0x200801L) != 0) {
            this.valueText.setVisibility(userUIModelShowlocalVisibility);
        }
        // Each remaining text view follows one user-model property: countText the age, levelText
        // the gender, followText the register time and fansText the username.
        if ((dirtyFlags & 0x210001L) != 0) {
            TextViewBindingAdapter.setText(this.countText, userUIModelAge);
        }
        if ((dirtyFlags & 0x208001L) != 0) {
            TextViewBindingAdapter.setText(this.levelText, userUIModelGender);
        }
        if ((dirtyFlags & 0x220001L) != 0) {
            TextViewBindingAdapter.setText(this.followText, userUIModelRegisterTime);
        }
        if ((dirtyFlags & 0x200101L) != 0) {
            TextViewBindingAdapter.setText(this.fansText, userUIModelUsername);
        }
    }

    /**
     * Source 1 comes from the avatar callback and 2 from the room layout callback. Fields are
     * copied into locals once so a setter running meanwhile cannot null them between the check and
     * the use; if either is null the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                UserInfoViewModel userInfoViewModel = mUserInfoViewModel;
                UserUIModel userUIModel = mUserUIModel;
                if (userInfoViewModel != null && userUIModel != null) {
                    // Passes the clicked view and the avatar URL as it is at click time, not as it
                    // was at the last bind.
                    userInfoViewModel.loadAvatar(callbackArg_0, userUIModel.getAvatarUrl());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                UserInfoViewModel userInfoViewModel = mUserInfoViewModel;
                UserUIModel userUIModel = mUserUIModel;
                if (userInfoViewModel != null && userUIModel != null) {
                    // Passes the clicked view and the model's room id as read at click time.
                    userInfoViewModel.openLiveRoom(callbackArg_0, userUIModel.getRoomId());
                }
                break;
            }
        }
    }

    /**
     * Forwards a click to copyUserId on the held view model; one instance per binding is cached
     * and retargeted by setValue.
     */
    public static class UserInfoClickListener implements android.view.View.OnClickListener{
        public com.syravel.chat.module.info.UserInfoViewModel value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.copyUserId(arg0); 
        }
        /**
         * Returning null for a null view model lets the caller pass the result straight to
         * setOnClickListener and clear the listener.
         */
        public UserInfoClickListener setValue(com.syravel.chat.module.info.UserInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
