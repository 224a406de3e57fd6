package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.ui.WxChattingActvity;

/**
 * Stand-in for the OpenIM (Alibaba IM) kit, which is not rebuilt: login always fails with
 * "IM unavailable", there are no conversations, contacts or unread messages, and the chat screens
 * are the empty WxChattingActvity.
 */
public class YWIMKit {

    private final Context context;
    private final String userId;
    private final String appKey;
    private final IMCore imCore = new IMCore();
    private final ConversationService conversationService = new ConversationService();
    private final LoginService loginService = new LoginService();
    private final ContactService contactService = new ContactService();

    YWIMKit(Context context, String userId, String appKey) {
        this.context = context;
        this.userId = userId;
        this.appKey = appKey;
    }

    public IMCore getIMCore() {
        return imCore;
    }

    public ConversationService getConversationService() {
        return conversationService;
    }

    public LoginService getLoginService() {
        return loginService;
    }

    public ContactService getContactService() {
        return contactService;
    }

    public IYWCrossContactProfileCallback getCrossProfileCallback() {
        return null;
    }

    public IYWContactProfileCallback getProfileCallback() {
        return null;
    }

    public void clearNotification() {
    }

    public Intent getChattingActivityIntent(String targetUserId, String targetAppKey) {
        return new Intent(context, WxChattingActvity.class).putExtra("userId", targetUserId)
                .putExtra("appKey", targetAppKey).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public Intent getConversationActivityIntent() {
        return new Intent(context, WxChattingActvity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static class IMCore {
        private final ContactManager contactManager = new ContactManager();

        public void addConnectionListener(IYWConnectionListener listener) {
        }

        public ContactManager getContactManager() {
            return contactManager;
        }
    }

    public static class ContactManager {
        public IYWContact getWXIMContact(String userId) {
            return null;
        }
    }

    public static class ConversationService {
        public int getAllUnreadCount() {
            return 0;
        }

        public YWConversation getConversationByConversationId(String conversationId) {
            return null;
        }
    }

    public static class LoginService {
        public void login(YWLoginParam param, IWxCallback callback) {
            callback.onError(-1, "IM unavailable");
        }

        public void logout(IWxCallback callback) {
            callback.onSuccess();
        }
    }

    public static class ContactService {
        public IYWContact getContactProfileInfo(String userId, String appKey) {
            return null;
        }

        public void setContactHeadClickListener(IYWContactHeadClickListener listener) {
        }
    }
}
