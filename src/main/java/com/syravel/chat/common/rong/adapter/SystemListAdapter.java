/*
 * Extends the Rong kit's MessageListAdapter, and newView and bindView pass through to it
 * unchanged. A private helper handles links in a text message. If the message's extra JSON has
 * type "4" with a user id and a nickname, the #${userName} token in the content is replaced by the
 * nickname and made clickable to open that user's profile. Otherwise, tapped links go first to the
 * registered conversation listeners and then to the kit's web view action for http links. The
 * helper stores the text on the UIMessage's content spannable and sets it on the holder's
 * TextView.
 */
package com.syravel.chat.common.rong.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syravel.chat.model.bean.RecommendBean;
import com.syravel.chat.module.info.UserInfoActivity;

import app.net.paging.JsonUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ILinkClickListener;
import io.rong.imkit.widget.LinkTextViewMovementMethod;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.message.TextMessage;

public class SystemListAdapter extends MessageListAdapter {

    private Context mContext;

    public SystemListAdapter(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * Holds the message and time views that setLinkText writes to.
     */
    public static class ViewHolder {
        public TextView message;

        public TextView time;

    }

    @Override
    public View newView(Context context, int position, ViewGroup group) {
        return super.newView(context, position, group);
    }

    @Override
    public void bindView(View v, int position, UIMessage data) {
        super.bindView(v, position, data);
    }

    private void setLinkText(View v, ViewHolder holder, TextMessage message, UIMessage data) {
        boolean isUseAT = false;
        // Profile linking needs a non-empty extra that yields a non-null RecommendBean. Any other
        // case falls through to the generic link handling.
        if (message != null && !TextUtils.isEmpty(message.getExtra())) {
            RecommendBean recommendBean = JsonUtils.fromJson(message.getExtra(), RecommendBean.class);
            if (recommendBean != null && TextUtils.equals("4", recommendBean.type)) {
                if (!TextUtils.isEmpty(recommendBean.userId) && !TextUtils.isEmpty(recommendBean.nickName)) {
                    String content = message.getContent();
                    if (!TextUtils.isEmpty(content)) {
                        // The index from the original content stays valid because the nickname is
                        // spliced in at the same position. For "Meet #${userName}", tagStart is 5,
                        // and the span covers the nickname's length from there.
                        int tagStart = content.indexOf("#${userName}");
                        if (tagStart >= 0) {
                            String address = recommendBean.nickName;
                            String replace = content.replace("#${userName}", address);
                            SpannableStringBuilder builder = new SpannableStringBuilder(replace);
                            ClickableSpan span = new ClickableSpan() {

                                @Override
                                public void onClick(@NonNull View widget) {
                                    // Opens the profile of the user whose id came in the extra.
                                    UserInfoActivity.Companion.forUserId(Integer.parseInt(recommendBean.userId)).navigation();
                                }
                            };
                            // With SPAN_INCLUSIVE_INCLUSIVE, text inserted at either edge joins
                            // the span.
                            builder.setSpan(span, tagStart, tagStart + recommendBean.nickName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            // This flag stops the generic link movement method below from
                            // replacing LinkMovementMethod.
                            isUseAT = true;
                            data.setContentSpannable(builder);
                            holder.message.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                }
            }
        }
        final TextView textView = holder.message;

        // With no content spannable, nothing is set and the view keeps its previous text.
        if (data.getContentSpannable() != null) {
            int length = data.getContentSpannable().length();
            // Text over 500 characters is set 50 ms later through the view's handler. Shorter
            // text, or a view with no handler, is set at once.
            if (v.getHandler() != null && length > 500) {
                v.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textView.setText(data.getContentSpannable());
                    }
                }, 50);
            } else {
                textView.setText(data.getContentSpannable());
            }
        }

        if (isUseAT) return;
        holder.message.setMovementMethod(new LinkTextViewMovementMethod(new ILinkClickListener() {
            @Override
            public boolean onLinkClick(String link) {
                boolean dealByThirdParty = false;
                RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
                RongIM.ConversationClickListener clickListener = RongContext.getInstance().getConversationClickListener();
                // A behavior listener takes precedence over a click listener. Only one is asked,
                // and its return says whether it consumed the link.
                if (listener != null) {
                    dealByThirdParty = listener.onMessageLinkClick(v.getContext(), link);
                } else if (clickListener != null) {
                    dealByThirdParty = clickListener.onMessageLinkClick(v.getContext(), link, data.getMessage());
                }
                // Runs when no listener is set or the link was not consumed. A link starting with
                // http, in any case, opens the kit's web view action in this app's package with
                // the link as the url extra. Any other link returns the listener's result, which
                // is false here.
                if (listener == null && clickListener == null || !dealByThirdParty) {
                    String str = link.toLowerCase();
                    if (str.startsWith("http") || str.startsWith("https")) {
                        Intent intent = new Intent("io.rong.imkit.intent.action.webview");
                        intent.setPackage(v.getContext().getPackageName());
                        intent.putExtra("url", link);
                        v.getContext().startActivity(intent);
                        return true;
                    }
                }
                return dealByThirdParty;
            }
        }));
    }

}
