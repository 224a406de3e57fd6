/*
 * Supplies the conversation-list title bar for the IM SDK: a back button that finishes the hosting
 * activity and a start-chat button that opens the friends list. Both clicks go through
 * ClickThrottle and use the fragment's activity at click time rather than the context passed in.
 */
package com.sj4399.mcpetool.extsdk.openim.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;

import rx.functions.Action1;

public class McConversationListUICustom extends IMConversationListUI {

  public McConversationListUICustom(Pointcut pointcut) {
    super(pointcut);
  }

  @Override
  public View getCustomConversationListTitle(final Fragment fragment, Context context,
                                             LayoutInflater layoutInflater) {
    // Inflated against a throwaway RelativeLayout with attach set to false, so layout params are
    // built without adding the view to that parent.
    View view = layoutInflater.inflate(R.layout.mc4399_im_conversionlist_custom_title,
                                       new RelativeLayout(context), false);
    ImageView backImageView = (ImageView) view.findViewById(R.id.img_conversationlist_back);
    ClickThrottle.throttleClick(backImageView, new Action1() {
      @Override
      public void call(Object o) {
        fragment.getActivity().finish();
      }
    });
    final Button startChat = (Button) view.findViewById(R.id.btn_start_chat);
    ClickThrottle.throttleClick(startChat, new Action1() {
      @Override
      public void call(Object o) {
        AppNavigator.openFriendsList(fragment.getActivity(), false, null,2);
      }
    });
    return view;
  }
}
