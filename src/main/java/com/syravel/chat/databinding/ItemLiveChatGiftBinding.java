/*
 * Holds the views of the live chat gift row and the gift model bound to it, and inflates that
 * row's layout through the data binding library. A caller inflates the row, then hands a model to
 * setGift, whose concrete override updates the views.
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
import com.syravel.chat.model.ui.live.LiveChatGiftUIModel;

import io.common.widget.shape.view.ShapedImageView;

public abstract class ItemLiveChatGiftBinding extends ViewDataBinding {
	@NonNull
	public final ImageView giftImage;
	@NonNull
	public final ShapedImageView avatar;
	@NonNull
	public final TextView messageText;
	/**
	 * setGift in the subclass stores its argument here; null until then.
	 */
	@Bindable
	public LiveChatGiftUIModel mGift;

	public ItemLiveChatGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
																		ImageView giftImage, ShapedImageView avatar, TextView giftNum,
																		TextView giftX, TextView messageText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.giftImage = giftImage;
		this.avatar = avatar;
		this.messageText = messageText;
	}

	public abstract void setGift(@Nullable LiveChatGiftUIModel gift);

	@NonNull
	public static ItemLiveChatGiftBinding inflate(@NonNull LayoutInflater inflater,
																								@Nullable ViewGroup root, boolean attachToRoot) {
		// Falls back to the default binding component registered with DataBindingUtil, which may
		// be null.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
  
	@Deprecated
	@NonNull
	public static ItemLiveChatGiftBinding inflate(@NonNull LayoutInflater inflater,
																								@Nullable ViewGroup root, boolean attachToRoot,
																								@Nullable Object component) {
		// The cast holds because inflateInternal creates the binding tied to item_live_chat_gift.
		return (ItemLiveChatGiftBinding) ViewDataBinding
			.inflateInternal(inflater, R.layout.item_live_chat_gift, root, attachToRoot, component);
	}
}
