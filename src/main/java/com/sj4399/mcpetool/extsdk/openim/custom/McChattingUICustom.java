/*
 * Builds the custom title bar of a chat page: a back button, the peer's name and a follow button
 * whose label tracks the follow relation fetched from the fans service. getCustomTitleView fills
 * in the title and, for one-to-one chats, starts checkRelation. Its result flows through
 * setRelationType into setRelationShip, which sets the label; taps then call addAttention or
 * askcareRequest, which update mRelationType and the label. All network calls subscribe on the io
 * scheduler and deliver on the main thread, so view changes happen on the UI thread. Per-instance
 * fields (title, conversationBody, mRelationType, tvAttention) carry state between these steps.
 */
package com.sj4399.mcpetool.extsdk.openim.custom;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.ui.WxChattingActvity;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.events.UrlEvent;
import com.sj4399.mcpetool.extsdk.openim.OpenImHelper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class McChattingUICustom extends IMChattingPageUI {
  private static final String TAG = "McChattingUICustom";

  /**
   * Relation code from the server: -1 and 1 offer follow, 0 offers a follow request, and 2 hides
   * the button. It stays null until checkRelation succeeds.
   */
  private String mRelationType = null;
  private View titleView;
  private TextView tvAttention;
  private WxChattingActvity mChattingActvity;
  private YWP2PConversationBody conversationBody;
  private YWConversation mYWConversation;
  /**
   * Read once when the plugin is constructed, so it stays null if no kit existed yet; every use
   * below checks it.
   */
  YWIMKit imKit = OpenImHelper.getInstance().getIMKit();
  private View mChattingRelyBarView;
  private List<YWInputViewPlugin> mPluginItems;
  private String title = null;

  public McChattingUICustom(Pointcut pointcut) {
    super(pointcut);
  }

  @Override
  public View getCustomTitleView(final Fragment fragment, Context context, LayoutInflater inflater,
                                 YWConversation conversation) {
    this.mYWConversation = conversation;
    titleView = inflater.inflate(R.layout.mc4399_im_chat_custom_title,
      new RelativeLayout(context), false);
    // The view was inflated with the page's context, and this cast expects that context to be the
    // chat activity.
    mChattingActvity = (WxChattingActvity) titleView.getContext();
    ImageView backImageView = (ImageView) titleView.findViewById(R.id.img_conversationlist_back);
    ClickThrottle.throttleClick(backImageView, new Action1() {
      @Override
      public void call(Object o) {
        fragment.getActivity().finish();
      }
    });

    TextView titleTextView = (TextView) titleView.findViewById(R.id.tv_im_chattitle_username);
    // Title and relation button are set only for one-to-one chats; other types keep the current
    // value of title.
    if (conversation.getConversationType() == YWConversationType.P2P) {
      conversationBody = (YWP2PConversationBody) conversation.getConversationBody();
      // Name order is the contact's show name, then the profile from the kit's contact service,
      // then the user id; a contact with neither name is titled by its id.
      if (!TextUtils.isEmpty(conversationBody.getContact().getShowName())) {
        title = conversationBody.getContact().getShowName();
      } else {
        if (imKit != null) {
          IYWContact contactProfileInfo = imKit.getContactService()
            .getContactProfileInfo(conversationBody.getContact().getUserId(),
              conversationBody.getContact().getAppKey());
          if (contactProfileInfo != null && !TextUtils.isEmpty(contactProfileInfo.getShowName())) {
            title = contactProfileInfo.getShowName();
          }
        }
      }

      if (TextUtils.isEmpty(title)) {
        title = conversationBody.getContact().getUserId();
      }
      // Runs asynchronously, and the follow button is configured only once the server answers with
      // code 10000.
      checkRelation();
    }

    titleTextView.setText(title);
    initListener();
    return titleView;
  }


  /**
   * The head-click listener is set on the kit's contact service, so the latest chat page to build
   * its title replaces any earlier listener. Tapping a user avatar opens that user's home page
   * with this page's title as the name.
   */
  private void initListener() {
    if (imKit != null && mYWConversation != null) {
      imKit.getContactService().setContactHeadClickListener(new IYWContactHeadClickListener() {
        @Override
        public void onUserHeadClick(Fragment fragment, YWConversation ywConversation, String s,
                                    String s1, boolean b) {
          Activity activity = fragment.getActivity();
          // Acts only inside the chat activity; avatar taps from any other host are ignored.
          if (activity instanceof WxChattingActvity) {
            AppNavigator.openPersonHome(fragment.getActivity(), s, title);
          }
        }

        @Override
        public void onTribeHeadClick(Fragment fragment, YWConversation ywConversation, long l) {
          Logger.debug(TAG, "onTribeHeadClick");
        }

        @Override
        public void onCustomHeadClick(Fragment fragment, YWConversation ywConversation) {
          Logger.debug(TAG, "onCustomHeadClick");
        }
      });
    }
  }

  private void setRelationShip() {
    tvAttention = (TextView) titleView.findViewById(R.id.tv_im_chattitle_add_attention);
    tvAttention.setVisibility(View.VISIBLE);
    // -1 and 1 both show the follow label and differ only in how addAttention advances the state;
    // an unknown code leaves the inflated label but makes it visible.
    if ("-1".equals(mRelationType)) {
      tvAttention.setText(ResourceUtils.getString(R.string.add_care));
    } else if ("1".equals(mRelationType)) {
      tvAttention.setText(ResourceUtils.getString(R.string.add_care));
    } else if ("0".equals(mRelationType)) {
      tvAttention.setText(ResourceUtils.getString(R.string.ask_care));
    } else if ("2".equals(mRelationType)) {
      tvAttention.setVisibility(View.GONE);
    }

    // Any code other than 2, including null, reports a non-mutual relation.
    if (!"2".equals(mRelationType)) {
      ChatRelationHelper.onNotMutual(tvAttention.getContext());
    }

    tvAttention.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The action is chosen by the label currently shown, so the label updates in addAttention
        // decide what the next tap does.
        String text = tvAttention.getText().toString();
        if (text.equals(ResourceUtils.getString(R.string.add_care))) {
          addAttention();
        } else if (text.equals(ResourceUtils.getString(R.string.ask_care))) {
          askcareRequest();
        } else if (text.equals(ResourceUtils.getString(R.string.care_ecah))) {
          ToastUtils.show(McpeApplication.getContext(), ResourceUtils.getString(R.string.had_care_each));
        }
      }
    });
  }

  /**
   * 关注请求
   */
  private void askcareRequest() {
    // Sends a follow request. Code 10001 shows a toast that the peer cannot be followed yet, 10000
    // shows a sent toast, and other codes are silent.
    ServiceFactory.getFansService()
      .requestFansRelation(conversationBody.getContact().getUserId())
      .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
      new Action1<BaseResponse<Object>>() {
        @Override
        public void call(BaseResponse<Object> objectBaseResponse) {
          if (objectBaseResponse.getCode() == 10001) {
            ToastUtils.show(McpeApplication.getContext(), "对方未使用助手，暂时无法关注。");
          } else if (objectBaseResponse.getCode() == 10000) {
            ToastUtils.show(McpeApplication.getContext(), ResourceUtils.getString(R.string.fans_request_send));
          }
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          Logger.error(TAG, throwable.getMessage());
        }
      }
    );
  }

  private void addAttention() {
    final String userId = conversationBody.getContact().getUserId();
    ServiceFactory.getFansService().fansAttention(userId, "0")
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseResponse<Object>>() {
      @Override
      public void call(BaseResponse<Object> objectBaseResponse) {
        // On success the relation advances: 1 becomes 2 with the mutual label, and -1 becomes 0
        // with the request label and a toast, while 0 and 2 keep their state. A UrlEvent with the
        // user id is posted on the bus in every success case.
        if (objectBaseResponse.getCode() == 10000) {
          RxBus.getInstance().post(new UrlEvent(userId));
          if ("1".equals(mRelationType)) {
            mRelationType = "2";
            tvAttention.setText(ResourceUtils.getString(R.string.care_ecah));
          } else if ("-1".equals(mRelationType)) {
            mRelationType = "0";
            ToastUtils.show(McpeApplication.getContext(), ResourceUtils.getString(R.string.had_care) + "对方");
            tvAttention.setText(ResourceUtils.getString(R.string.ask_care));
          }
          // Checked after the update, so the 1-to-2 transition also reports a mutual relation.
          if ("2".equals(mRelationType)) {
            ChatRelationHelper.onMutual(tvAttention.getContext());
          }
        }
      }
    }, new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        Logger.error(TAG, throwable.getMessage());
      }
    });
  }

  private void checkRelation() {
    ServiceFactory.getFansService()
      .checkRelation(conversationBody.getContact().getUserId())
      .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
      new Action1<BaseResponse<UserInfoEntity>>() {
        @Override
        public void call(BaseResponse<UserInfoEntity> userInfoEntityBaseResponse) {
          if (userInfoEntityBaseResponse.getCode() == 10000) {
            // Other codes are only logged and leave the button untouched.
            setRelationType(userInfoEntityBaseResponse.getData().getType());
          } else {
            Logger.error(TAG, userInfoEntityBaseResponse.toString());
          }
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          Logger.error(TAG, throwable.getMessage());
        }
      }
    );
  }

  private void setRelationType(String type) {
    // Stored before redrawing, because setRelationShip reads mRelationType.
    this.mRelationType = type;
    setRelationShip();
  }

  /**
   * 更新单独Fragment中的内容
   */
  private void refreshView() {
    // Looks up the ChattingFragment in the chat container and asks it to redraw; this needs both a
    // kit and the activity captured in getCustomTitleView.
    if (imKit != null && mChattingActvity != null) {
      ((ChattingFragment) mChattingActvity.getSupportFragmentManager()
        .findFragmentById(R.id.wx_chat_container)).refreshView();
    }
  }

}
