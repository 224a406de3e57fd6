/*
 * Holds one user's chat state and sends each request through ImServer, which posts it off the main
 * thread and answers on the main thread, with the session that a successful login stored (before
 * login the session field is sent as the text "null"). Loading conversations replaces a cache
 * keyed by the other user's id, and loading messages sets that conversation's unread count to zero
 * and its shown name to the server's. Unread totals, contact lookups and conversation lookups read
 * only this cache, so they find nothing until a load has answered. Logout clears the session and
 * cache locally, without a request.
 */
package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.ui.WxChattingActvity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the OpenIM (Alibaba IM) kit, which is not rebuilt: one user's link to the IM
 * server (the stub server, see ImServer). Login gets a session for the user id and the password
 * the app's server gave it; the user's conversations and their messages are the server's, a sent
 * message is stored there for the other user. The chat and conversation screens are
 * WxChattingActvity. Only the members the app calls, and those its screens use.
 */
public class YWIMKit {

    /** Answers of the kit's requests, on the main thread. */
    public interface Result<T> {
        void onResult(T result);
    }

    private final Context context;
    private final String userId;
    private final String appKey;
    private final IMCore imCore = new IMCore();
    private final ConversationService conversationService = new ConversationService();
    private final LoginService loginService = new LoginService();
    private final ContactService contactService = new ContactService();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private String session;
    private IYWContactHeadClickListener headClickListener;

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
        return new Intent(context, WxChattingActvity.class).putExtra(WxChattingActvity.EXTRA_USER_ID, targetUserId)
                .putExtra(WxChattingActvity.EXTRA_APP_KEY, targetAppKey).putExtra(WxChattingActvity.EXTRA_KIT_USER_ID, userId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public Intent getConversationActivityIntent() {
        return new Intent(context, WxChattingActvity.class).putExtra(WxChattingActvity.EXTRA_APP_KEY, appKey)
                .putExtra(WxChattingActvity.EXTRA_KIT_USER_ID, userId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public String getUserId() {
        return userId;
    }

    public IYWContactHeadClickListener getContactHeadClickListener() {
        return headClickListener;
    }

    /** The conversation with the user, as last loaded, or a new empty one. */
    public Conversation getConversation(String otherUserId) {
        Conversation conversation = conversations.get(otherUserId);
        return conversation != null ? conversation : new Conversation(otherUserId, otherUserId, "", 0);
    }

    /** Loads the user's conversations, the latest first. */
    public void loadConversations(final Result<List<Conversation>> result) {
        ImServer.post("conversations", new ImServer.Answer() {
            @Override
            public void onAnswer(JsonObject answer) {
                List<Conversation> list = new ArrayList<>();
                if (answer.get("code").getAsInt() == 0) {
                    conversations.clear();
                    for (JsonElement e : answer.getAsJsonArray("list")) {
                        JsonObject c = e.getAsJsonObject();
                        Conversation conversation = new Conversation(c.get("userId").getAsString(),
                                c.get("showName").getAsString(), c.get("content").getAsString(), c.get("unread").getAsInt());
                        conversations.put(conversation.getConversationId(), conversation);
                        list.add(conversation);
                    }
                }
                result.onResult(list);
            }
        }, "session", String.valueOf(session));
    }

    /** Loads the messages with the user, the oldest first; the server counts them read. */
    public void loadMessages(final String otherUserId, final Result<List<YWMessage>> result) {
        ImServer.post("messages", new ImServer.Answer() {
            @Override
            public void onAnswer(JsonObject answer) {
                List<YWMessage> list = new ArrayList<>();
                if (answer.get("code").getAsInt() == 0) {
                    for (JsonElement e : answer.getAsJsonArray("list")) {
                        list.add(new Message(e.getAsJsonObject(), otherUserId));
                    }
                    Conversation conversation = getConversation(otherUserId);
                    conversation.showName = answer.get("showName").getAsString();
                    conversation.unread = 0;
                    conversations.put(otherUserId, conversation);
                }
                result.onResult(list);
            }
        }, "session", String.valueOf(session), "with", otherUserId);
    }

    /** Sends a text to the user; the result tells whether the server took it. */
    public void sendText(String otherUserId, String text, final Result<Boolean> result) {
        ImServer.post("send", new ImServer.Answer() {
            @Override
            public void onAnswer(JsonObject answer) {
                result.onResult(answer.get("code").getAsInt() == 0);
            }
        }, "session", String.valueOf(session), "to", otherUserId, "content", text);
    }

    public class IMCore {
        private final ContactManager contactManager = new ContactManager();

        public void addConnectionListener(IYWConnectionListener listener) {
        }

        public ContactManager getContactManager() {
            return contactManager;
        }
    }

    public class ContactManager {
        public IYWContact getWXIMContact(String userId) {
            return conversations.containsKey(userId) ? conversations.get(userId).getContact() : null;
        }
    }

    public class ConversationService {
        public int getAllUnreadCount() {
            int unread = 0;
            for (Conversation conversation : conversations.values()) {
                unread += conversation.unread;
            }
            return unread;
        }

        public YWConversation getConversationByConversationId(String conversationId) {
            return conversations.get(conversationId);
        }
    }

    public class LoginService {
        public void login(YWLoginParam param, final IWxCallback callback) {
            ImServer.post("login", new ImServer.Answer() {
                @Override
                public void onAnswer(JsonObject answer) {
                    if (answer.get("code").getAsInt() == 0) {
                        session = answer.get("session").getAsString();
                        callback.onSuccess();
                    } else {
                        callback.onError(answer.get("code").getAsInt(), answer.get("message").getAsString());
                    }
                }
            }, "userId", param.userId, "password", param.password);
        }

        public void logout(IWxCallback callback) {
            session = null;
            conversations.clear();
            callback.onSuccess();
        }
    }

    public class ContactService {
        public IYWContact getContactProfileInfo(String userId, String appKey) {
            return imCore.getContactManager().getWXIMContact(userId);
        }

        public void setContactHeadClickListener(IYWContactHeadClickListener listener) {
            headClickListener = listener;
        }
    }

    /** A conversation with one other user: its contact, last message and unread count. */
    public class Conversation implements YWConversation, YWP2PConversationBody, IYWContact {
        private final String otherUserId;
        private String showName;
        private final String lastContent;
        private int unread;

        Conversation(String otherUserId, String showName, String lastContent, int unread) {
            this.otherUserId = otherUserId;
            this.showName = showName;
            this.lastContent = lastContent;
            this.unread = unread;
        }

        public String getConversationId() {
            return otherUserId;
        }

        public String getLastContent() {
            return lastContent;
        }

        public int getUnreadCount() {
            return unread;
        }

        @Override
        public YWConversationType getConversationType() {
            return YWConversationType.P2P;
        }

        @Override
        public Object getConversationBody() {
            return this;
        }

        @Override
        public MessageLoader getMessageLoader() {
            return new MessageLoader() {
                @Override
                public void deleteMessage(YWMessage message) {
                    ImServer.post("delete", new ImServer.Answer() {
                        @Override
                        public void onAnswer(JsonObject answer) {
                        }
                    }, "session", String.valueOf(session), "id", ((Message) message).id);
                }
            };
        }

        @Override
        public IYWContact getContact() {
            return this;
        }

        @Override
        public String getUserId() {
            return otherUserId;
        }

        @Override
        public String getAppKey() {
            return appKey;
        }

        @Override
        public String getShowName() {
            return showName;
        }
    }

    /** A text message. */
    public static class Message implements YWMessage, YWMessage.Body {
        final String id;
        final String from;
        final String content;
        private final String conversationId;

        Message(JsonObject message, String conversationId) {
            id = message.get("id").getAsString();
            from = message.get("from").getAsString();
            content = message.get("content").getAsString();
            this.conversationId = conversationId;
        }

        public String getFrom() {
            return from;
        }

        @Override
        public int getSubType() {
            return 0;
        }

        @Override
        public String getConversationId() {
            return conversationId;
        }

        @Override
        public Body getMessageBody() {
            return this;
        }

        @Override
        public String getSummary() {
            return content;
        }

        @Override
        public String getContent() {
            return content;
        }
    }
}
