/*
 * Draws GiftMessage items in a RongIM conversation and supplies their one-line preview. newView
 * inflates the gift layout and caches its image and count views in a ViewHolder kept in the view's
 * tag. bindView reads that holder back and may receive a view that last showed another message. It
 * sets the bubble and tint from the message direction and shows extra as the count text. It then
 * parses content as Gift JSON and loads the gift thumbnail into the image. getContentSummary
 * parses the same JSON to name the gift in the conversation list, falling back to a generic label.
 */
package com.syravel.chat.common.rong.provider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.syravel.chat.App;
import com.syravel.chat.R;
import com.syravel.chat.common.rong.content.GiftMessage;
import com.syravel.chat.model.bean.Gift;

import app.net.paging.JsonUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 礼物消息自定义
 */
@ProviderTag(messageContent = GiftMessage.class)
public class GiftMessageItemProvider extends IContainerItemProvider.MessageProvider<GiftMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not applied
        // here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_view, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.iv_image = (ImageView) view.findViewById((R.id.iv_image));
        viewHolder.tv_num = (TextView) view.findViewById((R.id.tv_num));
        viewHolder.itemView = view;
        // The holder stored as the tag lets bindView reach the child views without calling
        // findViewById again.
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View itemView, int i, GiftMessage content, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) itemView.getTag();
        // Both branches set the background and the tint on every bind, so a reused view never
        // keeps the other direction's bubble.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            viewHolder.itemView.setBackgroundResource(R.drawable.rc_ic_bubble_no_right);
            ViewCompat.setBackgroundTintList(viewHolder.itemView, ColorStateList.valueOf(
                    ContextCompat.getColor(itemView.getContext(), R.color.message_send_backgroup)));
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.rc_ic_bubble_no_left);
            ViewCompat.setBackgroundTintList(viewHolder.itemView, ColorStateList.valueOf(
                    ContextCompat.getColor(itemView.getContext(), R.color.message_receive_backgroup)));
        }
        // extra is shown as-is; a null extra leaves the count text empty.
        viewHolder.tv_num.setText(content.extra);
        Gift gift = JsonUtils.fromJson(content.content, Gift.class);
        // When parsing fails, null is still passed to Glide, which clears the target, so a reused
        // view does not keep the previous gift's image.
        Glide.with(itemView.getContext()).load(gift != null ? gift.getThumbnailUrl() : null).into(viewHolder.iv_image);
    }

    @Override
    public Spannable getContentSummary(GiftMessage giftMessage) {
        try {
            Gift gift = JsonUtils.fromJson(giftMessage.content, Gift.class);
            // When content does not parse, gift is null and getGiftName throws. The catch then
            // falls through to the label without a gift name.
            return new SpannableString(App.Companion.getContext().getString(R.string.text_gift_label, gift.getGiftName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SpannableString(App.Companion.getContext().getString(R.string.text_gift_label_));
    }

    /**
     * Taps on a gift bubble do nothing.
     */
    @Override
    public void onItemClick(View view, int i, GiftMessage content, UIMessage uiMessage) {
    }

    public class ViewHolder {
        public ImageView iv_image;
        public TextView tv_num;
        public View itemView;
    }

}
