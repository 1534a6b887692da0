/*
 * Binds a LiveMemberUIModel to the member row, whose only driven view is avatar. setMember and
 * property changes on the observed model set bits in mDirtyFlags and request a rebind.
 * executeBindings takes the bits and, when any of model, avatarUrl or invalidate-all is set,
 * reloads the avatar from the model's avatar URL.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;

public class ItemLiveMemberBindingImpl extends ItemLiveMemberBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// No view here needs an id lookup, so mapBindings fills only root slot 0 and avatar slot
		// 1, matching the count of 2.
		sViewsWithIds = null;
	}
	// views
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

	public ItemLiveMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	public ItemLiveMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
			, (io.common.widget.shape.view.ShapedImageView) bindings[1]
			);
		this.avatar.setTag(null);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Sets invalidate-all alone, so the first pass runs and binds the avatar even with no
		// member.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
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
    // Returns false for every other id so the caller learns the variable does not belong to this
    // layout.
    if (116 == variableId) {
			setMember((com.syravel.chat.model.ui.live.LiveMemberUIModel) variable);
		}
		else {
			variableSet = false;
		}
    return variableSet;
	}

	@Override
	public void setMember(@Nullable com.syravel.chat.model.ui.live.LiveMemberUIModel Member) {
		updateRegistration(0, Member);
		this.mMember = Member;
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
				return onChangeMember((com.syravel.chat.model.ui.live.LiveMemberUIModel) object, fieldId);
		}
		return false;
	}
	public final boolean onChangeMember(com.syravel.chat.model.ui.live.LiveMemberUIModel object, int fieldId) {
		// Field 0 stands for a change of the whole member; 5 marks bit 0x2, avatarUrl in the flag
		// mapping. Other fields return false and trigger no rebind.
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == 5) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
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
			// Flags are copied and cleared together under the lock, so bits set during the pass
			// wait for the next one.
			mDirtyFlags = 0;
		}
		java.lang.String memberAvatarUrl = null;
		com.syravel.chat.model.ui.live.LiveMemberUIModel member = mMember;

		if ((dirtyFlags & 0x7L) != 0) {



				// A null member keeps memberAvatarUrl null, and the adapter is still called with
				// it and the header_default drawable.
				if (member != null) {
					// read member.avatarUrl
					memberAvatarUrl = member.getAvatarUrl();
				}
		}
		if ((dirtyFlags & 0x7L) != 0) {
			app.coroutine.ViewBindingAdapters.setImagePath(this.avatar, memberAvatarUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.header_default), null);
		}
	}
	// dirty flag
	public  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): member
		flag 1 (0x2L): member.avatarUrl
	flag mapping end*/
}
