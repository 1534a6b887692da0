/*
 * Binds a LiveMemberUIModel to the expanded member row. setMember and the model's property
 * callbacks each raise one bit in mDirtyFlags, bits 0x1 to 0x100, and request a rebind.
 * executeBindings then calls only the getters whose bit, the model bit or invalidate-all 0x200 is
 * set, and writes only the matching views. Owner and audience flags become view visibility, and
 * the sex string picks the age badge's icon and color.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;

public class ItemLiveMemberMoreBindingImpl extends ItemLiveMemberMoreBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Every view used here has a binding expression, so no id table is needed; mapBindings
		// fills 8 slots, root 0 and the seven views 1 to 7.
		sViewsWithIds = null;
	}
	// views
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

	public ItemLiveMemberMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}
	public ItemLiveMemberMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The index order differs from the parameter order, e.g. slot 5 is audienceTag and slot 2
		// is userNameText, so a layout change must keep these casts in line.
		super(bindingComponent, root, 1
			, (io.common.widget.shape.view.ShapedImageView) bindings[1]
			, (android.widget.ImageView) bindings[5]
			, (android.widget.ImageView) bindings[4]
			, (android.widget.TextView) bindings[7]
			, (io.common.widget.roundview.RTextView) bindings[3]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[2]
			);
		this.avatar.setTag(null);
		this.audienceTag.setTag(null);
		this.ownerTag.setTag(null);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.addressText.setTag(null);
		this.ageText.setTag(null);
		this.distanceText.setTag(null);
		this.userNameText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x200 is the invalidate-all bit here, above the nine property bits, so a fresh
				// pass refreshes all seven views.
				mDirtyFlags = 0x200L;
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
		// Each known field id raises its own bit, named by the comment before it; field 0 means
		// the whole model changed, and an unknown id returns false so no rebind follows.
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		// avatarUrl
		else if (fieldId == 5) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		// userName
		else if (fieldId == 109) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		// sex
		else if (fieldId == 89) {
			synchronized(this) {
					mDirtyFlags |= 0x8L;
			}
			return true;
		}
		// age
		else if (fieldId == 3) {
			synchronized(this) {
					mDirtyFlags |= 0x10L;
			}
			return true;
		}
		// owner
		else if (fieldId == 67) {
			synchronized(this) {
					mDirtyFlags |= 0x20L;
			}
			return true;
		}
		// audience
		else if (fieldId == 4) {
			synchronized(this) {
					mDirtyFlags |= 0x40L;
			}
			return true;
		}
		// distance
		else if (fieldId == 28) {
			synchronized(this) {
					mDirtyFlags |= 0x80L;
			}
			return true;
		}
		// address
		else if (fieldId == 2) {
			synchronized(this) {
					mDirtyFlags |= 0x100L;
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
			// Snapshot and clear under the lock; a property change during the pass raises bits for
			// a later pass.
			mDirtyFlags = 0;
		}
		boolean memberOwner = false;
		android.graphics.drawable.Drawable androidxAppcompatContentResAppCompatResourcesGetDrawableAgeTextContextRDrawableIcFemaleTinyAgeTextContextRDrawableIcMaleTiny = null;
		int memberIsAudienceViewGONEMemberIsAudienceViewVISIBLE = 0;
		java.lang.String memberAge = null;
		java.lang.String memberAvatarUrl = null;
		boolean memberIsAudience = false;
		com.syravel.chat.model.ui.live.LiveMemberUIModel member = mMember;
		java.lang.String memberDistance = null;
		int memberIsOwnerViewGONEMemberIsOwnerViewVISIBLE = 0;
		java.lang.String memberUserName = null;
		int memberSexColor = 0;
		java.lang.String memberSex = null;
		java.lang.String memberAddress = null;

		// 0x3ff is the union of all property bits and invalidate-all, so this block skips reading
		// the model only when no bit is set.
		if ((dirtyFlags & 0x3ffL) != 0) {
				boolean memberSexEqualsStringifyV1 = false;

			// 0x221 combines invalidate-all, owner and the model bit; a change to distance alone,
			// 0x80, skips this read and leaves ownerTag untouched.
			if ((dirtyFlags & 0x221L) != 0) {
				if (member != null) {
					// read member.owner
					memberOwner = member.getOwner();
				}
				if((dirtyFlags & 0x221L) != 0) {
					if(memberOwner) {
							dirtyFlags |= 0x8000L;
					}
					else {
							dirtyFlags |= 0x4000L;
					}
				}


				// read memberOwner ? View.VISIBLE : View.GONE
				memberIsOwnerViewGONEMemberIsOwnerViewVISIBLE = ((memberOwner) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
			}
			if ((dirtyFlags & 0x281L) != 0) {
				if (member != null) {
					// read member.distance
					memberDistance = member.getDistance();
				}
			}
			// With a null member memberIsAudience stays false, so audienceTag is set to GONE
			// rather than kept as it was.
			if ((dirtyFlags & 0x241L) != 0) {
				if (member != null) {
					// read member.audience
					memberIsAudience = member.getAudience();
				}
				if((dirtyFlags & 0x241L) != 0) {
					if(memberIsAudience) {
							dirtyFlags |= 0x800L;
					}
					else {
							dirtyFlags |= 0x400L;
					}
				}


				// read memberIsAudience ? View.VISIBLE : View.GONE
				memberIsAudienceViewGONEMemberIsAudienceViewVISIBLE = ((memberIsAudience) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
			}
			// age arrives as a String and goes straight to setText, so no number formatting
			// happens here.
			if ((dirtyFlags & 0x211L) != 0) {
				if (member != null) {
					// read member.age
					memberAge = member.getAge();
				}
			}
			if ((dirtyFlags & 0x203L) != 0) {
				if (member != null) {
					// read member.avatarUrl
					memberAvatarUrl = member.getAvatarUrl();
				}
			}
			// Address and distance are also passed to setText unchanged; a null value reaches the
			// adapter as null.
			if ((dirtyFlags & 0x301L) != 0) {
				if (member != null) {
					// read member.address
					memberAddress = member.getAddress();
				}
			}
			if ((dirtyFlags & 0x205L) != 0) {
				if (member != null) {
					// read member.userName
					memberUserName = member.getUserName();
				}
			}
			// Sex "0" selects the female tiny icon and color_ff3e5d for the age badge. Any other
			// value, including null from a missing member or getter, selects the male icon and
			// color_3ecffff, since "0".equals(null) is false.
			if ((dirtyFlags & 0x209L) != 0) {
				if (member != null) {
					// read member.sex
					memberSex = member.getSex();
				}


					// read ("0").equals(member.getSex())
					memberSexEqualsStringifyV1 = ("0").equals(memberSex);
				if((dirtyFlags & 0x209L) != 0) {
					if(memberSexEqualsStringifyV1) {
							dirtyFlags |= 0x2000L;
							dirtyFlags |= 0x20000L;
					}
					else {
							dirtyFlags |= 0x1000L;
							dirtyFlags |= 0x10000L;
					}
				}


					// read ("0").equals(member.getSex()) ? @color/color_ff3e5d : @color/color_3ecffff
					memberSexColor = getColorFromResource(this.ageText, ((memberSexEqualsStringifyV1) ? (R.color.color_ff3e5d) : (R.color.color_3ecffff)));


					// read ("0").equals(member.getSex()) ? @drawable/ic_female_tiny : @drawable/ic_male_tiny
					androidxAppcompatContentResAppCompatResourcesGetDrawableAgeTextContextRDrawableIcFemaleTinyAgeTextContextRDrawableIcMaleTiny = ((memberSexEqualsStringifyV1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ageText.getContext(), R.drawable.ic_female_tiny)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ageText.getContext(), R.drawable.ic_male_tiny)));
			}
		}
		// Each write below uses the same mask as its read above, so a view is touched only when
		// its own property, the model or invalidate-all changed. For example, dirtyFlags 0x10 from
		// an age change updates just ageText's text.
		if ((dirtyFlags & 0x203L) != 0) {
			app.coroutine.ViewBindingAdapters.setImagePath(this.avatar, memberAvatarUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.header_default), null);
		}
		if ((dirtyFlags & 0x241L) != 0) {
			this.audienceTag.setVisibility(memberIsAudienceViewGONEMemberIsAudienceViewVISIBLE);
		}
		if ((dirtyFlags & 0x221L) != 0) {
			this.ownerTag.setVisibility(memberIsOwnerViewGONEMemberIsOwnerViewVISIBLE);
		}
		if ((dirtyFlags & 0x301L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, memberAddress);
		}
		if ((dirtyFlags & 0x209L) != 0) {
			// Icon and background share mask 0x209, so they always change together, while the age
			// text itself follows 0x211.
			androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.ageText, androidxAppcompatContentResAppCompatResourcesGetDrawableAgeTextContextRDrawableIcFemaleTinyAgeTextContextRDrawableIcMaleTiny);
			// memberSexColor is already a resolved color value from getColorFromResource, not a
			// resource id.
			app.coroutine.RoundTextBinding.setBackgroundNormal(this.ageText, memberSexColor);
		}
		if ((dirtyFlags & 0x211L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, memberAge);
		}
		if ((dirtyFlags & 0x281L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceText, memberDistance);
		}
		if ((dirtyFlags & 0x205L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, memberUserName);
		}
	}
	// dirty flag
	public  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): member
		flag 1 (0x2L): member.avatarUrl
		flag 2 (0x4L): member.userName
		flag 3 (0x8L): member.sex
		flag 4 (0x10L): member.age
		flag 5 (0x20L): member.owner
		flag 6 (0x40L): member.audience
		flag 7 (0x80L): member.distance
		flag 8 (0x100L): member.address
		flag 9 (0x200L): invalidate all
	flag mapping end*/
}
