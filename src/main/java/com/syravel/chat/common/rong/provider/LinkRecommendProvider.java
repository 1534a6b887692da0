/*
 * Replaces rendering of plain RongIM TextMessage bubbles and adds a recommendation case. When
 * extra parses as RecommendBean with type "4", a userId and a nickName, the "#${userName}"
 * placeholder is replaced by that nickname. The nickname is then coloured and made tappable to
 * open a private conversation. All other text is shown from the cached spannable or the raw
 * content. Tapped links go first to the app's registered conversation listeners, then http links
 * open in a web page. The Context overload of getContentSummary makes the same substitution for
 * the conversation-list preview.
 */
package com.syravel.chat.common.rong.provider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.syravel.chat.R;
import com.syravel.chat.model.bean.RecommendBean;
import com.syravel.chat.module.message.ConversationActivity;

import app.text.span.TextSpanBuilder;
import app.navigation.Navigator;
import app.net.paging.JsonUtils;
import app.common.AppUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ILinkClickListener;
import io.rong.imkit.widget.LinkTextViewMovementMethod;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * showReadState asks the kit to show read state on these bubbles.
 */
@ProviderTag(messageContent = TextMessage.class,showReadState = true)
public class LinkRecommendProvider extends IContainerItemProvider.MessageProvider<TextMessage> {
    /**
     * Tag for the debug log that prints the template text.
     */
    private static final String TAG = "TextMessageItemProvider";

    public LinkRecommendProvider() {

    }

    public View newView(Context context, ViewGroup group) {
        // Inflated against the parent but not attached, so XML layout params are resolved while
        // the list still adds the view itself.
        View result = LayoutInflater.from(context).inflate(R.layout.rc_item_text_message, group, false);
        LinkRecommendProvider.ViewHolder holder = new LinkRecommendProvider.ViewHolder();
        holder.message = (TextView)result.findViewById(android.R.id.text1);
        result.setTag(holder);
        return result;
    }

    public void bindView(final View itemView, int position, TextMessage content, final UIMessage data) {
        LinkRecommendProvider.ViewHolder holder = (LinkRecommendProvider.ViewHolder)itemView.getTag();
        // A view without layout params gets -1 (MATCH_PARENT) width and -2 (WRAP_CONTENT) height.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.message.getLayoutParams();
        if(params == null) {
            params = new ViewGroup.MarginLayoutParams(-1, -2);
        }

        // Background and tint are reset on every bind because views are reused across sent and
        // received messages.
        if(data.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.message.setBackgroundResource(R.drawable.rc_ic_bubble_no_right);
            ViewCompat.setBackgroundTintList(holder.message, ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(),R.color.message_send_backgroup)));
        } else {
            holder.message.setBackgroundResource(R.drawable.rc_ic_bubble_no_left);
            ViewCompat.setBackgroundTintList(holder.message, ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(),R.color.message_receive_backgroup)));
        }


        // Padding is set after the background, because setting a background resource can replace
        // padding with the drawable's own.
        holder.message.setPadding(AppUtils.dpToPx(10), AppUtils.dpToPx(10), AppUtils.dpToPx(10), AppUtils.dpToPx(10));
        holder.message.setLayoutParams(params);
        // Records whether the recommendation path built the text; if so, the generic link handler
        // below is skipped.
        boolean handle = false;
         if (content != null && !TextUtils.isEmpty(content.getExtra())){
            RecommendBean recommendBean = JsonUtils.fromJson(content.getExtra(),RecommendBean.class);
            // All four checks must pass; a recommendation without a userId or nickName falls back
            // to plain text display.
            if (recommendBean != null && TextUtils.equals("4",recommendBean.type)
                    && !TextUtils.isEmpty(recommendBean.userId) && !TextUtils.isEmpty(recommendBean.nickName)){
                 String tips = content.getContent();
                 Log.d(TAG,tips + "");
                // Example: tips "Say hi to #${userName}" with nickName "Sam" becomes "Say hi to
                // Sam", where "Sam" gets the click and colour spans below.
                if (!TextUtils.isEmpty(tips) && tips.indexOf("#${userName}") >= 0){
                    TextSpanBuilder spanBuilder = new TextSpanBuilder(tips.replace("#${userName}",recommendBean.nickName));
                    // Tapping the nickname opens a private conversation with recommendBean.userId,
                    // using the nickname as the title argument.
                    spanBuilder.addSpan(recommendBean.nickName, new TextSpanBuilder.SpanProvider() {
                        @Override
                        public Object getSpan() {
                            return new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    ConversationActivity.Companion.startPrivateConversation(itemView.getContext(),recommendBean.userId,recommendBean.nickName,false);
                                }
                            };
                        }

                    });
                    // A second span on the same nickname text colours it #FFD93A.
                    spanBuilder.addSpan(recommendBean.nickName, new TextSpanBuilder.SpanProvider() {
                        @Override
                        public Object getSpan() {
                            return new ForegroundColorSpan(Color.parseColor("#FFD93A"));
                        }
                    });
                    // Stored on the UIMessage so the shared display step below sets it on the
                    // TextView.
                    data.setContentSpannable(spanBuilder);
                    // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan.
                    holder.message.setMovementMethod(LinkMovementMethod.getInstance());
                    handle = true;
                }
            }
        }



        final TextView textView = holder.message;

        // Uses a spannable already stored on the UIMessage (built just above or set earlier);
        // otherwise the raw content is shown.
        if(!TextUtils.isEmpty(data.getContentSpannable())) {
            int msgLength = content.getContent().length();
            // Text longer than 500 characters is set 50 ms later on the view's handler, but only
            // while the view has one; otherwise it is set at once.
            if(itemView.getHandler() != null && msgLength > 500) {
                itemView.getHandler().postDelayed(new Runnable() {
                    public void run() {
                        textView.setText(data.getContentSpannable());
                    }
                }, 50L);
            } else {
                textView.setText(data.getContentSpannable());
            }
        } else {
            textView.setText(content.getContent());
        }

        // Returning here keeps the LinkMovementMethod from above; the code below would replace it.
        if (handle){
            return;
        }

        // For normal text, link taps go through the kit's movement method and into this listener.
        holder.message.setMovementMethod(new LinkTextViewMovementMethod(new ILinkClickListener() {
            @Override
            public boolean onLinkClick(String link) {
                boolean result = false;
                RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
                RongIM.ConversationClickListener clickListener = RongContext.getInstance().getConversationClickListener();
                // The behaviour listener takes precedence; the click listener is asked only when
                // no behaviour listener is registered.
                if(listener != null) {
                    result = listener.onMessageLinkClick(itemView.getContext(), link);
                } else if(clickListener != null) {
                    result = clickListener.onMessageLinkClick(itemView.getContext(),link,data.getMessage());
                }

                // A listener's true result ends handling; a false result, or no listener at all,
                // falls through to the built-in web fallback.
                if((listener != null || clickListener != null) && result) {
                    return result;
                } else {
                    String str = link.toLowerCase();
                    if(str.startsWith("http") || str.startsWith("https")) {
                        // Opens the link in the in-app web page with an empty first argument.
                        Navigator.INSTANCE.openWebActivity("",link);
                        result = true;
                    }

                    return result;
                }
            }
        }));
    }

    /**
     * A null message or null content yields no preview.
     */
    public Spannable getContentSummary(Context context, TextMessage data) {
        if(data == null) {
            return null;
        } else {
            String content = data.getContent();
            if(content != null) {
                // The text is cut to 100 characters before substitution. A placeholder split at
                // that boundary stays unreplaced. A nickname longer than the placeholder can push
                // the result past 100 characters.
                if(content.length() > 100) {
                    content = content.substring(0, 100);
                }

                if (content.contains("#${userName}") && !TextUtils.isEmpty(data.getExtra())){
                    RecommendBean recommendBean = JsonUtils.fromJson(data.getExtra(),RecommendBean.class);
                    // Unlike bindView, the preview does not require a userId, only type "4" and a
                    // nickName.
                    if (recommendBean != null && TextUtils.equals("4",recommendBean.type)
                            && !TextUtils.isEmpty(recommendBean.nickName)) {
                        content = content.replace("#${userName}",recommendBean.nickName);
                    }
                }

                // The text goes through the kit's emoji handling before it is wrapped as a
                // Spannable.
                return new SpannableString(AndroidEmoji.ensure(content));
            } else {
                return null;
            }
        }
    }

    /**
     * This one-argument overload always returns null, unlike the Context overload above.
     */
    public Spannable getContentSummary(TextMessage data) {
        return null;
    }

    /**
     * Taps on the bubble itself do nothing; link taps are handled by the movement methods set in
     * bindView.
     */
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
    }

    /**
     * The private constructor means only this provider creates holders; message is the bubble's
     * TextView.
     */
    public static class ViewHolder {
        public TextView message;
        public boolean longClick;

        private ViewHolder() {
        }
    }

}
