// Stand-in for RongCloud IM (not served): the view of one conversation (from its uri
// rong://<package>/conversation/<type>?targetId=...): its messages, newest at the bottom, reloaded
// whenever the store changes, and the input bar that sends text (none in a system conversation). It
// is registered on the kit's event bus while it exists (subclasses may add onEvent/onEventMainThread
// methods). Uses the app's layout rc_fr_conversation when it has one (ids rc_list, rc_extension,
// rc_edit_text, rc_send_toggle, rc_emoticon_toggle), else builds the same views in code.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.EmojiTab;
import io.rong.imkit.emoticon.IEmojiItemClickListener;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.HQVoiceMessage;
import io.rong.message.TextMessage;

/**
 * Reads the conversation type and target id from the fragment's uri, or from the activity's intent
 * when the fragment has none. When the view is created, it finds the list, the input bar and the
 * buttons by resource id, or else by the first view of the right class, and wires Send, the text
 * box and the emoticon button to the overridable click hooks. Each store change or delete event
 * calls reload. That fetches the newest page again, rebuilds the rows while reusing existing rows
 * by message id, and clears the unread status.
 */
public class ConversationFragment extends UriFragment {
    public enum LoadMessageDirection { DOWN, UP }

    private static final int PAGE = 20;

    // Private, with a getter for subclasses: a subclass's own property of that name stays its own.
    private MessageListAdapter messageAdapter;
    private String mTargetId;
    private Conversation.ConversationType mConversationType;
    private ListView mList;
    private RongExtension mExtension;
    private EditText mEditText;
    private final RongIMClient.StoreListener storeListener = this::reload;

    protected MessageListAdapter getMessageAdapter() {
        return messageAdapter;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    /** The adapter of the message rows; subclasses give their own. */
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    static Conversation.ConversationType typeOf(String name) {
        if (name != null) {
            for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
                if (t.name().equalsIgnoreCase(name) || t.getName().equalsIgnoreCase(name)) return t;
            }
        }
        return Conversation.ConversationType.PRIVATE;
    }

    private void parseUri() {
        Uri uri = getUri();
        if (uri == null && getActivity() != null) uri = getActivity().getIntent().getData();
        if (uri == null) return;
        mConversationType = typeOf(uri.getLastPathSegment());
        mTargetId = uri.getQueryParameter("targetId");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseUri();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(Event.MessageDeleteEvent event) {
        reload();
    }

    /** After a received clip ends: marks the next unlistened received clip to start playing when its row binds. */
    public void onEventMainThread(Event.PlayAudioEvent event) {
        if (messageAdapter == null || !event.continuously) return;
        boolean after = false;
        for (int i = 0; i < messageAdapter.getCount(); i++) {
            UIMessage row = messageAdapter.getItem(i);
            if (row.getMessageId() == event.messageId) {
                after = true;
            } else if (after && row.getContent() instanceof HQVoiceMessage
                    && row.getMessageDirection() == Message.MessageDirection.RECEIVE
                    && !row.getReceivedStatus().isListened()) {
                row.setContinuePlayAudio(true);
                messageAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = layoutOf("rc_fr_conversation");
        if (layout != 0) return inflater.inflate(layout, container, false);
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        AutoRefreshListView list = new AutoRefreshListView(context);
        int listId = idOf("rc_list");
        list.setId(listId != 0 ? listId : View.generateViewId());
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        RongExtension extension = new RongExtension(context);
        int extId = idOf("rc_extension");
        extension.setId(extId != 0 ? extId : View.generateViewId());
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private <T extends View> T find(View root, String name, Class<T> type) {
        int id = idOf(name);
        View v = id == 0 ? null : root.findViewById(id);
        if (type.isInstance(v)) return type.cast(v);
        return type == View.class ? null : first(root, type);
    }

    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = first(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mTargetId == null) parseUri();
        messageAdapter = onResolveAdapter(getContext());
        if (messageAdapter == null) messageAdapter = new MessageListAdapter(getContext());
        mList = find(view, "rc_list", ListView.class);
        if (mList != null) mList.setAdapter(messageAdapter);
        mExtension = find(view, "rc_extension", RongExtension.class);
        // A system conversation takes no input.
        if (mExtension != null && mConversationType == Conversation.ConversationType.SYSTEM) mExtension.setVisibility(View.GONE);
        mEditText = find(view, "rc_edit_text", EditText.class);
        if (mEditText == null && mExtension != null) mEditText = mExtension.getInputEditText();
        View send = find(view, "rc_send_toggle", View.class);
        if (idOf("rc_send_toggle") == 0 && mExtension != null) send = mExtension.getSendToggle();
        View emoticon = find(view, "rc_emoticon_toggle", View.class);
        if (idOf("rc_emoticon_toggle") == 0 && mExtension != null) emoticon = mExtension.getEmoticonToggle();
        if (send != null) {
            send.setOnClickListener(v -> {
                String text = mEditText == null ? "" : mEditText.getText().toString();
                if (mEditText != null) mEditText.setText("");
                onSendToggleClick(v, text);
            });
        }
        if (mEditText != null) mEditText.setOnClickListener(v -> onEditTextClick(mEditText));
        if (emoticon != null) {
            emoticon.setOnClickListener(v -> onEmoticonToggleClick(v,
                    mExtension == null ? null : mExtension.getExtensionBoard()));
        }
        if (mExtension != null) {
            mExtension.setOnEmoticonClick(v -> onEmoticonToggleClick(v, mExtension.getExtensionBoard()));
        }
        RongIMClient.getInstance().addStoreListener(storeListener);
        reload();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeStoreListener(storeListener);
        super.onDestroyView();
    }

    /** Loads the latest page again (at least as many rows as are shown) and marks the conversation read. */
    private void reload() {
        if (mTargetId == null || mConversationType == null || messageAdapter == null) return;
        int count = Math.max(PAGE, messageAdapter.getCount() + 1);
        getHistoryMessage(mConversationType, mTargetId, -1, count, LoadMessageDirection.UP,
                new IHistoryDataResultCallback<List<Message>>() {
                    @Override
                    public void onResult(List<Message> messages) {
                        show(messages);
                    }

                    @Override
                    public void onError() {
                    }
                });
        RongIMClient.getInstance().getUnreadCount(mConversationType, mTargetId, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer unread) {
                if (unread != null && unread > 0) {
                    RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    /**
     * Shows a page given newest first: oldest at the top; intercepted messages are left out. Rows
     * already shown keep their state (playing, countdown).
     */
    private void show(List<Message> messages) {
        if (messages == null || messageAdapter == null) return;
        RongIM.MessageInterceptor interceptor = RongIM.getInstance().getMessageInterceptor();
        Map<Integer, UIMessage> shown = new HashMap<>();
        for (int i = 0; i < messageAdapter.getCount(); i++) {
            UIMessage row = messageAdapter.getItem(i);
            if (row.getMessageId() != 0) shown.put(row.getMessageId(), row);
        }
        messageAdapter.removeAll();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m == null || (interceptor != null && interceptor.intercept(m))) continue;
            UIMessage row = shown.get(m.getMessageId());
            if (row != null) row.setMessage(m);
            else row = UIMessage.obtain(m);
            messageAdapter.add(row);
        }
        messageAdapter.notifyDataSetChanged();
        if (mList != null && messageAdapter.getCount() > 0) mList.setSelection(messageAdapter.getCount() - 1);
    }

    /** A page of count messages older than lastMessageId (-1: the newest), newest first. */
    public void getHistoryMessage(Conversation.ConversationType conversationType, String targetId, int lastMessageId,
                                  int count, LoadMessageDirection direction,
                                  final IHistoryDataResultCallback<List<Message>> callback) {
        // This stub ignores the direction argument and always makes the same getHistoryMessages
        // call, whereas the RongCloud kit uses it to choose between older and newer messages.
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, lastMessageId, count,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (callback != null) callback.onResult(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (callback != null) callback.onError();
                    }
                });
    }

    /** Sends the text (Send has emptied the box) as a TextMessage. */
    public void onSendToggleClick(View view, String text) {
        if (text == null || text.trim().isEmpty() || mTargetId == null) return;
        RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mConversationType, TextMessage.obtain(text)),
                null, null, null);
    }

    /** Sends a failed message again in place of the failed one. */
    public void onResendItemClick(Message message) {
        if (message == null) return;
        if (message.getMessageId() != 0) RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
        RongIM.getInstance().sendMessage(Message.obtain(message.getTargetId(), message.getConversationType(),
                message.getContent()), null, null, null);
    }

    public void onEditTextClick(EditText editText) {
        if (mExtension != null && mExtension.isExtensionExpanded()) {
            mExtension.collapseExtension();
            onExtensionCollapsed();
        }
    }

    /** Opens the emoticon board in the input bar, or closes it when open. */
    public void onEmoticonToggleClick(View view, ViewGroup extensionBoard) {
        if (mExtension == null) return;
        if (mExtension.isExtensionExpanded()) {
            mExtension.collapseExtension();
            onExtensionCollapsed();
            return;
        }
        EmojiTab tab = new EmojiTab();
        tab.setOnItemClickListener(new IEmojiItemClickListener() {
            @Override
            public void onEmojiClick(String emoji) {
                if (mEditText == null) return;
                Editable text = mEditText.getText();
                text.insert(Math.max(0, mEditText.getSelectionStart()), emoji);
            }

            @Override
            public void onDeleteClick() {
                if (mEditText == null) return;
                Editable text = mEditText.getText();
                int end = mEditText.getSelectionStart();
                if (end > 0) text.delete(Character.isLowSurrogate(text.charAt(end - 1)) && end > 1 ? end - 2 : end - 1, end);
            }
        });
        mExtension.showInBoard(tab.obtainTabPager(view.getContext()));
    }

    public void onExtensionCollapsed() {
    }

    /**
     * Does nothing in this stub, whereas the RongCloud kit opens a screen listing which group
     * members have read the message.
     */
    public void onReadReceiptStateClick(Message message) {
    }

    @Override
    public boolean onBackPressed() {
        if (mExtension != null && mExtension.isExtensionExpanded()) {
            mExtension.collapseExtension();
            onExtensionCollapsed();
            return true;
        }
        return false;
    }
}
