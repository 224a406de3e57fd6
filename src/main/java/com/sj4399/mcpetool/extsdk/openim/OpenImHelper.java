/*
 * Wraps the Alibaba OpenIM SDK as a lazily created, process-wide singleton that starts the SDK,
 * logs the current app user in and out, and opens chat screens. init runs at Application start. It
 * returns early in the TCMS service process, binds the UI plugins and initialises the SDK only in
 * the main process, then logs in if a user is known. login builds the per-user kit held in kit,
 * which getIMKit, getUnreadCount and the open methods all read. One disconnect listener is
 * attached per kit.
 */
package com.sj4399.mcpetool.extsdk.openim;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.wxlib.util.SysUtil;
import com.sj4399.comm.library.utils.HashUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.extsdk.openim.custom.McChattingOperationCustom;
import com.sj4399.mcpetool.extsdk.openim.custom.McChattingUICustom;
import com.sj4399.mcpetool.extsdk.openim.custom.McConversationListUICustom;
import com.sj4399.mcpetool.extsdk.openim.custom.McImGlobalConfigCustom;
import com.sj4399.mcpetool.extsdk.openim.custom.McNotificationUICustom;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

public class OpenImHelper implements IOpenImSDK {

  /**
   * The same key goes to YWAPI.init, to every kit and to chat intents, so all of them must agree.
   */
  public final String appKey = "YOUR_OPENIM_APP_KEY";
  private YWIMKit kit;
  /**
   * The kit that already carries the disconnect listener, compared by identity so the same kit
   * never gets a second listener.
   */
  private YWIMKit listenedKit;

  /**
   * Holder idiom: the JVM creates INSTANCE on the first getInstance call, thread-safely and
   * without explicit locking.
   */
  private static class InstanceHolder {
    public static final OpenImHelper INSTANCE = new OpenImHelper();
  }

  public static OpenImHelper getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * 请注意，此接口必须放在Application的onCreate方法中执行。
   */
  @Override
  public void init(Application application) {

    // SysUtil needs the Application set before any process check, and isTcmsServiceProcess does
    // that first.
    if (isTcmsServiceProcess(application)) {
      Logger.error("OpenImHelper", "return" + "mustRunFirstInsideApplicationOnCreate");
      return;
    }
    // Advice binding happens before YWAPI.init, and both run only in the main process.
    if (SysUtil.isMainProcess()) {
      Logger.error("OpenImHelper", "SysUtil.isMainProcess()");
      bindAdvices();
      //SDK初始化，第二个参数为应用的AppKey
      YWAPI.init(application, appKey);
    }
    // With no logged-in app user the kit stays null, so getIMKit returns null until login is
    // called later.
    if (getCurrentUserId() != null) {
      login();
    }
    McNotificationUICustom.init();
    // Does nothing here unless login just built a kit; login also calls it, and the listenedKit
    // check keeps the two calls from adding the listener twice.
    registerConnectionListener();
  }

  private void registerConnectionListener() {
    // A new kit from a later login gets its own listener; a repeated call with the same kit does
    // nothing.
    if (kit != null && kit != listenedKit) {
      listenedKit = kit;
      kit.getIMCore().addConnectionListener(new IYWConnectionListener() {
        @Override
        public void onDisconnect(int code, String s) {
          //CODE_FORCE_LOGOUT
          if (code == -3) {
            // On this code the user sees a long toast and the app account is logged out as well.
            Toast.makeText(McpeApplication.getContext(), "被强登下线", Toast.LENGTH_LONG).show();
            LoginSdkManager.getInstance().doLogout();
          }
        }

        @Override
        public void onReConnecting() {

        }

        @Override
        public void onReConnected() {

        }
      });
    }
  }

  /**
   * 注册第三方自定义插件
   */
  private void bindAdvices() {
    //将自定义消息会话列表title插件注册到setting中
    AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT,
      McConversationListUICustom.class);
    //将自定义聊天界面UI插件注册到setting中
    AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT,
      McChattingUICustom.class);
    //将自定义Notification管理类插件注册到setting中
    AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT,
      McNotificationUICustom.class);
    //将自定义IMGlobalConfig插件注册到setting中
    AdviceBinder.bindAdvice(PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT,
      McImGlobalConfigCustom.class);

    AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT,
      McChattingOperationCustom.class);
  }

  public YWIMKit getIMKit() {
    return kit;
  }

  /**
   * Leaves kit unchanged when no user is known, so an earlier user's kit can remain.
   */
  private void createIMKit() {
    if (getCurrentUserId() != null) {
      kit = (YWIMKit) YWAPI.getIMKitInstance(getCurrentUserId(), appKey);
    }
  }

  public int getUnreadCount() {
    // Returns 0 before any login, when no kit exists.
    return kit != null ? kit.getConversationService().getAllUnreadCount() : 0;
  }

  public void login() {
    if (getCurrentUserId() != null) {
      createIMKit();
      registerConnectionListener();
      // The IM password is the MD5 hash of the user id, so it is recomputed from the id alone on
      // every login.
      String pwd = HashUtils.md5(getCurrentUserId());
      // Login is asynchronous; success and failure are only logged, and nothing in this class
      // waits for the result.
      getIMKit().getLoginService().login(
        YWLoginParam.createLoginParam(getCurrentUserId(), pwd),
        new IWxCallback() {

          @Override
          public void onSuccess(Object... results) {
            Logger.debug("OpenImHelper", "IM登录成功");
          }

          @Override
          public void onProgress(int progress) {
          }

          @Override
          public void onError(int i, String s) {
            Logger.error("OpenImHelper", "IM登录失败:" + s);
          }
        });
    }
  }

  public void logout() {
    // The kit is kept after logout; only its notifications are cleared once the SDK reports
    // success.
    if (kit != null) {
      kit.getLoginService().logout(new IWxCallback() {
        @Override
        public void onError(int i, String s) {

        }

        @Override
        public void onProgress(int i) {

        }

        @Override
        public void onSuccess(Object... objects) {
          Logger.debug("OpenImHelper", "退出成功");
          kit.clearNotification();
        }
      });
    }
  }

  /**
   * Needs a kit from an earlier login; the peer userId is opened under this app's appKey.
   */
  public void openChatting(Activity context, String userId) {
    context.startActivity(
      getIMKit().getChattingActivityIntent(userId, appKey));
  }

  public void openConversationList(Activity context) {
    context.startActivity(getIMKit().getConversationActivityIntent());
  }

  private String getCurrentUserId() {
    // Null when the user center has no user info, which every caller here treats as logged out.
    UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
    return userInfo != null ? userInfo.getUserId() : null;
  }

  /**
   * 返回true表示当前处于TCMS服务进程，不需要再次初始化。
   */
  private boolean isTcmsServiceProcess(Application application) {
    SysUtil.setApplication(application);
    return SysUtil.isTCMSServiceProcess(application);
  }
}
