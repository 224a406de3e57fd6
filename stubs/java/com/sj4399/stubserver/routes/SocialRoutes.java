package com.sj4399.stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sj4399.stubserver.StubServer;
import com.sj4399.stubserver.StubStore;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static com.sj4399.stubserver.StubServer.forumResult;
import static com.sj4399.stubserver.StubServer.ok;
import static com.sj4399.stubserver.StubServer.okList;
import static com.sj4399.stubserver.StubServer.result;

/**
 * Routes of the stub server (the stand-in for the app's servers) for the social part: moments
 * (MomentsApi sns/moments/*, MomentsCommentApi sns/comment/*). Moments are the store's
 * "social_moments", newest first, each with the ids of the users who liked it ("praiseUids");
 * comments "social_momentComments" (type "1" on a moment, typeId its id) with their replies.
 * A moment is served with its counts and, for the user of the request's Cookie, whether they
 * liked it. The pictures of a new moment come as a zip; each is kept in "images" under its path
 * on the image host, which serves it. Also the moments home's interests (InterestApi), the notice
 * centre, the forum and the IM server (see registerMessages, registerForum, registerIm). The
 * signed-in user is AccountRoutes' user of the request's Cookie.
 */
public class SocialRoutes implements StubServer.Routes {

    private static final String API = "/api.example/";
    private static final String BBS = "/bbs.api.example/fapi/";
    private static final String IM = "/im.example/";
    private static final String INTEREST = "/api.app-service.example/service2/";
    static final int PAGE_SIZE = 10;

    @Override
    public void register(final StubServer server) {
        final StubStore store = server.store();
        server.get(API + "sns/moments/home/p/{page}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return ok(moments(store, r, store.list("social_moments"), r.intParam("page", 0)));
            }
        });
        server.get(API + "sns/moments/list/uId/{uid}/p/{page}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return ok(moments(store, r, store.filter("social_moments", "uId", r.param("uid")), r.intParam("page", 0)));
            }
        });
        server.get(API + "sns/moments/detail/uId/{uid}/mId/{mid}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject moment = store.find("social_moments", "mId", r.param("mid"));
                if (moment == null || !moment.get("uId").getAsString().equals(r.param("uid"))) {
                    return result(10001, "动态不存在", null);
                }
                return ok(served(store, moment, AccountRoutes.signedIn(store, r)));
            }
        });
        server.get(API + "sns/moments/praise/mId/{mid}/uId/{uid}", AccountRoutes.signedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                JsonObject moment = store.find("social_moments", "mId", r.param("mid"));
                if (moment == null) {
                    return result(10001, "动态不存在", null);
                }
                JsonArray praisers = moment.getAsJsonArray("praiseUids");
                JsonPrimitive uid = new JsonPrimitive(user.get("userId").getAsString());
                if (!praisers.remove(uid)) {
                    praisers.add(uid);
                    momentMessage(store, "0", moment.get("uId").getAsString(), moment, user, "", 0);
                }
                store.replace("social_moments", "mId", moment);
                return ok(null);
            }
        }));
        server.get(API + "sns/moments/delete/mId/{mid}", AccountRoutes.signedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                JsonObject moment = store.find("social_moments", "mId", r.param("mid"));
                if (moment == null || !moment.get("uId").equals(user.get("userId"))) {
                    return result(10001, "只能删除自己的动态", null);
                }
                store.remove("social_moments", "mId", r.param("mid"));
                return ok(null);
            }
        }));
        server.post(API + "sns/moments/add", AccountRoutes.signedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) throws IOException {
                return addMoment(store, r, user);
            }
        }));
        // The moments home's cover: the interests a user picks ("social_interests"; the user's
        // "interest", names joined by ",", and "interests"), the users of the same interests the
        // user does not follow yet, and following several of them at once.
        server.get(INTEREST + "interest/interest/list", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return okList(store.list("social_interests"));
            }
        });
        server.post(INTEREST + "interest/interest/add", AccountRoutes.signedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                JsonArray interests = new JsonArray();
                StringBuilder names = new StringBuilder();
                for (String id : String.valueOf(r.param("id")).split(",")) {
                    JsonObject interest = store.find("social_interests", "id", id);
                    if (interest == null) {
                        return result(10001, "兴趣不存在", null);
                    }
                    interests.add(interest);
                    names.append(names.length() == 0 ? "" : ",").append(interest.get("name").getAsString());
                }
                user.addProperty("interest", names.toString());
                user.add("interests", interests);
                AccountRoutes.save(store, user);
                return result(10000, "操作成功", null);
            }
        }));
        server.get(INTEREST + "interest/interest/may", AccountRoutes.signedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                String uid = user.get("userId").getAsString();
                java.util.List<String> mine = java.util.Arrays.asList(interestsOf(user));
                JsonArray users = new JsonArray();
                for (JsonElement e : store.list("account_users")) {
                    JsonObject other = e.getAsJsonObject();
                    String otherId = other.get("userId").getAsString();
                    boolean shared = false;
                    for (String interest : interestsOf(other)) {
                        shared |= mine.contains(interest);
                    }
                    if (shared && !otherId.equals(uid) && AccountRoutes.edge(store, uid, otherId) == null) {
                        JsonObject recommended = new JsonObject();
                        recommended.addProperty("userId", otherId);
                        recommended.add("userName", other.get("nickName"));
                        users.add(recommended);
                    }
                }
                return okList(users);
            }
        }));
        server.post(API + "fans/relation/multiAttention", AccountRoutes.signedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                String uid = user.get("userId").getAsString();
                for (String id : String.valueOf(r.param("id")).split(",")) {
                    if (store.find("account_users", "userId", id) != null && !id.equals(uid) && AccountRoutes.edge(store, uid, id) == null) {
                        AccountRoutes.follow(store, uid, id);
                    }
                }
                return result(10000, "操作成功", null);
            }
        }));
        server.get(API + "sns/comment/list/type/{type}/typeId/{typeId}/p/{page}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonArray found = new JsonArray();
                for (JsonElement e : store.list("social_momentComments")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("type").getAsString().equals(r.param("type")) && c.get("typeId").getAsString().equals(r.param("typeId"))) {
                        found.add(c);
                    }
                }
                return ok(StubStore.page(found, r.intParam("page", 0), PAGE_SIZE));
            }
        });
        server.post(API + "sns/comment/add", AccountRoutes.signedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                String content = r.param("content");
                if (content == null || content.trim().isEmpty() || store.find("social_moments", "mId", r.param("typeId")) == null) {
                    return result(10001, "评论失败", null);
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("cId", store.nextId());
                comment.addProperty("type", r.param("type"));
                comment.addProperty("typeId", r.param("typeId"));
                author(comment, user);
                comment.addProperty("content", content);
                comment.addProperty("addTime", now());
                comment.add("reply", new JsonArray());
                store.add("social_momentComments", comment);
                JsonObject moment = store.find("social_moments", "mId", r.param("typeId"));
                momentMessage(store, "1", moment.get("uId").getAsString(), moment, user, content, 1);
                return ok(null);
            }
        }));
        server.post(API + "sns/comment/reply", AccountRoutes.signedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                JsonObject comment = store.find("social_momentComments", "cId", String.valueOf(r.param("cId")));
                String content = r.param("content");
                if (comment == null || content == null || content.trim().isEmpty()) {
                    return result(10001, "回复失败", null);
                }
                // targetUserId "0": the reply answers the comment itself.
                String target = "0".equals(r.param("targetUserId")) ? comment.get("userId").getAsString() : r.param("targetUserId");
                JsonObject targetUser = store.find("account_users", "userId", target);
                JsonObject reply = new JsonObject();
                reply.addProperty("id", store.nextId());
                reply.addProperty("userId", user.get("userId").getAsString());
                reply.addProperty("nickName", user.get("nickName").getAsString());
                reply.addProperty("targetUserId", target);
                reply.addProperty("targetNickName", targetUser == null ? "" : targetUser.get("nickName").getAsString());
                reply.addProperty("content", content);
                reply.addProperty("addTime", now());
                comment.getAsJsonArray("reply").add(reply);
                store.replace("social_momentComments", "cId", comment);
                JsonObject moment = store.find("social_moments", "mId", comment.get("typeId").getAsString());
                if (moment != null) {
                    momentMessage(store, "1", target, moment, user, content, 2);
                }
                return ok(null);
            }
        }));
        server.post(API + "sns/comment/delete", AccountRoutes.signedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                String uid = user.get("userId").getAsString();
                // type "1": a comment (id its cId); "2": a reply (id its id).
                for (JsonElement e : store.list("social_momentComments")) {
                    JsonObject c = e.getAsJsonObject();
                    if ("1".equals(r.param("type")) && c.get("cId").getAsString().equals(r.param("id"))
                            && c.get("userId").getAsString().equals(uid)) {
                        store.remove("social_momentComments", "cId", r.param("id"));
                        return ok(null);
                    }
                    JsonArray replies = c.getAsJsonArray("reply");
                    for (int i = 0; "2".equals(r.param("type")) && i < replies.size(); i++) {
                        JsonObject reply = replies.get(i).getAsJsonObject();
                        if (reply.get("id").getAsString().equals(r.param("id")) && reply.get("userId").getAsString().equals(uid)) {
                            replies.remove(i);
                            store.replace("social_momentComments", "cId", c);
                            return ok(null);
                        }
                    }
                }
                return result(10001, "删除失败", null);
            }
        }));
        registerMessages(server, store);
        registerForum(server, store);
        registerIm(server, store);
    }

    /**
     * The IM server behind the IM SDK's stand-in (host im.example, its own JSON: "code" 0 on
     * success): a user of the accounts logs in with the password the app gives the SDK (the MD5
     * of the user id) and gets a session ("social_imSessions"); messages "social_imMessages"
     * (newest first) go from one user to another and stay unread until the receiver lists them.
     */
    private static void registerIm(StubServer server, final StubStore store) {
        server.post(IM + "login", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) throws Exception {
                JsonObject user = store.find("account_users", "userId", String.valueOf(r.param("userId")));
                if (user == null || !AccountRoutes.md5(r.param("userId")).equals(r.param("password"))) {
                    return StubServer.Response.json(im(1, "账号或密码错误"));
                }
                JsonObject session = new JsonObject();
                session.addProperty("session", java.util.UUID.randomUUID().toString());
                session.addProperty("userId", r.param("userId"));
                store.add("social_imSessions", session);
                JsonObject answer = im(0, "");
                answer.add("session", session.get("session"));
                return StubServer.Response.json(answer);
            }
        });
        server.post(IM + "conversations", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                String me = imUser(store, r);
                if (me == null) {
                    return StubServer.Response.json(im(2, "未登录"));
                }
                JsonArray list = new JsonArray();
                java.util.Set<String> seen = new java.util.HashSet<>();
                for (JsonElement e : store.list("social_imMessages")) {
                    JsonObject m = e.getAsJsonObject();
                    String other = me.equals(m.get("from").getAsString()) ? m.get("to").getAsString()
                            : me.equals(m.get("to").getAsString()) ? m.get("from").getAsString() : null;
                    if (other == null || !seen.add(other)) {
                        continue;
                    }
                    int unread = 0;
                    for (JsonElement u : store.list("social_imMessages")) {
                        JsonObject n = u.getAsJsonObject();
                        if (n.get("from").getAsString().equals(other) && n.get("to").getAsString().equals(me)
                                && !n.get("read").getAsBoolean()) {
                            unread++;
                        }
                    }
                    JsonObject c = new JsonObject();
                    c.addProperty("userId", other);
                    c.addProperty("showName", showName(store, other));
                    c.add("content", m.get("content"));
                    c.addProperty("unread", unread);
                    list.add(c);
                }
                JsonObject answer = im(0, "");
                answer.add("list", list);
                return StubServer.Response.json(answer);
            }
        });
        server.post(IM + "messages", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                String me = imUser(store, r);
                if (me == null) {
                    return StubServer.Response.json(im(2, "未登录"));
                }
                String other = String.valueOf(r.param("with"));
                JsonArray list = new JsonArray();
                for (JsonElement e : store.list("social_imMessages")) {
                    JsonObject m = e.getAsJsonObject();
                    String from = m.get("from").getAsString();
                    String to = m.get("to").getAsString();
                    if (from.equals(me) && to.equals(other) || from.equals(other) && to.equals(me)) {
                        list.add(m);
                        if (to.equals(me)) {
                            m.addProperty("read", true);
                            store.replace("social_imMessages", "id", m);
                        }
                    }
                }
                JsonArray oldestFirst = new JsonArray();
                for (int i = list.size() - 1; i >= 0; i--) {
                    oldestFirst.add(list.get(i));
                }
                JsonObject answer = im(0, "");
                answer.addProperty("showName", showName(store, other));
                answer.add("list", oldestFirst);
                return StubServer.Response.json(answer);
            }
        });
        server.post(IM + "send", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                String me = imUser(store, r);
                if (me == null) {
                    return StubServer.Response.json(im(2, "未登录"));
                }
                String content = r.param("content") == null ? "" : r.param("content").trim();
                if (store.find("account_users", "userId", String.valueOf(r.param("to"))) == null || content.isEmpty()) {
                    return StubServer.Response.json(im(3, "发送失败"));
                }
                JsonObject message = new JsonObject();
                message.addProperty("id", store.nextId());
                message.addProperty("from", me);
                message.addProperty("to", r.param("to"));
                message.addProperty("content", content);
                message.addProperty("time", now());
                message.addProperty("read", false);
                store.add("social_imMessages", message);
                return StubServer.Response.json(im(0, ""));
            }
        });
        server.post(IM + "delete", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                String me = imUser(store, r);
                JsonObject message = store.find("social_imMessages", "id", String.valueOf(r.param("id")));
                if (me == null || message == null
                        || !me.equals(message.get("from").getAsString()) && !me.equals(message.get("to").getAsString())) {
                    return StubServer.Response.json(im(3, "删除失败"));
                }
                store.remove("social_imMessages", "id", r.param("id"));
                return StubServer.Response.json(im(0, ""));
            }
        });
    }

    /** {"code":code,"message":message}: the IM server's answer. */
    private static JsonObject im(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** The user id of the request's IM session, or null. */
    private static String imUser(StubStore store, StubServer.Request r) {
        JsonObject session = store.find("social_imSessions", "session", String.valueOf(r.param("session")));
        return session == null ? null : session.get("userId").getAsString();
    }

    private static String showName(StubStore store, String userId) {
        JsonObject user = store.find("account_users", "userId", userId);
        return user == null ? userId : user.get("nickName").getAsString();
    }

    /**
     * The notice centre (McMessageApi notice/message/*, MomentsApi sns/moments/messageList): the
     * signed-in user's notices "social_notices" (types "0" to "3") and moment messages
     * "social_momentMessages" (type "0" likes, "1" comments, "2" mentions), unread while status
     * is 0. The tips count what is unread; listing a type marks it read.
     */
    private static void registerMessages(StubServer server, final StubStore store) {
        server.get(API + "notice/message/tip", AccountRoutes.signedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                String uid = user.get("userId").getAsString();
                JsonArray tips = new JsonArray();
                int amount = 0;
                String[][] types = {{"0", "social_notices", "uid", "0"}, {"1", "social_notices", "uid", "1"},
                        {"2", "social_notices", "uid", "2"}, {"5", "social_momentMessages", "toUid", "0"},
                        {"6", "social_momentMessages", "toUid", "1"}, {"7", "social_momentMessages", "toUid", "2"}};
                for (String[] type : types) {
                    int unread = 0;
                    for (JsonElement e : store.list(type[1])) {
                        JsonObject m = e.getAsJsonObject();
                        if (m.get(type[2]).getAsString().equals(uid) && m.get("type").getAsString().equals(type[3])
                                && m.get("status").getAsInt() == 0) {
                            unread++;
                        }
                    }
                    JsonObject tip = new JsonObject();
                    tip.addProperty("type", type[0]);
                    tip.addProperty("amount", unread);
                    tips.add(tip);
                    amount += unread;
                }
                int requests = 0;
                for (JsonElement e : store.list("account_follows")) {
                    JsonObject edge = e.getAsJsonObject();
                    if (edge.get("followId").getAsString().equals(uid) && edge.get("isNew").getAsBoolean()) {
                        requests++;
                    }
                }
                JsonObject fans = new JsonObject();
                fans.addProperty("type", "3");
                fans.addProperty("amount", requests);
                tips.add(fans);
                JsonObject data = new JsonObject();
                data.addProperty("amount", amount + requests);
                data.add("list", tips);
                return ok(data);
            }
        }));
        // Type "3", the fans' requests, is AccountRoutes'.
        for (final String type : new String[]{"0", "1", "2"}) {
            server.get(API + "notice/message/list/type/" + type + "/p/{page}", AccountRoutes.signedIn(store, new AccountRoutes.UserHandler() {
                @Override
                public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                    return ok(readPage(store, "social_notices", "uid", user, type, r.intParam("page", 0)));
                }
            }));
        }
        server.get(API + "sns/moments/messageList/type/{type}/p/{page}", AccountRoutes.signedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                return ok(readPage(store, "social_momentMessages", "toUid", user, r.param("type"), r.intParam("page", 0)));
            }
        }));
        server.post(API + "notice/message/clear", AccountRoutes.signedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                // Types "4" to "6" are the moment messages "0" to "2"; the others are notices.
                int type = Integer.parseInt(r.param("type"));
                String list = type >= 4 ? "social_momentMessages" : "social_notices";
                String owner = type >= 4 ? "toUid" : "uid";
                for (String id : r.param("ids").split(",")) {
                    JsonObject m = store.find(list, "id", id);
                    if (m != null && m.get(owner).equals(user.get("userId"))) {
                        store.remove(list, "id", id);
                    }
                }
                return ok(null);
            }
        }));
    }

    /**
     * The forum: its home page on the content API (ForumHomeApi setting/bbs/newHome, plates
     * "social_forumPlates"), and the forum host (ForumApi fapi/*, with the forum's envelope): tags
     * "social_forumTags" with their kinds, threads "social_threads" (newest first; "top" ones
     * pinned; "clickUids" who liked), replies "social_threadReplies" with their comments, and
     * notices "social_bbsNotices" (sys_type "12" a reply to one's thread, "19" a comment on one's
     * reply, "16" a like, "18" a notice of the forum; "unread" until read, "new" until the counter
     * is reset). The forum knows a user by the Pauth cookie that user-refreshCookie sets for the
     * user id and auth token of a sign-in ("social_forumAuth").
     */
    private static void registerForum(StubServer server, final StubStore store) {
        server.get(API + "setting/bbs/newHome/p/{page}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject cut = StubStore.page(store.list("social_forumPlates"), r.intParam("page", 0), PAGE_SIZE);
                for (JsonElement plate : cut.getAsJsonArray("list")) {
                    for (JsonElement e : plate.getAsJsonObject().getAsJsonArray("tagList")) {
                        JsonObject tag = e.getAsJsonObject();
                        String kind = "1".equals(tag.get("isKind").getAsString()) ? tag.get("kindId").getAsString() : "";
                        tag.addProperty("numThreadTotal", String.valueOf(threads(store, tag.get("tagId").getAsString(), kind).size()));
                    }
                }
                return ok(cut);
            }
        });
        server.post(BBS + "user-refreshCookie", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject user = store.find("account_users", "userId", String.valueOf(r.param("uid")));
                if (user == null || !user.has("auth") || !user.get("auth").getAsString().equals(r.param("access_token"))) {
                    return forumResult(99, "登录已失效", null);
                }
                JsonObject auth = new JsonObject();
                auth.addProperty("token", java.util.UUID.randomUUID().toString().replace("-", ""));
                auth.addProperty("uid", user.get("userId").getAsString());
                store.add("social_forumAuth", auth);
                JsonObject login = new JsonObject();
                login.addProperty("uid", user.get("userId").getAsString());
                login.addProperty("nick", user.get("nickName").getAsString());
                return StubServer.forumOk(login).header("Set-Cookie", "Pauth=" + auth.get("token").getAsString() + "; path=/");
            }
        });
        server.post(BBS + "mtag-kinds", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject tag = tag(store, r.param("tagid"));
                return tag == null ? forumResult(104, "版块不存在", null) : StubServer.forumOk(tag);
            }
        });
        server.post(BBS + "threadList", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject tag = tag(store, r.param("tagid"));
                if (tag == null) {
                    return forumResult(104, "版块不存在", null);
                }
                JsonArray top = new JsonArray();
                JsonArray normal = new JsonArray();
                for (JsonElement e : threads(store, r.param("tagid"), r.param("kind_id"))) {
                    (e.getAsJsonObject().get("top").getAsBoolean() ? top : normal).add(listed(store, e.getAsJsonObject()));
                }
                return StubServer.forumOk(threadList(tag, top, normal, r));
            }
        });
        server.post(BBS + "userBbs-thread", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonArray own = new JsonArray();
                for (JsonElement e : store.list("social_threads")) {
                    if (e.getAsJsonObject().get("uid").getAsString().equals(r.param("ouid"))) {
                        own.add(listed(store, e.getAsJsonObject()));
                    }
                }
                return StubServer.forumOk(threadList(null, new JsonArray(), own, r));
            }
        });
        server.post(BBS + "thread-detail", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject thread = store.find("social_threads", "tid", String.valueOf(r.param("tid")));
                if (thread == null || !thread.get("tagid").getAsString().equals(r.param("tagid"))) {
                    return forumResult(404, "帖子不存在或已被删除", null);
                }
                JsonObject user = forumUser(store, r);
                JsonArray replies = new JsonArray();
                for (JsonElement e : store.list("social_threadReplies")) {
                    JsonObject reply = e.getAsJsonObject();
                    if (reply.get("tid").equals(thread.get("tid"))
                            && (!"1".equals(r.param("only_host")) || reply.get("uid").equals(thread.get("uid")))) {
                        replies.add(reply);
                    }
                }
                // Replies oldest first, as the floors of the thread.
                JsonArray floors = new JsonArray();
                for (int i = replies.size() - 1; i >= 0; i--) {
                    floors.add(replies.get(i));
                }
                int limit = r.intParam("limit", 20);
                int page = Math.max(r.intParam("page", 1), 1);
                JsonObject detail = new JsonObject();
                detail.addProperty("page", page);
                detail.addProperty("limit", limit);
                detail.addProperty("totalPage", String.valueOf(Math.max(1, (floors.size() + limit - 1) / limit)));
                detail.add("reply", StubStore.page(floors, page - 1, limit).getAsJsonArray("list"));
                JsonArray clicks = thread.getAsJsonArray("clickUids");
                detail.addProperty("click", user != null && clicks.contains(user.get("userId")) ? 14 : 0);
                JsonObject host = new JsonObject();
                host.addProperty("uid", thread.get("uid").getAsString());
                detail.add("hostInfo", host);
                JsonObject served = listed(store, thread);
                JsonObject post = new JsonObject();
                for (String field : new String[]{"uid", "nick", "message", "dateline", "tid"}) {
                    post.add(field, thread.get(field));
                }
                post.addProperty("pid", "0");
                post.addProperty("avatar", "http://avatar.example/" + thread.get("uid").getAsString() + "/middle");
                served.add("post", post);
                served.addProperty("num_speak", replies.size());
                detail.add("thread", served);
                return StubServer.forumOk(detail);
            }
        });
        server.post(BBS + "thread-click", forumSignedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                JsonObject thread = store.find("social_threads", "tid", String.valueOf(r.param("tid")));
                if (thread == null) {
                    return forumResult(404, "帖子不存在或已被删除", null);
                }
                JsonArray clicks = thread.getAsJsonArray("clickUids");
                if (clicks.contains(user.get("userId"))) {
                    return forumResult(159, "你已经赞过了", null);
                }
                clicks.add(user.get("userId"));
                store.replace("social_threads", "tid", thread);
                return StubServer.forumOk(null);
            }
        }));
        server.post(BBS + "post-thread", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject user = forumUser(store, r);
                if (user == null || !user.get("userId").getAsString().equals(r.param("uid"))) {
                    return forumResult(101, "请先登录", null);
                }
                JsonObject tag = tag(store, r.param("tagid"));
                String subject = r.param("subject") == null ? "" : r.param("subject").trim();
                String message = r.param("message") == null ? "" : r.param("message").trim();
                if (tag == null) {
                    return forumResult(104, "版块不存在", null);
                }
                if (subject.length() < 2 || message.isEmpty()) {
                    return forumResult(105, "标题或内容不能为空", null);
                }
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                JsonObject thread = new JsonObject();
                thread.addProperty("tid", store.nextId());
                thread.addProperty("tagid", tag.get("tagid").getAsString());
                thread.addProperty("kind_id", r.param("kind_id") == null ? "" : r.param("kind_id"));
                thread.addProperty("uid", user.get("userId").getAsString());
                thread.addProperty("nick", user.get("nickName").getAsString());
                thread.addProperty("subject", subject);
                thread.addProperty("message", message);
                thread.addProperty("dateline", time);
                thread.addProperty("lastpost", time);
                thread.addProperty("top", false);
                thread.add("clickUids", new JsonArray());
                thread.add("images", new JsonArray());
                store.add("social_threads", thread);
                return StubServer.forumOk(listed(store, thread));
            }
        });
        server.post(BBS + "post-reply", forumSignedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                JsonObject thread = store.find("social_threads", "tid", String.valueOf(r.param("tid")));
                if (thread == null) {
                    return forumResult(404, "帖子不存在或已被删除", null);
                }
                String message = r.param("message") == null ? "" : r.param("message").trim();
                if (message.isEmpty()) {
                    return forumResult(105, "内容不能为空", null);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("pid", store.nextId());
                reply.add("tid", thread.get("tid"));
                reply.add("tagid", thread.get("tagid"));
                reply.addProperty("uid", user.get("userId").getAsString());
                reply.addProperty("nick", user.get("nickName").getAsString());
                reply.addProperty("message", message);
                reply.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
                reply.add("comment", new JsonArray());
                store.add("social_threadReplies", reply);
                thread.add("lastpost", reply.get("dateline"));
                store.replace("social_threads", "tid", thread);
                bbsNotice(store, "12", "121", thread.get("uid").getAsString(), user, thread, reply.get("pid").getAsString(),
                        message, thread.get("message").getAsString());
                return StubServer.forumOk(null);
            }
        }));
        server.post(BBS + "post-comment", forumSignedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                JsonObject reply = store.find("social_threadReplies", "pid", String.valueOf(r.param("pid")));
                String content = r.param("content") == null ? "" : r.param("content").trim();
                if (reply == null || content.isEmpty()) {
                    return forumResult(105, "评论失败", null);
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("id", store.nextId());
                comment.add("pid", reply.get("pid"));
                comment.add("tid", reply.get("tid"));
                comment.addProperty("uid", user.get("userId").getAsString());
                comment.addProperty("nick", user.get("nickName").getAsString());
                comment.addProperty("touid", "0".equals(r.param("to_uid")) ? reply.get("uid").getAsString() : r.param("to_uid"));
                comment.addProperty("content", content);
                comment.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
                reply.getAsJsonArray("comment").add(comment);
                store.replace("social_threadReplies", "pid", reply);
                JsonObject thread = store.find("social_threads", "tid", reply.get("tid").getAsString());
                bbsNotice(store, "19", "0", reply.get("uid").getAsString(), user, thread, reply.get("pid").getAsString(),
                        content, reply.get("message").getAsString());
                return StubServer.forumOk(null);
            }
        }));
        server.post(BBS + "delete-thread", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject thread = store.find("social_threads", "tid", String.valueOf(r.param("tid")));
                if (!owned(store, r, thread)) {
                    return forumResult(103, "没有权限", null);
                }
                store.remove("social_threads", "tid", r.param("tid"));
                store.remove("social_threadReplies", "tid", r.param("tid"));
                return StubServer.forumOk(null);
            }
        });
        server.post(BBS + "delete-reply", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject reply = store.find("social_threadReplies", "pid", String.valueOf(r.param("pid")));
                if (!owned(store, r, reply)) {
                    return forumResult(103, "没有权限", null);
                }
                store.remove("social_threadReplies", "pid", r.param("pid"));
                return StubServer.forumOk(null);
            }
        });
        server.post(BBS + "delete-comment", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                for (JsonElement e : store.list("social_threadReplies")) {
                    JsonArray comments = e.getAsJsonObject().getAsJsonArray("comment");
                    for (int i = 0; i < comments.size(); i++) {
                        if (comments.get(i).getAsJsonObject().get("id").getAsString().equals(r.param("cmt_id"))
                                && owned(store, r, comments.get(i).getAsJsonObject())) {
                            comments.remove(i);
                            store.replace("social_threadReplies", "pid", e.getAsJsonObject());
                            return StubServer.forumOk(null);
                        }
                    }
                }
                return forumResult(103, "没有权限", null);
            }
        });
        server.get(BBS + "notice-bbs", forumSignedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                // The new notices of each type: replies, likes, the forum's notices, comments ("bbs_cmt").
                JsonObject count = new JsonObject();
                for (String type : new String[]{"12", "16", "18", "19"}) {
                    int found = 0;
                    for (JsonElement e : bbsNotices(store, user)) {
                        JsonObject n = e.getAsJsonObject();
                        found += n.get("new").getAsBoolean() && n.get("sys_type").getAsString().equals(type) ? 1 : 0;
                    }
                    count.addProperty("19".equals(type) ? "bbs_cmt" : type, found);
                }
                return StubServer.forumOk(count);
            }
        }));
        server.get(BBS + "notice-listByType", forumSignedIn(store, new AccountRoutes.UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                long maxNid = Long.parseLong(r.param("maxNid"));
                JsonObject found = new JsonObject();
                for (JsonElement e : bbsNotices(store, user)) {
                    JsonObject n = e.getAsJsonObject();
                    long nid = Long.parseLong(n.get("nid").getAsString());
                    if (n.get("sys_type").getAsString().equals(r.param("sys_type")) && (maxNid == 0 || nid <= maxNid)
                            && found.size() < r.intParam("limit", 20)) {
                        n.remove("new");
                        found.add(n.get("nid").getAsString(), n);
                    }
                }
                return StubServer.forumOk(found);
            }
        }));
        server.post(BBS + "notice-setRead", changeNotices(store, "nids", "unread", new JsonPrimitive("0")));
        server.post(BBS + "notice-resetCounter", changeNotices(store, "sys_type", "new", new JsonPrimitive(false)));
        server.post(BBS + "notice-del", changeNotices(store, "ids", null, null));
    }

    /** The user the forum knows by the request's Pauth cookie, or null. */
    static JsonObject forumUser(StubStore store, StubServer.Request r) {
        String token = r.cookie("Pauth");
        JsonObject auth = token == null ? null : store.find("social_forumAuth", "token", token);
        return auth == null ? null : store.find("account_users", "userId", auth.get("uid").getAsString());
    }

    /** A handler that answers for the forum's user of the Pauth cookie, or refuses (101). */
    private static StubServer.Handler forumSignedIn(final StubStore store, final AccountRoutes.UserHandler handler) {
        return r -> {
            JsonObject user = forumUser(store, r);
            return user == null ? forumResult(101, "请先登录", null) : handler.handle(r, user);
        };
    }

    /** Whether the item exists and is the Pauth user's own (its "uid"). */
    private static boolean owned(StubStore store, StubServer.Request r, JsonObject item) {
        JsonObject user = forumUser(store, r);
        return user != null && item != null && item.get("uid").equals(user.get("userId"));
    }

    /** The tag as the forum serves it (mtagInfo): with its thread count, or null. */
    private static JsonObject tag(StubStore store, String tagId) {
        JsonObject tag = store.find("social_forumTags", "tagid", String.valueOf(tagId));
        if (tag != null) {
            tag.addProperty("num_thread_total", String.valueOf(threads(store, tagId, "").size()));
        }
        return tag;
    }

    /** The threads of the tag, of the kind unless it is empty, newest first. */
    private static JsonArray threads(StubStore store, String tagId, String kindId) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.list("social_threads")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("tagid").getAsString().equals(tagId)
                    && (kindId == null || kindId.isEmpty() || t.get("kind_id").getAsString().equals(kindId))) {
                found.add(t);
            }
        }
        return found;
    }

    /** A thread as the lists read it: author, reply count, likes and a summary of its text. */
    private static JsonObject listed(StubStore store, JsonObject thread) {
        JsonObject t = new JsonParser().parse(thread.toString()).getAsJsonObject();
        int replies = 0;
        for (JsonElement e : store.list("social_threadReplies")) {
            if (e.getAsJsonObject().get("tid").equals(t.get("tid"))) {
                replies++;
            }
        }
        t.addProperty("num_reply", replies);
        t.addProperty("user_nick", t.get("nick").getAsString());
        t.addProperty("click_14", String.valueOf(t.remove("clickUids").getAsJsonArray().size()));
        JsonObject summary = new JsonObject();
        String message = t.get("message").getAsString();
        summary.addProperty("str", message.length() > 50 ? message.substring(0, 50) : message);
        summary.add("images", t.remove("images"));
        summary.add("tid", t.get("tid"));
        t.add("summary", summary);
        t.remove("top");
        return t;
    }

    /** A ThreadList: page "page" (from 1) of "limit" normal threads, the pinned ones on page 1. */
    private static JsonObject threadList(JsonObject tag, JsonArray top, JsonArray normal, StubServer.Request r) {
        int limit = r.intParam("limit", 20);
        int page = Math.max(r.intParam("page", 1), 1);
        JsonObject groups = new JsonObject();
        groups.add("top", page == 1 ? top : new JsonArray());
        groups.add("normal", StubStore.page(normal, page - 1, limit).getAsJsonArray("list"));
        JsonObject list = new JsonObject();
        list.addProperty("page", page);
        list.addProperty("limit", limit);
        list.addProperty("totalPage", Math.max(1, (normal.size() + limit - 1) / limit));
        if (tag != null) {
            list.add("mtagInfo", tag);
        }
        list.add("threadList", groups);
        return list;
    }

    /** The Pauth user's forum notices, newest first. */
    private static JsonArray bbsNotices(StubStore store, JsonObject user) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : store.list("social_bbsNotices")) {
            if (e.getAsJsonObject().get("uid").equals(user.get("userId"))) {
                mine.add(e);
            }
        }
        return mine;
    }

    /**
     * A handler that sets the field of the Pauth user's notices that the parameter names (nids or ids: a list of
     * nids; sys_type: a type, "bbs_cmt" being "19") to the value; a null field deletes them.
     */
    private static StubServer.Handler changeNotices(final StubStore store, final String param, final String field,
                                                    final JsonElement value) {
        return forumSignedIn(store, (r, user) -> {
            java.util.List<String> keys = java.util.Arrays.asList(r.param(param).replace("bbs_cmt", "19").split(","));
            for (JsonElement e : bbsNotices(store, user)) {
                JsonObject n = e.getAsJsonObject();
                if (keys.contains(n.get("sys_type".equals(param) ? "sys_type" : "nid").getAsString())) {
                    if (field == null) {
                        store.remove("social_bbsNotices", "nid", n.get("nid").getAsString());
                    } else {
                        n.add(field, value);
                        store.replace("social_bbsNotices", "nid", n);
                    }
                }
            }
            return StubServer.forumOk(null);
        });
    }

    /**
     * A new forum notice for the user toUid (none to the user who acted): sys_type "12" a reply to
     * their thread (notice_type "121", which BbsNoticeAdapter shows with the thread's subject), "19"
     * a comment on their reply (notice_type "0", shown with the reply it answers).
     */
    private static void bbsNotice(StubStore store, String sysType, String noticeType, String toUid, JsonObject from, JsonObject thread,
                                  String pid, String content, String quote) {
        if (toUid.equals(from.get("userId").getAsString())) {
            return;
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("content", content);
        detail.addProperty("pid", pid);
        detail.addProperty("quote", quote);
        detail.add("subject", thread.get("subject"));
        detail.add("tagid", thread.get("tagid"));
        JsonObject tag = store.find("social_forumTags", "tagid", thread.get("tagid").getAsString());
        detail.add("tagname", tag == null ? new JsonPrimitive("") : tag.get("tagname"));
        detail.add("tid", thread.get("tid"));
        detail.add("uid_from", from.get("userId"));
        detail.add("from_nick", from.get("nickName"));
        JsonObject notice = new JsonObject();
        notice.addProperty("nid", store.nextId());
        notice.addProperty("uid", toUid);
        notice.addProperty("sys_type", sysType);
        notice.addProperty("notice_type", noticeType);
        notice.addProperty("unread", "1");
        notice.addProperty("new", true);
        notice.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
        notice.add("detail", detail);
        store.add("social_bbsNotices", notice);
    }

    /**
     * A page of the user's items of a type from the list, newest first, as the app reads it
     * ({"list":[...],"hasNext":...}); the items served are marked read for later requests.
     */
    private static JsonObject readPage(StubStore store, String name, String owner, JsonObject user, String type, int page) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : store.list(name)) {
            JsonObject m = e.getAsJsonObject();
            if (m.get(owner).equals(user.get("userId")) && m.get("type").getAsString().equals(type)) {
                mine.add(m);
            }
        }
        JsonObject cut = StubStore.page(mine, page, PAGE_SIZE);
        for (JsonElement e : cut.getAsJsonArray("list")) {
            JsonObject read = new JsonParser().parse(e.toString()).getAsJsonObject();
            if (read.get("status").getAsJsonPrimitive().isString()) {
                read.addProperty("status", "1");
            } else {
                read.addProperty("status", 1);
            }
            store.replace(name, "id", read);
        }
        return cut;
    }

    /**
     * A new moment of the request's user: its text, the pictures of its zip, the device, and for
     * a share or a repost what it points to. Neither text nor pictures: refused.
     */
    private static StubServer.Response addMoment(StubStore store, StubServer.Request r, JsonObject user) throws IOException {
        String id = store.nextId();
        JsonArray images = new JsonArray();
        ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(r.file("zip")));
        for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
            if (entry.isDirectory()) {
                continue;
            }
            String path = "/images.example/moments/" + id + "/" + images.size() + "-" + entry.getName().replaceAll(".*/", "");
            JsonObject image = new JsonObject();
            image.addProperty("path", path);
            image.addProperty("data", java.util.Base64.getEncoder().encodeToString(StubServer.readAll(in)));
            store.add("images", image);
            images.add("http:/" + path);
        }
        String content = r.param("content") == null ? "" : r.param("content");
        String type = r.param("type");
        if (content.trim().isEmpty() && images.size() == 0 && "1".equals(type)) {
            return result(10001, "内容不能为空", null);
        }
        JsonObject moment = new JsonObject();
        moment.addProperty("mId", id);
        moment.addProperty("type", type);
        author(moment, user);
        moment.addProperty("uId", moment.remove("userId").getAsString());
        moment.addProperty("content", content);
        moment.addProperty("isRecommend", "0");
        moment.addProperty("status", "1");
        moment.addProperty("date", now());
        moment.addProperty("addTime", now());
        moment.addProperty("device", r.param("device"));
        moment.addProperty("retweetedNum", "0");
        moment.add("imgurl", images);
        JsonArray remind = new JsonArray();
        if (r.param("remind") != null) {
            for (String uid : r.param("remind").split(",")) {
                JsonObject reminded = store.find("account_users", "userId", uid);
                if (reminded != null) {
                    JsonObject who = new JsonObject();
                    who.addProperty("userId", uid);
                    who.addProperty("nickName", reminded.get("nickName").getAsString());
                    remind.add(who);
                }
            }
        }
        moment.add("remind", remind);
        if (r.param("mId") != null || r.param("shareId") != null) {
            // A repost names its moment (and that moment's own original, fmId); a share its
            // resource: the title and pictures are theirs, and gone when they are.
            String shareType = r.param("shareType") == null ? type : r.param("shareType");
            String originalId = r.param("fmId") != null ? r.param("fmId") : r.param("mId");
            JsonObject original = originalId == null ? null : store.find("social_moments", "mId", originalId);
            JsonObject resource = r.param("shareId") == null ? null : resource(store, shareType, r.param("shareId"));
            JsonObject retweeted = new JsonObject();
            for (String field : new String[]{"mId", "uId", "shareId", "description", "link"}) {
                retweeted.addProperty(field, r.param(field));
            }
            retweeted.addProperty("shareType", Integer.parseInt(shareType));
            JsonArray icon = new JsonArray();
            if (resource != null) {
                retweeted.add("title", resource.get("title"));
                icon.add(resource.get("icon"));
            } else if (original != null) {
                retweeted.add("title", original.get("nickName"));
                icon.addAll(original.getAsJsonArray("imgurl"));
            }
            retweeted.add("icon", icon);
            retweeted.addProperty("isOffShelves", r.param("shareId") != null ? resource == null : original == null);
            moment.add("retweeted", retweeted);
        }
        moment.add("praiseUids", new JsonArray());
        store.add("social_moments", moment);
        for (JsonElement who : remind) {
            momentMessage(store, "2", who.getAsJsonObject().get("userId").getAsString(), moment, user, "", 0);
        }
        return ok(null);
    }

    /** The names of the user's interests. */
    private static String[] interestsOf(JsonObject user) {
        return user.has("interest") ? user.get("interest").getAsString().split(",") : new String[0];
    }

    /** The shared resource of the moment type (maps, videos, plugins, skins, news, textures), or null. */
    private static JsonObject resource(StubStore store, String shareType, String id) {
        String[] lists = {null, null, null, null, "maps", "videoItems", "jsPlugins", "skins", "newsArticles",
                "newsArticles", "textures", "maps", "textures"};
        int type = Integer.parseInt(shareType);
        return type < lists.length && lists[type] != null ? store.find(lists[type], "id", id) : null;
    }

    /**
     * A new unread moment message for the user toUid (none to the user who acted): type "0" a
     * like, "1" a comment (commentType 1) or reply (2), "2" a mention.
     */
    private static void momentMessage(StubStore store, String type, String toUid, JsonObject moment,
                                      JsonObject from, String comment, int commentType) {
        if (toUid.equals(from.get("userId").getAsString())) {
            return;
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", store.nextId());
        m.addProperty("type", type);
        m.addProperty("toUid", toUid);
        m.addProperty("mId", moment.get("mId").getAsString());
        m.addProperty("userId", moment.get("uId").getAsString());
        m.addProperty("fromId", from.get("userId").getAsString());
        m.addProperty("toId", toUid);
        m.addProperty("nickName", from.get("nickName").getAsString());
        m.addProperty("content", moment.get("content").getAsString());
        m.addProperty("comment", comment);
        m.addProperty("commentType", commentType);
        m.addProperty("date", now());
        m.addProperty("status", 0);
        store.add("social_momentMessages", m);
    }

    /** A page of moments as served to the request's user. */
    private static JsonObject moments(StubStore store, StubServer.Request r, JsonArray list, int page) {
        JsonObject user = AccountRoutes.signedIn(store, r);
        JsonObject cut = StubStore.page(list, page, PAGE_SIZE);
        JsonArray served = new JsonArray();
        for (JsonElement e : cut.getAsJsonArray("list")) {
            served.add(served(store, e.getAsJsonObject(), user));
        }
        cut.add("list", served);
        return cut;
    }

    /**
     * A moment as the app reads it: its likes and comments counted, isPraise for the user (null:
     * nobody signed in), and a plain post's own type as its "retweeted" share type.
     */
    private static JsonObject served(StubStore store, JsonObject moment, JsonObject user) {
        JsonArray praisers = moment.getAsJsonArray("praiseUids");
        moment.remove("praiseUids");
        moment.addProperty("praiseNum", String.valueOf(praisers.size()));
        moment.addProperty("isPraise", user != null && praisers.contains(user.get("userId")) ? 1 : 0);
        int comments = 0;
        for (JsonElement c : store.list("social_momentComments")) {
            if (c.getAsJsonObject().get("typeId").equals(moment.get("mId"))) {
                comments++;
            }
        }
        moment.addProperty("cmtNum", String.valueOf(comments));
        if (!moment.has("retweeted")) {
            JsonObject own = new JsonObject();
            own.addProperty("shareType", moment.get("type").getAsInt());
            own.add("icon", new JsonArray());
            moment.add("retweeted", own);
        }
        return moment;
    }

    /** The author fields of a user (userId, nickName, authentication) on an item. */
    private static void author(JsonObject item, JsonObject user) {
        item.addProperty("userId", user.get("userId").getAsString());
        item.addProperty("nickName", user.get("nickName").getAsString());
        JsonElement auth = user.get("authentication");
        item.addProperty("authentication", auth == null ? "" : auth.getAsString());
    }

    /** The time now as the app reads it: "yyyy-MM-dd HH:mm:ss". */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

}
