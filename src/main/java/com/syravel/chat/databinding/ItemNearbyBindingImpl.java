/*
 * Binds one nearby-user list item to a NearbyDataUIModel and a Checked flag. Setters and model
 * property callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes those bits and recomputes only the values whose masks match. It then writes them to the
 * views. Checked picks between the video cover and the user header for the avatar. The model's
 * status, showlocal, city, country code, nickname and distance drive the texts, the flag image and
 * the visibilities.
 */
package com.syravel.chat.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syravel.chat.R;
import com.syravel.chat.model.OnlineStatus;
import com.syravel.chat.model.ui.discover.NearbyDataUIModel;

import app.user.UserManager;
import app.common.FlagHelper;

import app.coroutine.RoundTextBinding;
import app.coroutine.ViewBindingAdapters;

public class ItemNearbyBindingImpl extends ItemNearbyBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expression get binding slots 8 to 10, after the tagged
        // bound views in slots 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.preview_container, 8);
        sViewsWithIds.put(R.id.vip, 9);
        sViewsWithIds.put(R.id.ivVideoChat, 10);
    }
    // views
    @NonNull
    public final io.common.widget.shape.view.ShapedConstraintLayout mboundView0;

    public ItemNearbyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array, one slot per view the binding holds, with slot 0
        // being the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ItemNearbyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the single observable variable, the model, registered in slot 0.
        // The cast order fixes which array slot becomes which base-class view field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (io.common.widget.shape.view.ShapedImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (io.common.widget.roundview.RTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (io.common.widget.roundview.RTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            );
        // Clears the tags by which mapBindings located each bound view.
        this.backgroundImage.setTag(null);
        this.avatar.setTag(null);
        this.mboundView0 = (io.common.widget.shape.view.ShapedConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.followButton.setTag(null);
        this.distanceText.setTag(null);
        this.tagButton.setTag(null);
        this.nameText.setTag(null);
        this.signText.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Schedules the first full bind, since no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask that executeBindings tests, so the next pass
                // recomputes and writes every view. Assigning instead of OR-ing replaces the
                // all-ones starting value of the field.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a setter or model change has not yet been applied to the views.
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
        // Id 48 routes to Checked and id 116 to the model; any other id returns false and changes
        // nothing. A value of the wrong type fails the cast with ClassCastException.
        if (48 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (116 == variableId) {
            setNearby((com.syravel.chat.model.ui.discover.NearbyDataUIModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(@Nullable Boolean Checked) {
        // Bit 0x2 falls only in mask 0x207, so a new Checked value rebinds just the avatar.
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setNearby(@Nullable com.syravel.chat.model.ui.discover.NearbyDataUIModel Nearby) {
        // Registers the new model as observable slot 0 before storing it, so its later property
        // changes arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, Nearby);
        this.mNearby = Nearby;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable registered here, so every other slot is reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeNearby((com.syravel.chat.model.ui.discover.NearbyDataUIModel) object, fieldId);
        }
        return false;
    }
    // marks the dirty bit that belongs to the changed property of the model
    public final boolean onChangeNearby(com.syravel.chat.model.ui.discover.NearbyDataUIModel Nearby, int fieldId) {
        // Field id 0 sets the same bit as replacing the model, and every model mask contains that
        // bit, so all model-driven views rebind. The other ids each map to one bit: 105 to 0x4, 65
        // to 0x8, 28 to 0x10, 95 to 0x20, 23 to 0x40, 12 to 0x80 and 97 to 0x100.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 105) {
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
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // An unknown field id returns false and leaves the flags untouched, so no rebind follows.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setter that runs during this pass then
        // sets fresh bits for another pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean Checked = mChecked;
        NearbyDataUIModel nearby = mNearby;
        boolean androidxDatabindingViewDataBindingSafeUnboxChecked = false;
        String nearbyDataUIModelStatus = null;
        String statusText = null;
        int statusColor = 0;
        int statusVisibility = 0;
        String nearbyDataUIModelNickName = null;
        boolean userManagerIsLocalHiddenNearbyDataUIModelShowlocal = false;
        int distanceVisibility = 0;
        String nearbyDataUIModelDistance = null;
        String nearbyDataUIModelCity = null;
        Drawable countryFlagDrawable = null;
        String nearbyDataUIModelVideoCover = null;
        String nearbyDataUIModelUserHeader = null;
        String avatarUrl = null;
        boolean showCity = false;
        int cityVisibility = 0;

        // Mask 0x207 means the model, Checked, field 105 or a full invalidation changed. safeUnbox
        // turns a null Checked into false. Bit 0x800 or 0x400 then chooses which cover the second
        // block reads.
        if ((dirtyFlags & 0x207L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxChecked = ViewDataBinding.safeUnbox(Checked);
            if((dirtyFlags & 0x207L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxChecked) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // Mask 0x3f9 covers the model, its properties 65 to 97 and full invalidation, and leaves
        // out Checked and field 105.
        if ((dirtyFlags & 0x3f9L) != 0) {
            // Mask 0x301 is status-related. A null model leaves the status null, and that null is
            // still handed to OnlineStatus for text, colour and online state.
            if ((dirtyFlags & 0x301L) != 0) {
                if (nearby != null) {
                    // read nearby.status
                    nearbyDataUIModelStatus = nearby.getStatus();
                }
                statusText = OnlineStatus.getStatusText(nearbyDataUIModelStatus);
                statusColor = OnlineStatus.getStatusColor(nearbyDataUIModelStatus);
                boolean online = OnlineStatus.isOnline(nearbyDataUIModelStatus);
                if ((dirtyFlags & 0x301L) != 0) {
                    if (online) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // An online status shows followButton and distanceText; otherwise both are GONE
                // and take no space.
                statusVisibility = online ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x209L) != 0) {
                if (nearby != null) {
                    // read nearby.nickName
                    nearbyDataUIModelNickName = nearby.getNickName();
                }
            }
            // One isLocalHidden result drives both signText visibility and city visibility. Bit
            // 0x2000 asks the second block to read the city and test whether it is empty.
            if ((dirtyFlags & 0x2a1L) != 0) {
                userManagerIsLocalHiddenNearbyDataUIModelShowlocal = UserManager.isLocalHidden(nearby != null ? nearby.getShowlocal() : null);
                if((dirtyFlags & 0x2a1L) != 0) {
                    if(userManagerIsLocalHiddenNearbyDataUIModelShowlocal) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x221L) != 0) {
                    if(userManagerIsLocalHiddenNearbyDataUIModelShowlocal) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x221L) != 0) {
                    // A true isLocalHidden result makes signText VISIBLE; false makes it GONE.
                    distanceVisibility = userManagerIsLocalHiddenNearbyDataUIModelShowlocal ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                if (nearby != null) {
                    // read nearby.distance
                    nearbyDataUIModelDistance = nearby.getDistance();
                }
            }
            if ((dirtyFlags & 0x281L) != 0) {
                if (nearby != null) {
                    // read nearby.city
                    nearbyDataUIModelCity = nearby.getCity();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                // The country code, or null without a model, is turned into the drawable shown in
                // backgroundImage.
                countryFlagDrawable = FlagHelper.loadFlagDrawable(nearby != null ? nearby.getCountryCode() : null);
            }
        }
        // The second block runs only when a branch bit from the first block asked for a video
        // cover, a user header or a city test.
        if ((dirtyFlags & 0x2c00L) != 0) {
            if ((dirtyFlags & 0x800L) != 0 && nearby != null) {
                // read nearby.videoCover
                nearbyDataUIModelVideoCover = nearby.getVideoCover();
            }
            if ((dirtyFlags & 0x400L) != 0 && nearby != null) {
                // read nearby.userHeader
                nearbyDataUIModelUserHeader = nearby.getUserHeader();
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                if (nearby != null) {
                    // The city is read again here because 0x2000 can be set when 0x281 did not
                    // match. For example, a change to field 95 alone sets only 0x20, which matches
                    // 0x2a1 but skips the city read in the first block.
                    nearbyDataUIModelCity = nearby.getCity();
                }
                showCity = !TextUtils.isEmpty(nearbyDataUIModelCity);
            }
        }
        // Checked true selects the video cover; false or null selects the user header. The string
        // left unread stays null.
        if ((dirtyFlags & 0x207L) != 0) {
            // read Checked ? nearby.videoCover : nearby.userHeader
            avatarUrl = androidxDatabindingViewDataBindingSafeUnboxChecked ? nearbyDataUIModelVideoCover : nearbyDataUIModelUserHeader;
        }
        if ((dirtyFlags & 0x2a1L) != 0) {
            // When isLocalHidden is false, the city is never shown, whatever it holds.
            if (!userManagerIsLocalHiddenNearbyDataUIModelShowlocal) {
                showCity = false;
            }
            if((dirtyFlags & 0x2a1L) != 0) {
                if(showCity) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // INVISIBLE keeps the layout space. For example, isLocalHidden true with an empty city
            // gives INVISIBLE, and isLocalHidden true with a non-empty city gives VISIBLE.
            cityVisibility = showCity ? View.VISIBLE : View.INVISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x241L) != 0) {
            // The flag drawable is written only when the model or its field 23 changed, or on full
            // invalidation.
            ImageViewBindingAdapter.setImageDrawable(this.backgroundImage, countryFlagDrawable);
        }
        if ((dirtyFlags & 0x2a1L) != 0) {
            // backgroundImage and tagButton always share the same city visibility.
            this.backgroundImage.setVisibility(cityVisibility);
            this.tagButton.setVisibility(cityVisibility);
        }
        if ((dirtyFlags & 0x207L) != 0) {
            // Passes the avatar url together with the default header drawable taken from the
            // avatar's own context.
            ViewBindingAdapters.setImagePath(this.avatar, avatarUrl, AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.header_default), null);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // The online state sets visibility for both followButton and distanceText. The status
            // colour becomes followButton's normal background, and the status text goes into
            // distanceText.
            this.followButton.setVisibility(statusVisibility);
            RoundTextBinding.setBackgroundNormal(this.followButton, statusColor);
            TextViewBindingAdapter.setText(this.distanceText, statusText);
            this.distanceText.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // tagButton shows the city text. Its visibility is set separately, by the
            // isLocalHidden and empty-city rule above.
            TextViewBindingAdapter.setText(this.tagButton, nearbyDataUIModelCity);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // The nickname goes into nameText; a null model writes null.
            TextViewBindingAdapter.setText(this.nameText, nearbyDataUIModelNickName);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // signText shows the distance string. Its visibility comes only from isLocalHidden,
            // through mask 0x221.
            TextViewBindingAdapter.setText(this.signText, nearbyDataUIModelDistance);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            this.signText.setVisibility(distanceVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
