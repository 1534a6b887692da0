// Stand-in for RongCloud IM (not served): the rows of a conversation. Each row holds the view of
// the provider registered for the message's content (plain text when none is), aligned by
// direction, with a warning mark on failed sends.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class MessageListAdapter extends BaseAdapter<UIMessage> {
    private OnItemHandlerListener mOnItemHandlerListener;

    public interface OnItemHandlerListener {
        void onMessageClick(int position, Message message, View view);

        void onReadReceiptStateClick(Message message);

        /** True when the tap was handled. */
        boolean onWarningViewClick(int position, Message message, View view);
    }

    public static class ViewHolder {
        public LinearLayout layout;
        public TextView warning;
        public ProviderContainerView contentView;
    }

    public MessageListAdapter(Context context) {
        super(context);
    }

    public void setOnItemHandlerListener(OnItemHandlerListener listener) {
        this.mOnItemHandlerListener = listener;
    }

    public OnItemHandlerListener getOnItemHandlerListener() {
        return mOnItemHandlerListener;
    }

    @Override
    public View newView(Context context, int position, ViewGroup group) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        ViewHolder holder = new ViewHolder();
        holder.layout = layout;
        holder.warning = new TextView(context);
        holder.warning.setText("!");
        holder.warning.setTextColor(Color.RED);
        holder.contentView = new ProviderContainerView(context);
        layout.addView(holder.warning);
        layout.addView(holder.contentView);
        layout.setTag(holder);
        return layout;
    }

    @Override
    public void bindView(final View v, final int position, final UIMessage data) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        if (holder == null || data == null || data.getContent() == null) return;
        MessageContent content = data.getContent();
        IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(content.getClass());
        ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
        if (provider == null) provider = PLAIN;
        final IContainerItemProvider.MessageProvider shown = provider;
        final View view = holder.contentView.inflate(provider);
        provider.bindView(view, position, data);
        boolean hide = tag != null && tag.hide();
        v.setVisibility(hide ? View.GONE : View.VISIBLE);
        if (tag != null && tag.centerInHorizontal()) {
            holder.layout.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (data.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.layout.setGravity(Gravity.END);
        } else {
            holder.layout.setGravity(Gravity.START);
        }
        boolean warn = (tag == null || tag.showWarning()) && data.getSentStatus() == Message.SentStatus.FAILED
                && data.getMessageDirection() == Message.MessageDirection.SEND;
        holder.warning.setVisibility(warn ? View.VISIBLE : View.GONE);
        holder.warning.setOnClickListener(w -> {
            if (mOnItemHandlerListener == null || !mOnItemHandlerListener.onWarningViewClick(position, data.getMessage(), w)) {
                RongIM.getInstance().sendMessage(data.getMessage(), null, null, null);
            }
        });
        view.setOnClickListener(c -> {
            RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
            if (listener != null && listener.onMessageClick(c.getContext(), c, data.getMessage())) return;
            shown.click(c, position, data);
            if (mOnItemHandlerListener != null) mOnItemHandlerListener.onMessageClick(position, data.getMessage(), c);
        });
    }

    /** Draws a content no provider is registered for as its text. */
    private static final IContainerItemProvider.MessageProvider<MessageContent> PLAIN =
            new IContainerItemProvider.MessageProvider<MessageContent>() {
                @Override
                public View newView(Context context, ViewGroup group) {
                    return new TextView(context);
                }

                @Override
                public void bindView(View v, int position, MessageContent content, UIMessage message) {
                    ((TextView) v).setText(message.getContentSpannable() != null
                            ? message.getContentSpannable() : String.valueOf(content));
                }

                @Override
                public Spannable getContentSummary(MessageContent data) {
                    return null;
                }

                @Override
                public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
                }
            };
}
