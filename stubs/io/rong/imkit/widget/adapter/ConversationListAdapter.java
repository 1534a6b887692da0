// Stand-in for RongCloud IM (not served): the rows of the conversation list, each drawn by the
// conversation provider registered for its conversation type.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.IContainerItemProvider;

public class ConversationListAdapter extends BaseAdapter<UIConversation> {

    public ConversationListAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(Context context, int position, ViewGroup group) {
        ProviderContainerView view = new ProviderContainerView(context);
        view.setTag(view);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindView(View v, int position, UIConversation data) {
        if (data == null) return;
        IContainerItemProvider.ConversationProvider provider =
                RongContext.getInstance().getConversationTemplate(data.getConversationType().getName());
        if (provider == null) return;
        View content = ((ProviderContainerView) v.getTag()).inflate(provider);
        provider.bindView(content, position, data);
    }

    /** The row of a conversation, or -1. */
    public int findPosition(io.rong.imlib.model.Conversation.ConversationType type, String targetId) {
        for (int i = 0; i < mList.size(); i++) {
            UIConversation c = mList.get(i);
            if (c.getConversationType() == type && c.getConversationTargetId().equals(targetId)) return i;
        }
        return -1;
    }
}
