/*
 * Two-way binding between a UserInfo and the profile-editing screen. setUserInfo, directly or
 * through setVariable, stores the object and sets dirty bit 0x1, while invalidateAll, called at
 * the end of construction, sets bit 0x2. executeBindings takes and clears those bits. When either
 * bit is set, it copies the avatar path, sign, birthday, sex and nickname into the views, and it
 * attaches the text watchers only when 0x2 is set. The three InverseBindingListener fields work
 * the other way, copying edited text back into whatever UserInfo is current. Only setUserInfo
 * triggers a refresh, because onFieldChange observes nothing.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syravel.chat.R;

import app.user.UserManager;

import app.coroutine.ViewBindingAdapters;

public class ActivityEditUserinfoBindingImpl extends ActivityEditUserinfoBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Covers slots 6 to 24; slots 1 to 5 hold the avatar and the four bound text views, which have
     * no entry here and are placed by mapBindings from their binding tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 6);
        sViewsWithIds.put(R.id.guide_start, 7);
        sViewsWithIds.put(R.id.guide_end, 8);
        sViewsWithIds.put(R.id.rf_header, 9);
        sViewsWithIds.put(R.id.album_title, 10);
        sViewsWithIds.put(R.id.albumIcon, 11);
        sViewsWithIds.put(R.id.album, 12);
        sViewsWithIds.put(R.id.tip, 13);
        sViewsWithIds.put(R.id.video_title, 14);
        sViewsWithIds.put(R.id.videoIcon, 15);
        sViewsWithIds.put(R.id.video, 16);
        sViewsWithIds.put(R.id.videoTip, 17);
        sViewsWithIds.put(R.id.barrier, 18);
        sViewsWithIds.put(R.id.line, 19);
        sViewsWithIds.put(R.id.tv_text_username, 20);
        sViewsWithIds.put(R.id.tv_text_gender, 21);
        sViewsWithIds.put(R.id.tv_text_birth, 22);
        sViewsWithIds.put(R.id.tv_text_bio, 23);
        sViewsWithIds.put(R.id.tv_save, 24);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    public InverseBindingListener userSignListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userInfo.userSign
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(bioText);
            // mUserInfo is read when the edit fires, not captured earlier, so edits made while it
            // is still null are dropped and later edits go to the latest object.
            com.syravel.chat.common.db.model.UserInfo user = mUserInfo;
            boolean userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {
                // The write does not refresh any view, because onFieldChange ignores field
                // changes; the text view already shows what was typed.
                user.setUserSign(((java.lang.String) text));
            }
        }
    };
    public InverseBindingListener birthdayListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userInfo.birthday
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(birthdayText);
            com.syravel.chat.common.db.model.UserInfo user = mUserInfo;
            boolean userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {
                // Same pattern as the sign listener: the birthday is stored as the raw TextView
                // string, with no parsing.
                user.setBirthday(((java.lang.String) text));
            }
        }
    };
    public InverseBindingListener nickNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userInfo.nickName
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nickNameText);
            com.syravel.chat.common.db.model.UserInfo user = mUserInfo;
            boolean userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {
                // Copies the nickname as typed, including an empty string when the field is
                // cleared.
                user.setNickName(((java.lang.String) text));
            }
        }
    };

    public ActivityEditUserinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-five slots: the root, the five tagged views and the nineteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public ActivityEditUserinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (io.common.widget.shape.view.ShapedImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (io.common.widget.shape.view.ShapedImageView) bindings[1]
            , (android.view.View) bindings[19]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (io.common.widget.roundview.RTextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (io.common.widget.shape.view.ShapedImageView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the binding tags on slots 1 to 5 and on the root, which mapBindings needed only
        // to find those views.
        this.avatarImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bioText.setTag(null);
        this.birthdayText.setTag(null);
        this.genderText.setTag(null);
        this.nickNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, replacing the all-ones starting value, so the first
                // executeBindings both fills the views and attaches the watchers.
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
        // 108 is the only id accepted; any other id returns false, so a caller can tell that the
        // variable does not belong to this layout.
        if (108 == variableId) {
            setUserInfo((com.syravel.chat.common.db.model.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.syravel.chat.common.db.model.UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from an earlier invalidateAll, so a rebind that has not
            // yet run still attaches the watchers.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding for the same id 108, then requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(108);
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
            // Taking and clearing the flags under the lock means a setUserInfo that races with
            // this call sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syravel.chat.common.db.model.UserInfo userInfo = mUserInfo;
        java.lang.String userInfoUserSign = null;
        java.lang.String userInfoBirthday = null;
        java.lang.String userInfoUserSex = null;
        java.lang.String userInfoNickName = null;
        java.lang.String userInfoUserHeader = null;
        java.lang.String genderTextAndroidStringTextFemaleGenderTextAndroidStringTextMale = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxUserInfoUserSex1 = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null userInfo every value stays null, so the text views receive null and the
            // avatar receives a null path.
            if (userInfo != null) {
                userInfoBirthday = userInfo.getBirthday();
                userInfoUserSex = userInfo.getSex();
                userInfoUserSign = userInfo.getUserSign();
                userInfoNickName = userInfo.getNickName();
                userInfoUserHeader = userInfo.getUserHeader();
            }

            // a sex value that counts as zero is shown as female
            androidxDatabindingViewDataBindingSafeUnboxUserInfoUserSex1 = UserManager.isZero(userInfoUserSex);
            if ((dirtyFlags & 0x3L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxUserInfoUserSex1) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            genderTextAndroidStringTextFemaleGenderTextAndroidStringTextMale = (androidxDatabindingViewDataBindingSafeUnboxUserInfoUserSex1) ? (genderText.getResources().getString(R.string.text_female)) : (genderText.getResources().getString(R.string.text_male));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes the header path, the ic_camera drawable resolved from the avatar's own
            // context, and null as the last argument; what happens with them is up to
            // ViewBindingAdapters.setImagePath.
            ViewBindingAdapters.setImagePath(this.avatarImage, userInfoUserHeader, AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.ic_camera), null);
            // TextViewBindingAdapter.setText leaves a view alone when its text is already equal,
            // so re-applying a value the user just typed neither resets the cursor nor sets off
            // the watcher again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bioText, userInfoUserSign);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthdayText, userInfoBirthday);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genderText, genderTextAndroidStringTextFemaleGenderTextAndroidStringTextMale);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameText, userInfoNickName);
        }
        // The watchers are attached only under bit 0x2, so a plain setUserInfo (bit 0x1) keeps the
        // existing ones; they still follow a new object because each listener reads mUserInfo when
        // it fires.
        if ((dirtyFlags & 0x2L) != 0) {
            // The three nulls leave the before-, on- and after-change callbacks empty; the inverse
            // listener is invoked whenever the text changes, and any watcher this adapter attached
            // earlier is replaced.
            TextViewBindingAdapter.setTextWatcher(this.bioText, null, null, null, userSignListener);
            TextViewBindingAdapter.setTextWatcher(this.birthdayText, null, null, null, birthdayListener);
            TextViewBindingAdapter.setTextWatcher(this.nickNameText, null, null, null, nickNameListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
