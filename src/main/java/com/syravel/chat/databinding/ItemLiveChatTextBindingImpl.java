/*
 * Drives the avatar of the live chat text row from a LiveChatTextUIModel. The model is observed at
 * local field slot 0. Its change callbacks and setChatText mark bits in mDirtyFlags and request a
 * rebind, and executeBindings consumes the bits to reload the user header image. messageText is
 * located by id but not written here.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;

public class ItemLiveChatTextBindingImpl extends ItemLiveChatTextBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// tv_message has an id but no expression, so it gets slot 2 after root 0 and avatar 1;
		// mapBindings is told of 3 slots to match.
		sViewsWithIds.put(R.id.tv_message, 2);
	}
	// views
	@NonNull
	public final io.common.widget.roundview.RConstraintLayout mboundView0;

	public ItemLiveChatTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	public ItemLiveChatTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
			, (io.common.widget.shape.view.ShapedImageView) bindings[1]
			, (android.widget.TextView) bindings[2]
			);
		this.avatar.setTag(null);
		this.mboundView0 = (io.common.widget.roundview.RConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Leaves only the invalidate-all bit set, so the first pass binds the avatar with a null
		// header when no model has been set yet.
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
			// Id 116 is the only variable in this layout; an object that is not a
			// LiveChatTextUIModel throws ClassCastException here.
			setChatText((com.syravel.chat.model.ui.live.LiveChatTextUIModel) variable);
		}
		else {
			variableSet = false;
		}
    return variableSet;
	}

	@Override
	public void setChatText(@Nullable com.syravel.chat.model.ui.live.LiveChatTextUIModel ChatText) {
		// Swaps the observed object at slot 0 to the new model before the field is stored.
		updateRegistration(0, ChatText);
		this.mChatText = ChatText;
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
				return onChangeChatText((com.syravel.chat.model.ui.live.LiveChatTextUIModel) object, fieldId);
		}
		return false;
	}
	public final boolean onChangeChatText(com.syravel.chat.model.ui.live.LiveChatTextUIModel object, int fieldId) {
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
			mDirtyFlags = 0;
		}
		java.lang.String userHeader = null;
		com.syravel.chat.model.ui.live.LiveChatTextUIModel chatText = mChatText;

		// Mask 0x7 joins the model bit, the userHeader bit and invalidate-all. For example, a
		// userHeader change gives dirtyFlags 0x2, which passes, while a null model leaves
		// userHeader null.
		if ((dirtyFlags & 0x7L) != 0) {



				if (chatText != null) {
					// read chatText.userHeader
					userHeader = chatText.getUserHeader();
				}
		}
		if ((dirtyFlags & 0x7L) != 0) {
			app.coroutine.ViewBindingAdapters.setImagePath(this.avatar, userHeader, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.header_default), null);
		}
	}
	// dirty flag
	public  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): chatText
		flag 1 (0x2L): chatText.userHeader
	flag mapping end*/
}
