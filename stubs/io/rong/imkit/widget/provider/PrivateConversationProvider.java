// Stand-in for RongCloud IM (not served): the conversation-list row of a private conversation
// (title, latest message summary, time, unread count), built in code.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.UserInfo;

@ConversationProviderTag(conversationType = "private", portraitPosition = true)
public class PrivateConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {

    public static class ViewHolder {
        public TextView title;
        public TextView time;
        public TextView content;
        public TextView unread;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        ViewHolder holder = new ViewHolder();
        holder.title = new TextView(context);
        holder.time = new TextView(context);
        holder.unread = new TextView(context);
        holder.content = new TextView(context);
        holder.content.setSingleLine(true);
        holder.unread.setTextColor(Color.RED);
        int gap = (int) (8 * context.getResources().getDisplayMetrics().density);
        holder.unread.setPadding(gap, 0, gap, 0);
        top.addView(holder.title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(holder.unread);
        top.addView(holder.time);
        holder.time.setGravity(Gravity.END);
        root.addView(top);
        root.addView(holder.content);
        root.setTag(holder);
        return root;
    }

    @Override
    public void bindView(View view, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.title.setText(data.getUIConversationTitle());
        holder.content.setText(getSummary(data));
        long time = data.getUIConversationTime();
        holder.time.setText(time == 0 ? "" : DateUtils.getRelativeTimeSpanString(time));
        int unread = data.getUnReadMessageCount();
        holder.unread.setText(unread == 0 ? "" : unread > 99 ? "99+" : String.valueOf(unread));
        holder.unread.setVisibility(unread == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public Spannable getSummary(UIConversation data) {
        return data.getConversationContent();
    }

    @Override
    public String getTitle(String targetId) {
        UserInfo info = RongContext.getInstance().getUserInfoFromCache(targetId);
        return info == null ? targetId : info.getName();
    }

    @Override
    public Uri getPortraitUri(String targetId) {
        UserInfo info = RongContext.getInstance().getUserInfoFromCache(targetId);
        return info == null ? null : info.getPortraitUri();
    }
}
