// Stand-in for RongCloud IM (not served): the list of the signed-in user's conversations of the
// types its uri names (rong://<package>/conversationlist?private=false...), reloaded whenever the
// store changes; a tap opens the conversation (ACTION_VIEW of rong://<package>/conversation/<type>
// ?targetId=...). Uses the app's layout rc_fr_conversationlist when it has one (list id rc_list).
package io.rong.imkit.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.eventbus.EventBus;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends UriFragment {
    private ConversationListAdapter mAdapter;
    private ListView mList;
    private final RongIMClient.StoreListener storeListener = this::reload;

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A user's name or portrait became known: the rows show it. */
    public void onEventMainThread(io.rong.imlib.model.UserInfo info) {
        reload();
    }

    /** A row's latest message is gone (e.g. burnt after reading): reload. */
    public void onEventMainThread(Event.MessageDeleteEvent event) {
        reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = layoutOf("rc_fr_conversationlist");
        if (layout != 0) return inflater.inflate(layout, container, false);
        ListView list = new ListView(inflater.getContext());
        int id = idOf("rc_list");
        list.setId(id != 0 ? id : View.generateViewId());
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = onResolveAdapter(getContext());
        if (mAdapter == null) mAdapter = new ConversationListAdapter(getContext());
        int id = idOf("rc_list");
        View list = id == 0 ? null : view.findViewById(id);
        mList = list instanceof ListView ? (ListView) list : view instanceof ListView ? (ListView) view : null;
        if (mList != null) {
            mList.setAdapter(mAdapter);
            mList.setOnItemClickListener((parent, v, position, rowId) -> {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof UIConversation) open((UIConversation) item);
            });
        }
        RongIMClient.getInstance().addStoreListener(storeListener);
        reload();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeStoreListener(storeListener);
        super.onDestroyView();
    }

    /** The types named in the uri's query; all types when it names none. */
    private Conversation.ConversationType[] types() {
        List<Conversation.ConversationType> list = new ArrayList<>();
        Uri uri = getUri();
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
                    if (t.getName().equalsIgnoreCase(name)) list.add(t);
                }
            }
        }
        return list.toArray(new Conversation.ConversationType[0]);
    }

    private void reload() {
        if (mAdapter == null) return;
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                mAdapter.removeAll();
                if (conversations != null) {
                    for (Conversation c : conversations) mAdapter.add(UIConversation.obtain(c));
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                mAdapter.removeAll();
                mAdapter.notifyDataSetChanged();
            }
        }, types());
    }

    private void open(UIConversation conversation) {
        Context context = getContext();
        if (context == null) return;
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(conversation.getConversationType().getName())
                .appendQueryParameter("targetId", conversation.getConversationTargetId())
                .appendQueryParameter("title", conversation.getUIConversationTitle())
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
