/*
 * Wraps the callback for one history-page load: a non-null page goes to FilterMessagesTask on
 * ThreadUtils' IO pool, and that task later reports to the callback held here.
 */
package com.syravel.chat.module.message;

import com.blankj.utilcode.util.ThreadUtils;

import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class HistoryResultCallback implements IHistoryDataResultCallback<List<Message>>  {
    public final IHistoryDataResultCallback callback;

    public HistoryResultCallback(FixedConversationFragment fixedConversationFragment, IHistoryDataResultCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onResult(List<Message> messages) {
        // A null page starts no task, and nothing is forwarded to the wrapped callback.
        if (messages != null) {
            // Fresh lists on each call, so concurrent loads never share filtering state.
            ArrayList filtered = new ArrayList();
            ArrayList recalledIds = new ArrayList();

            ThreadUtils.executeByIo(new FilterMessagesTask(this, messages, filtered, recalledIds));
        }
    }

    @Override
    public void onError() {
        // If a wrapped callback is set, an error reaches it as a null result.
        if (this.callback != null) {
            this.callback.onResult(null);
        }

    }
}
