package com.alibaba.mobileim.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.kit.conversation.ConversationListFragment;
import com.sj4399.mcpetool.R;

/**
 * Stand-in for the OpenIM (Alibaba IM) SDK's screens, which are not rebuilt: the chat with the
 * user of the extra "userId" (ChattingFragment), or without it the conversation list
 * (ConversationListFragment), in the container wx_chat_container, of the kit of "kitUserId".
 */
public class WxChattingActvity extends FragmentActivity {

    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_APP_KEY = "appKey";
    public static final String EXTRA_KIT_USER_ID = "kitUserId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.wx_chat_container);
        setContentView(container);
        if (savedInstanceState == null) {
            Fragment fragment = getIntent().hasExtra(EXTRA_USER_ID) ? new ChattingFragment() : new ConversationListFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.wx_chat_container, fragment).commit();
        }
    }
}
