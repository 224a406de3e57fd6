package com.alibaba.mobileim.kit.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.ui.WxChattingActvity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the OpenIM (Alibaba IM) SDK's chat, which is not rebuilt: the app's title
 * (CHATTING_FRAGMENT_UI_POINTCUT, once the messages came), the messages with the other user (list android.R.id.list; a
 * long press asks CHATTING_FRAGMENT_OPERATION_POINTCUT, a tap on the other user's message their
 * head click listener), and a text box (android.R.id.edit) with its send button
 * (android.R.id.button1).
 */
public class ChattingFragment extends Fragment {

    private YWIMKit kit;
    private String otherUserId;
    private final List<YWMessage> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private LinearLayout root;
    private boolean titled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        otherUserId = getArguments().getString(WxChattingActvity.EXTRA_USER_ID);
        kit = YWAPI.getIMKitInstance(getArguments().getString(WxChattingActvity.EXTRA_KIT_USER_ID),
                getArguments().getString(WxChattingActvity.EXTRA_APP_KEY));
        root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getActivity());
        list.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                IMChattingPageOperateion operation = AdviceBinder.create(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT,
                        IMChattingPageOperateion.class);
                return operation != null && operation.onMessageLongClick(ChattingFragment.this, messages.get(position));
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String from = ((YWIMKit.Message) messages.get(position)).getFrom();
                if (from.equals(otherUserId) && kit.getContactHeadClickListener() != null) {
                    kit.getContactHeadClickListener().onUserHeadClick(ChattingFragment.this, kit.getConversation(otherUserId),
                            from, getArguments().getString(WxChattingActvity.EXTRA_APP_KEY), false);
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout input = new LinearLayout(getActivity());
        final EditText text = new EditText(getActivity());
        text.setId(android.R.id.edit);
        input.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (text.getText().toString().trim().isEmpty()) {
                    return;
                }
                kit.sendText(otherUserId, text.getText().toString(), new YWIMKit.Result<Boolean>() {
                    @Override
                    public void onResult(Boolean sent) {
                        if (sent) {
                            text.setText("");
                            refreshView();
                        } else if (getActivity() != null) {
                            Toast.makeText(getActivity(), "发送失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        input.addView(send);
        root.addView(input);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    /** Loads the messages again. */
    public void refreshView() {
        kit.loadMessages(otherUserId, new YWIMKit.Result<List<YWMessage>>() {
            @Override
            public void onResult(List<YWMessage> loaded) {
                if (!titled && getActivity() != null) {
                    // The title, once the conversation (the other user's name) is known.
                    titled = true;
                    IMChattingPageUI ui = AdviceBinder.create(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, IMChattingPageUI.class);
                    View title = ui == null ? null : ui.getCustomTitleView(ChattingFragment.this, getActivity(),
                            LayoutInflater.from(getActivity()), kit.getConversation(otherUserId));
                    if (title != null) {
                        root.addView(title, 0);
                    }
                }
                messages.clear();
                messages.addAll(loaded);
                adapter.clear();
                for (YWMessage message : loaded) {
                    String from = ((YWIMKit.Message) message).getFrom();
                    String name = from.equals(otherUserId) ? kit.getConversation(otherUserId).getShowName() : "我";
                    adapter.add(name + ": " + message.getMessageBody().getContent());
                }
            }
        });
    }
}
