package com.alibaba.mobileim.kit.conversation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.ui.WxChattingActvity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the OpenIM (Alibaba IM) SDK's conversation list, which is not rebuilt: the app's
 * title (CONVERSATION_FRAGMENT_UI_POINTCUT) over the user's conversations (list
 * android.R.id.list: the other user, the last message, the unread count); a tap opens the chat.
 */
public class ConversationListFragment extends Fragment {

    private YWIMKit kit;
    private final List<YWIMKit.Conversation> conversations = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final String appKey = getArguments().getString(WxChattingActvity.EXTRA_APP_KEY);
        kit = YWAPI.getIMKitInstance(getArguments().getString(WxChattingActvity.EXTRA_KIT_USER_ID), appKey);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        IMConversationListUI ui = AdviceBinder.create(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, IMConversationListUI.class);
        View title = ui == null ? null : ui.getCustomConversationListTitle(this, getActivity(), LayoutInflater.from(getActivity()));
        if (title != null) {
            root.addView(title);
        }
        ListView list = new ListView(getActivity());
        list.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(kit.getChattingActivityIntent(conversations.get(position).getConversationId(), appKey));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        kit.loadConversations(new YWIMKit.Result<List<YWIMKit.Conversation>>() {
            @Override
            public void onResult(List<YWIMKit.Conversation> loaded) {
                conversations.clear();
                conversations.addAll(loaded);
                adapter.clear();
                for (YWIMKit.Conversation c : loaded) {
                    adapter.add(c.getShowName() + ": " + c.getLastContent()
                            + (c.getUnreadCount() > 0 ? " (" + c.getUnreadCount() + ")" : ""));
                }
            }
        });
    }
}
