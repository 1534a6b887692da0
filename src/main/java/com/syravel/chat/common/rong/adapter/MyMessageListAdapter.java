/*
 * Shows conversations in the app's item_message row while the Rong kit's registered template
 * provider for each conversation type still fills the row body. newView inflates the row and tags
 * it with a MyViewHolder, which bindView reads back, so rows must come from newView. bindView then
 * sets the pinned background, the avatar or a type default, and the do-not-disturb icon. For a
 * self-destructing latest message it asynchronously checks whether the message still exists and
 * posts a delete event if it does not.
 */
package com.syravel.chat.common.rong.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.syravel.chat.R;

import app.common.ImageLoader;
import app.common.AppUtils;

import io.common.widget.roundview.RImageView;
import io.rong.common.RLog;
import io.rong.eventbus.EventBus;
import io.rong.imkit.RongContext;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class MyMessageListAdapter extends ConversationListAdapter {
    private Context context;
    private final LayoutInflater myInflater;

    public MyMessageListAdapter(Context context) {
        super(context);
        this.myInflater = LayoutInflater.from(context);
    }

    @Override
    public View newView(Context context, int position, ViewGroup group) {
        // attachToRoot is false so the list, not this call, adds the view to its parent.
        View view = myInflater.inflate(R.layout.item_message, group,false);
        view.setTag(new MyViewHolder(view));
        return view;
    }

    @Override
    public void bindView(View v, int position, final UIConversation data) {
        // The cast assumes the view came from newView above.
        MyViewHolder holder = (MyViewHolder) v.getTag();
        if (data != null) {
            // The template is looked up by conversation type name. Without one, the row is left
            // unbound and only an error is logged.
            IContainerItemProvider provider = RongContext.getInstance().getConversationTemplate(data.getConversationType().getName());
            if (provider == null) {
                RLog.e("ConversationListAdapter", "provider is null");
                return;
            }
            // The container inflates the provider's content view, which the provider then fills
            // for this conversation.
            final View contentView = holder.cv_content.inflate(provider);
            provider.bindView(contentView, position, data);
            // Both branches set a background because recycled rows may carry the previous row's
            // selector.
            if (data.isTop()) {
                holder.itemView.setBackgroundResource(R.drawable.rc_item_top_list_selector);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.rc_item_list_selector);
            }
            // The default applies only when there is no icon URL. For example, a GROUP
            // conversation shows rc_default_group_portrait, and private or other types show the
            // app logo.
            int defaultId = R.drawable.logo;
            if (data.getConversationType().equals(Conversation.ConversationType.GROUP)) {
                defaultId = R.drawable.rc_default_group_portrait;
            } else if (data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
                defaultId = R.drawable.rc_default_discussion_portrait;
            }
            if (data.getIconUrl() != null) {
                // Requests the icon at 50 dp square, converted to pixels.
                ImageLoader.INSTANCE.loadWithPlaceholder(holder.iv_head, data.getIconUrl().toString(),true,new Point(AppUtils.dpToPx(50),AppUtils.dpToPx(50)));
            } else {
                holder.iv_head.setImageResource(defaultId);
            }
            Conversation.ConversationNotificationStatus notifyStatus = data.getNotificationStatus();
            // The icon shows only for DO_NOT_DISTURB, and a null status hides it.
            if (notifyStatus != null && notifyStatus.equals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB)) {
                holder.iv_notify.setVisibility(View.VISIBLE);
            } else {
                holder.iv_notify.setVisibility(View.GONE);
            }
            MessageContent content = data.getMessageContent();
            // The latest message is fetched by id. A null result means it no longer exists, so a
            // MessageDeleteEvent carrying that id is posted on the default EventBus.
            if (content != null && content.isDestruct()) {
                RongIMClient.getInstance().getMessage(data.getLatestMessageId(), new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message destructMessage) {
                        if (destructMessage == null) {
                            EventBus.getDefault().post(new Event.MessageDeleteEvent(data.getLatestMessageId()));
                        }

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
            }
        }
    }

    public static class MyViewHolder {
        public View itemView;
        public RImageView iv_head;
        public ImageView iv_notify;
        public ProviderContainerView cv_content;

        /**
         * findViewById returns null for any id missing from the inflated layout, leaving that
         * field null.
         */
        public MyViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
            this.iv_head = itemView.findViewById(R.id.iv_head);
            this.iv_notify = itemView.findViewById(R.id.iv_notify);
            this.cv_content = itemView.findViewById(R.id.cv_content);
        }
    }
}
