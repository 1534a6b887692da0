/*
 * Background half of the history-filtering path. HistoryResultCallback runs it on the IO pool; it
 * walks one page of Rong messages, keeps the ordinary ones in their original order and collects
 * the ids of command and recall notifications for deletion. Then it hands the kept list to the
 * wrapped callback. The filtered and recalledIds lists come from the caller and are filled in
 * place.
 */
package com.syravel.chat.module.message;

import com.blankj.utilcode.util.ThreadUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.RecallNotificationMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Drops command and recall notifications from a history page and deletes them locally.
 */
public class FilterMessagesTask extends ThreadUtils.SimpleTask<List<Message>> {

    public final HistoryResultCallback owner;
    /**
     * Raw list of the page being filtered; its entries are cast to Message and may be null.
     */
    public final List messages;

    public final List filtered;
    public final ArrayList recalledIds;

    public FilterMessagesTask(HistoryResultCallback owner, List messages, List filtered, ArrayList recalledIds) {
        this.owner = owner;
        this.messages = messages;
        this.filtered = filtered;
        this.recalledIds = recalledIds;
    }

    @Override
    public List<Message> doInBackground() throws Throwable {
        Message message;
        Iterator iterator = messages.iterator();

        // The nested loops make a single pass that skips nulls; for example, [text id 5, recall id
        // 7, null, command id 0, text id 9] leaves filtered = [5, 9] and recalledIds = [7].
        while (true) {
            while (true) {
                do {
                    if (!iterator.hasNext()) {
                        // deleteMessages runs only when at least one id was collected, after the
                        // boxed Integers are copied into an int array.
                        if (!this.recalledIds.isEmpty()) {
                            int[] recalledIds1 = new int[recalledIds.size()];

                            for (int i = 0; i < recalledIds.size(); ++i) {
                                recalledIds1[i] = (Integer) recalledIds.get(i);
                            }

                            RongIM.getInstance().deleteMessages(recalledIds1, null);
                        }

                        return this.filtered;
                    }

                    message = (Message) iterator.next();
                } while (message == null);

                if (!(message.getContent() instanceof CommandNotificationMessage) && !(message.getContent() instanceof RecallNotificationMessage)) {
                    this.filtered.add(message);
                } else if (message.getMessageId() != 0) {
                    this.recalledIds.add(message.getMessageId());
                }
            }
        }
    }

    @Override
    public void onSuccess(List<Message> result) {
        // Sends this.filtered, the same list doInBackground returned, and does nothing if no
        // wrapped callback is set.
        if (this.owner.callback != null) {
            this.owner.callback.onResult(this.filtered);
        }

    }
}
