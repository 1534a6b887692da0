/*
 * Holds the views of the expanded live member row: avatar, audience and owner tags, address, age,
 * distance and user name, plus the member model bound to them. The row's layout is inflated
 * through the data binding library, after which setMember, implemented by the subclass, fills
 * every view from the model.
 */
package com.syravel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.live.LiveMemberUIModel;

import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedImageView;

public abstract class ItemLiveMemberMoreBinding extends ViewDataBinding {
	@NonNull
	public final ShapedImageView avatar;
	@NonNull
	public final ImageView audienceTag;
	@NonNull
	public final ImageView ownerTag;
	@NonNull
	public final TextView addressText;
	/**
	 * Age label of the rounded text view type; the subclass also sets its start drawable and
	 * background color from the member's sex.
	 */
	@NonNull
	public final RTextView ageText;
	@NonNull
	public final TextView distanceText;
	@NonNull
	public final TextView userNameText;
	/**
	 * Last model given to setMember; null before the first call.
	 */
	@Bindable
	public LiveMemberUIModel mMember;

	public ItemLiveMemberMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
																			ShapedImageView avatar, ImageView audienceTag, ImageView ownerTag,
																			TextView addressText, RTextView ageText, TextView distanceText,
																			TextView userNameText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.avatar = avatar;
		this.audienceTag = audienceTag;
		this.ownerTag = ownerTag;
		this.addressText = addressText;
		this.ageText = ageText;
		this.distanceText = distanceText;
		this.userNameText = userNameText;
	}

	public abstract void setMember(@Nullable LiveMemberUIModel member);

	@NonNull
	public static ItemLiveMemberMoreBinding inflate(@NonNull LayoutInflater inflater,
																									@Nullable ViewGroup root, boolean attachToRoot) {
		// Looks up the default component in DataBindingUtil, which can be null, and forwards to
		// the four-argument overload.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
  
	@Deprecated
	@NonNull
	public static ItemLiveMemberMoreBinding inflate(@NonNull LayoutInflater inflater,
																									@Nullable ViewGroup root, boolean attachToRoot,
																									@Nullable Object component) {
		// The cast matches because inflateInternal builds the binding tied to
		// item_live_member_more.
		return (ItemLiveMemberMoreBinding) ViewDataBinding
			.inflateInternal(inflater, R.layout.item_live_member_more, root, attachToRoot, component);
	}
}
