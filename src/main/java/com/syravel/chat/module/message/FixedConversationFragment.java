/*
 * Conversation screen that routes every history-page load through HistoryResultCallback, so the
 * callback supplied by Rong's ConversationFragment receives filtered pages.
 */
package com.syravel.chat.module.message;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public class FixedConversationFragment extends ConversationFragment {
    @Override
    public void getHistoryMessage(Conversation.ConversationType conversationtype, String s, int i, int j, ConversationFragment.LoadMessageDirection loadmessagedirection, IHistoryDataResultCallback<List<Message>> resultCallback) {
        // Only the result callback is replaced; type, target id, counts and direction go to the
        // superclass unchanged.
        super.getHistoryMessage(conversationtype, s, i, j, loadmessagedirection, new HistoryResultCallback(this, resultCallback));
    }
}
