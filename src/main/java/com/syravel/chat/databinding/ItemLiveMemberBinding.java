/*
 * Holds the avatar view of the live member row and the member model bound to it; the concrete
 * subclass's setMember pushes the model's avatar URL into the view.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.model.ui.live.LiveMemberUIModel;

import io.common.widget.shape.view.ShapedImageView;

public abstract class ItemLiveMemberBinding extends ViewDataBinding {
	@NonNull
	public final ShapedImageView avatar;
	/**
	 * Null until setMember stores a model.
	 */
	@Bindable
	public LiveMemberUIModel mMember;

	public ItemLiveMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
																	ShapedImageView avatar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.avatar = avatar;
	}

	public abstract void setMember(@Nullable LiveMemberUIModel member);
}
