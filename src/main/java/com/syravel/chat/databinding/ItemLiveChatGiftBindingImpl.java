/*
 * Keeps the gift row's avatar in step with a LiveChatGiftUIModel. setGift and change callbacks
 * from the observed model raise bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and, if any of the low three is set, reloads the user header image.
 * The other views are only located, never written here.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;

public class ItemLiveChatGiftBindingImpl extends ItemLiveChatGiftBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Views that carry ids but no expressions take the slots after root 0 and avatar 1, and
		// the second constructor casts them by these indexes, e.g. iv_gift_url at 3 becomes
		// giftImage.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_message, 2);
		sViewsWithIds.put(R.id.iv_gift_url, 3);
		sViewsWithIds.put(R.id.tv_gift_x, 4);
		sViewsWithIds.put(R.id.tv_gift_num, 5);
	}
	// views
	@NonNull
	public final io.common.widget.roundview.RConstraintLayout mboundView0;

	public ItemLiveChatGiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	public ItemLiveChatGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
			, (android.widget.ImageView) bindings[3]
			, (io.common.widget.shape.view.ShapedImageView) bindings[1]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[2]
			);
		this.avatar.setTag(null);
		this.mboundView0 = (io.common.widget.roundview.RConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Replaces the all-ones initial flags with just the invalidate-all bit 0x4, so one pass
		// runs even if setGift is never called.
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
    if (116 == variableId) {
			setGift((com.syravel.chat.model.ui.live.LiveChatGiftUIModel) variable);
		}
		else {
			variableSet = false;
		}
    return variableSet;
	}

	@Override
	public void setGift(@Nullable com.syravel.chat.model.ui.live.LiveChatGiftUIModel Gift) {
		// Moves the change listener from the old model to the new one, so only the current model's
		// changes reach onFieldChange slot 0.
		updateRegistration(0, Gift);
		this.mGift = Gift;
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
				return onChangeGift((com.syravel.chat.model.ui.live.LiveChatGiftUIModel) object, fieldId);
		}
		return false;
	}
	public final boolean onChangeGift(com.syravel.chat.model.ui.live.LiveChatGiftUIModel object, int fieldId) {
		// Field 0 means the whole model changed and 105 marks bit 0x2, userHeader in the flag
		// mapping; any other field returns false and causes no rebind.
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == 105) {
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
			// Taking and clearing the flags under the lock lets a change that lands mid-pass set
			// fresh bits for another pass rather than be lost.
			mDirtyFlags = 0;
		}
		java.lang.String userHeader = null;
		com.syravel.chat.model.ui.live.LiveChatGiftUIModel gift = mGift;

		if ((dirtyFlags & 0x7L) != 0) {



				if (gift != null) {
					// read gift.userHeader
					userHeader = gift.getUserHeader();
				}
		}
		if ((dirtyFlags & 0x7L) != 0) {
			app.coroutine.ViewBindingAdapters.setImagePath(this.avatar, userHeader, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.header_default), null);
		}
	}
	// dirty flag
	public  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): gift
		flag 1 (0x2L): gift.userHeader
	flag mapping end*/
}
