/*
 * Holds the avatar and message views of the live chat text row and the model bound to them, and
 * inflates the row's layout through the data binding library; the concrete subclass's setChatText
 * pushes the model into the views.
 */
package com.syravel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.live.LiveChatTextUIModel;

import io.common.widget.shape.view.ShapedImageView;

public abstract class ItemLiveChatTextBinding extends ViewDataBinding {
	@NonNull
	public final ShapedImageView avatar;
	@NonNull
	public final TextView messageText;
	/**
	 * Stored by setChatText in the subclass; null until the first call.
	 */
	@Bindable
	public LiveChatTextUIModel mChatText;

	public ItemLiveChatTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
																		ShapedImageView avatar, TextView messageText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.avatar = avatar;
		this.messageText = messageText;
	}

	public abstract void setChatText(@Nullable LiveChatTextUIModel chatText);

	@NonNull
	public static ItemLiveChatTextBinding inflate(@NonNull LayoutInflater inflater,
																								@Nullable ViewGroup root, boolean attachToRoot) {
		// Passes the default component from DataBindingUtil, possibly null, to the overload below.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
  
	@Deprecated
	@NonNull
	public static ItemLiveChatTextBinding inflate(@NonNull LayoutInflater inflater,
																								@Nullable ViewGroup root, boolean attachToRoot,
																								@Nullable Object component) {
		// inflateInternal creates the binding class tied to item_live_chat_text, so the cast
		// holds.
		return (ItemLiveChatTextBinding) ViewDataBinding
			.inflateInternal(inflater, R.layout.item_live_chat_text, root, attachToRoot, component);
	}
}
