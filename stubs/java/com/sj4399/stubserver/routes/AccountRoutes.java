/*
 * Registers handlers on the stub server that keep all account state as JSON lists in the shared
 * StubStore. Because the store hands out copies, every handler reads a fresh copy, changes it, and
 * writes the whole record or list back with save, put or add; an edit that is not written back is
 * lost. Sign-in runs in a fixed order. First, the POST to the authorize page stores a one-time
 * code in account_codes and redirects with it. Then syncData takes that code once, removes it, and
 * writes a new random auth and an expiry 30 days ahead into the user. After that, the routes
 * wrapped by signedIn answer only when the Cookie's userId and auth match the stored ones, and
 * refusal picks 20023 or 20001 otherwise. Follows, fans notices, the daily sign-in, tasks and
 * coins share the helpers edge, relation, finishTask, addCoins and today, so a task state or a
 * sign-in counts only for the date string that today() gives.
 */
package com.sj4399.stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sj4399.stubserver.StubServer;
import com.sj4399.stubserver.StubStore;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import static com.sj4399.stubserver.StubServer.ok;
import static com.sj4399.stubserver.StubServer.okList;
import static com.sj4399.stubserver.StubServer.result;

/**
 * Stand-in for the sign-in server behind the login SDK (cn.m4399.operate, host login.sdk.example)
 * and routes of the stub server for the account part of the content API. Users are
 * "account_users" of stubs/data/account.json, with their account name and password.
 * <ul>
 * <li>openapi/config.html: the SDK's configuration (its OAuth page template) for a known client.
 * <li>oauth2/authorize.html: the OAuth page, a form for name and password. A right pair redirects
 * to the client's redirect URL with a one-time code=; a wrong one shows the page's error.
 * <li>user/user/syncData: exchanges the code for the user and issues a new auth, so a sign-in on
 * another device makes the older auth stale (answered 20023, see {@link #refusal}).
 * </ul>
 * The account part of the content API answers from the same store: the user's data and its edit,
 * the "mine" tab's actions ("account_activities"), follows ("account_follows": userId follows
 * followId), the daily sign-in ("account_attendance", rewards "account_attendanceRule") and the
 * daily tasks ("account_tasks", each user's state per day in "account_taskStates").
 */
public class AccountRoutes implements StubServer.Routes {

    private static final String API = "/api.example/";
    private static final String LOGIN = "/login.sdk.example/";
    static final String WRONG_PASSWORD = "用户名或密码错误";
    /** The app's placeholder salt of the sign-in token (PersonSigninPresenterImpl). */
    private static final String ATTENDANCE_SALT = "YOUR_ATTENDANCE_SALT";
    /** Items per page of the fans' and the tasks' lists. */
    private static final int PAGE_SIZE = 20;
    private static final int[] AVATAR_COLOURS = {0xFF9E9E9E, 0xFF2196F3, 0xFFFF9800};

    @Override
    public void register(final StubServer server) {
        final StubStore store = server.store();
        server.get(LOGIN + "openapi/config.html", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject config = new JsonObject();
                if (store.find("account_oauthClients", "clientId", String.valueOf(r.param("client_id"))) == null) {
                    config.addProperty("code", 10001);
                } else {
                    config.addProperty("code", 200);
                    config.addProperty("oauth_url", "http://login.sdk.example/oauth2/authorize.html"
                            + "?client_id=%s&redirect_uri=%s&response_type=%s&auth_action=%s");
                }
                return StubServer.Response.json(config);
            }
        });
        server.get(LOGIN + "oauth2/authorize.html", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return page(store, r, r.param("username_history"), null);
            }
        });
        server.post(LOGIN + "oauth2/authorize.html", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) throws Exception {
                JsonObject user = store.find("account_users", "account", String.valueOf(r.param("username")));
                if (client(store, r) == null || user == null
                        || !user.get("password").getAsString().equals(r.param("password"))) {
                    return page(store, r, r.param("username"), WRONG_PASSWORD);
                }
                String code = UUID.randomUUID().toString().replace("-", "");
                JsonObject grant = new JsonObject();
                grant.addProperty("code", code);
                grant.addProperty("userId", user.get("userId").getAsString());
                store.add("account_codes", grant);
                String redirect = r.param("redirect_uri");
                return new StubServer.Response(302, "text/plain", new byte[0]).header("Location",
                        redirect + (redirect.contains("?") ? "&" : "?") + "code=" + URLEncoder.encode(code, "UTF-8"));
            }
        });
        server.post(API + "user/user/syncData", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                if (r.param("code") != null) {
                    JsonObject grant = store.find("account_codes", "code", r.param("code"));
                    if (grant == null) {
                        return result(20001, "登录信息校验失败", null);
                    }
                    store.remove("account_codes", "code", r.param("code"));
                    JsonObject user = store.find("account_users", "userId", grant.get("userId").getAsString());
                    user.addProperty("auth", UUID.randomUUID().toString().replace("-", ""));
                    user.addProperty("authExpire", System.currentTimeMillis() / 1000 + 30 * 24 * 3600);
                    save(store, user);
                    return ok(profile(user));
                }
                StubServer.Response refused = refusal(store, r);
                return refused != null ? refused : ok(profile(signedIn(store, r)));
            }
        });
        server.get(API + "user/user/checkLogin", signedIn(store, new UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject me) {
                return result(10000, "操作成功", null);
            }
        }));
        registerUser(server, store);
        registerFans(server, store);
        registerAttendance(server, store);
        registerTasks(server, store);
        registerForumAccount(server, store);
    }

    /**
     * The forum's side of the account (bbs.api.example), for the user of the forum cookie (Pauth,
     * see SocialRoutes): the nickname and the avatar; and the avatars (avatar.example), a solid
     * PNG whose colour changes with each upload.
     */
    private static void registerForumAccount(StubServer server, final StubStore store) {
        server.post("/bbs.api.example/fapi/user-saveNick", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject user = SocialRoutes.forumUser(store, r);
                if (user == null || r.param("nick") == null || r.param("nick").trim().isEmpty()) {
                    return StubServer.forumResult(99, user == null ? "请先登录" : "昵称不能为空", null);
                }
                user.addProperty("userName", r.param("nick"));
                user.addProperty("nickName", r.param("nick"));
                save(store, user);
                return StubServer.forumOk(null);
            }
        });
        server.post("/bbs.api.example/fapi/avatar-upload", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject user = SocialRoutes.forumUser(store, r);
                if (user == null || r.param("avatar") == null) {
                    return StubServer.forumResult(99, user == null ? "请先登录" : "请选择头像", null);
                }
                user.addProperty("avatars", user.has("avatars") ? user.get("avatars").getAsInt() + 1 : 1);
                save(store, user);
                return StubServer.forumOk(null);
            }
        });
        server.get("/avatar.example/{userId}/middle", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) throws Exception {
                JsonObject user = store.find("account_users", "userId", r.param("userId"));
                int avatars = user != null && user.has("avatars") ? user.get("avatars").getAsInt() : 0;
                return StubServer.Response.bytes("image/png", StartRoutes.png(AVATAR_COLOURS[avatars % AVATAR_COLOURS.length]));
            }
        });
    }

    /** The user's data: edit, the profile others see, the "mine" tab's actions (my info: MoneyRoutes). */
    private static void registerUser(StubServer server, final StubStore store) {
        server.post(API + "user/user/edit", signedIn(store, new UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject user) {
                JsonObject changed = new JsonObject();
                for (String field : new String[]{"intro", "sex", "birthday", "province", "city"}) {
                    if (r.param(field) != null) {
                        user.addProperty(field, r.param(field));
                        changed.addProperty(field, r.param(field));
                    }
                }
                save(store, user);
                return ok(changed);
            }
        }));
        server.get(API + "user/user/update", signedIn(store, new UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject me) {
                return result(10000, "操作成功", null);
            }
        }));
        server.get("/api.app-service.example/service2/user/user/userInfo/userId/{userId}/preview/{preview}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                JsonObject user = store.find("account_users", "userId", r.param("userId"));
                if (user == null) {
                    return result(20026, "用户不存在", null);
                }
                JsonObject profile = new JsonObject();
                for (String field : new String[]{"interest", "intro", "authentication", "sex", "birthday", "province", "city"}) {
                    profile.add(field, user.get(field));
                }
                return ok(profile);
            }
        });
        server.get(API + "setting/active/list/channel/{channel}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return okList(store.list("account_activities"));
            }
        });
    }

    /** Follows, fans, friends (both follow each other) and the fans notices (type 3). */
    private static void registerFans(StubServer server, final StubStore store) {
        server.get(API + "fans/relation/amount/userId/{userId}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                String userId = r.param("userId");
                int follows = 0;
                int fans = 0;
                int newFans = 0;
                for (JsonElement e : store.list("account_follows")) {
                    JsonObject edge = e.getAsJsonObject();
                    if (edge.get("userId").getAsString().equals(userId)) {
                        follows++;
                    } else if (edge.get("followId").getAsString().equals(userId)) {
                        fans++;
                        newFans += edge.get("isNew").getAsBoolean() ? 1 : 0;
                    }
                }
                JsonObject amount = new JsonObject();
                amount.addProperty("followAmount", follows);
                amount.addProperty("careAmount", follows);
                amount.addProperty("fansAmount", fans);
                amount.addProperty("newFans", newFans);
                return ok(amount);
            }
        });
        server.get(API + "fans/relation/attentionList/userId/{userId}/p/{page}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return ok(relationPage(store, r, "userId", "followId"));
            }
        });
        server.get(API + "fans/relation/list/userId/{userId}/p/{page}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return ok(relationPage(store, r, "followId", "userId"));
            }
        });
        server.get(API + "fans/relation/check/userId/{userId}", signedIn(store, new UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject me) {
                JsonObject other = store.find("account_users", "userId", r.param("userId"));
                if (other == null) {
                    return result(20026, "用户不存在", null);
                }
                return ok(listed(store, me.get("userId").getAsString(), other));
            }
        }));
        server.get(API + "fans/relation/attention/userId/{userId}/type/{type}", signedIn(store, new UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject me) {
                String myId = me.get("userId").getAsString();
                String otherId = r.param("userId");
                if (store.find("account_users", "userId", otherId) == null || otherId.equals(myId)) {
                    return result(10001, "参数错误", null);
                }
                JsonObject edge = edge(store, myId, otherId);
                if ("0".equals(r.param("type"))) {
                    if (edge != null) {
                        return result(20021, "已关注", null);
                    }
                    follow(store, myId, otherId);
                    finishTasks(store, r, "8");
                } else {
                    JsonArray kept = new JsonArray();
                    for (JsonElement e : store.list("account_follows")) {
                        if (!e.equals(edge)) {
                            kept.add(e);
                        }
                    }
                    store.put("account_follows", kept);
                }
                return result(10000, "操作成功", null);
            }
        }));
        server.get(API + "fans/relation/friends", signedIn(store, new UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject me) {
                String myId = me.get("userId").getAsString();
                JsonArray friends = new JsonArray();
                for (JsonElement e : store.list("account_follows")) {
                    JsonObject edge = e.getAsJsonObject();
                    String otherId = edge.get("followId").getAsString();
                    if (edge.get("userId").getAsString().equals(myId) && edge(store, otherId, myId) != null) {
                        friends.add(listed(store, myId, store.find("account_users", "userId", otherId)));
                    }
                }
                JsonObject page = new JsonObject();
                page.add("list", friends);
                page.addProperty("hasNext", false);
                return ok(page);
            }
        }));
        server.post(API + "fans/relation/star", signedIn(store, new UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject me) {
                JsonArray edges = store.list("account_follows");
                for (JsonElement e : edges) {
                    JsonObject edge = e.getAsJsonObject();
                    if (edge.get("userId").equals(me.get("userId")) && edge.get("followId").getAsString().equals(r.param("uId"))) {
                        edge.addProperty("star", r.param("status"));
                    }
                }
                store.put("account_follows", edges);
                return result(10000, "操作成功", null);
            }
        }));
        server.get(API + "notice/message/list/type/3/p/{page}", signedIn(store, new UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject me) {
                String myId = me.get("userId").getAsString();
                JsonArray requests = new JsonArray();
                for (JsonElement e : store.list("account_follows")) {
                    JsonObject edge = e.getAsJsonObject();
                    if (edge.get("followId").getAsString().equals(myId)) {
                        JsonObject fan = store.find("account_users", "userId", edge.get("userId").getAsString());
                        String relation = relation(store, myId, fan.get("userId").getAsString());
                        JsonObject request = new JsonObject();
                        request.addProperty("requestId", fan.get("userId").getAsString());
                        request.add("userId", fan.get("userId"));
                        request.add("userName", fan.get("userName"));
                        request.add("nickName", fan.get("nickName"));
                        request.add("avatar", fan.get("userId"));
                        request.add("date", edge.get("date"));
                        request.addProperty("status", relation);
                        request.addProperty("attentionStatus", relation);
                        request.addProperty("newFlag", edge.get("isNew").getAsBoolean() ? "0" : "1");
                        requests.add(request);
                    }
                }
                seen(store, myId);
                return ok(StubStore.page(requests, r.intParam("page", 0), PAGE_SIZE));
            }
        }));
    }

    /** The daily sign-in: once a day per user and per device, a streak's reward in coins. */
    private static void registerAttendance(StubServer server, final StubStore store) {
        server.get(API + "user/coin/attendanceList", signedIn(store, new UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject me) {
                JsonObject data = new JsonObject();
                data.add("list", streak(store, me.get("userId").getAsString()));
                data.addProperty("date", today());
                return ok(data);
            }
        }));
        server.get(API + "user/coin/attendanceRule", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return okList(store.get("account_attendanceRule"));
            }
        });
        server.get(API + "user/coin/attendance/time/{time}/sign/{sign}", signedIn(store, new UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject me) {
                String userId = me.get("userId").getAsString();
                if (!md5(md5(ATTENDANCE_SALT + r.param("time") + userId)).equals(r.param("sign"))) {
                    return result(20019, "sign校验失败", null);
                }
                for (JsonElement e : store.list("account_attendance")) {
                    JsonObject day = e.getAsJsonObject();
                    if (day.get("date").getAsString().equals(today())) {
                        if (day.get("userId").getAsString().equals(userId)) {
                            return result(20020, "今日已签到", null);
                        }
                        if (day.get("device").getAsString().equals(String.valueOf(r.cookie("device")))) {
                            return result(20033, "每台设备一天只能签到一次哦~", null);
                        }
                    }
                }
                JsonArray rule = store.list("account_attendanceRule");
                int reward = rule.get(Math.min(streak(store, userId).size(), rule.size() - 1)).getAsInt();
                JsonObject day = new JsonObject();
                day.addProperty("userId", userId);
                day.addProperty("device", String.valueOf(r.cookie("device")));
                day.addProperty("date", today());
                store.add("account_attendance", day);
                addCoins(store, me, reward);
                return result(10000, "操作成功", null);
            }
        }));
    }

    /** The daily tasks: 0 to do, 1 done (the reward waits), 2 reward taken. */
    private static void registerTasks(StubServer server, final StubStore store) {
        server.post(API + "setting/task/daily", signedIn(store, new UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject me) {
                JsonArray tasks = store.list("account_tasks");
                for (JsonElement task : tasks) {
                    task.getAsJsonObject().addProperty("status", String.valueOf(
                            taskStatus(store, me.get("userId").getAsString(), task.getAsJsonObject().get("id").getAsInt())));
                }
                return ok(StubStore.page(tasks, r.intParam("source", 0), PAGE_SIZE));
            }
        }));
        server.post(API + "setting/task/finish", signedIn(store, new UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject me) {
                if (store.find("account_tasks", "id", r.param("taskId")) == null) {
                    return result(10001, "参数错误", null);
                }
                finishTask(store, me.get("userId").getAsString(), r.intParam("taskId", 0));
                return result(10000, "操作成功", null);
            }
        }));
        server.post(API + "setting/task/exchange", signedIn(store, new UserHandler() {
            @Override
            public StubServer.Response handle(StubServer.Request r, JsonObject me) {
                String userId = me.get("userId").getAsString();
                JsonObject task = store.find("account_tasks", "id", r.param("taskId"));
                int status = task == null ? 0 : taskStatus(store, userId, task.get("id").getAsInt());
                if (status != 1) {
                    return status == 2 ? result(20032, "已领取奖励", null) : result(10001, "参数错误", null);
                }
                setTaskStatus(store, userId, task.get("id").getAsInt(), 2);
                addCoins(store, me, task.get("coin").getAsInt());
                return result(10000, "操作成功", null);
            }
        }));
    }

    /**
     * Marks done the signed-in user's tasks that the app's guide names by the code (their "link", see
     * DailyTaskListFragment): "1" a map's download, "4" an article read, "8" a follow.
     */
    public static void finishTasks(StubStore store, StubServer.Request r, String link) {
        JsonObject user = signedIn(store, r);
        for (JsonElement task : user == null ? new JsonArray() : store.filter("account_tasks", "link", link)) {
            finishTask(store, user.get("userId").getAsString(), task.getAsJsonObject().get("id").getAsInt());
        }
    }

    /** Marks the user's task done for today, unless it is done already. */
    public static void finishTask(StubStore store, String userId, int taskId) {
        if (taskStatus(store, userId, taskId) == 0) {
            setTaskStatus(store, userId, taskId, 1);
        }
    }

    private static int taskStatus(StubStore store, String userId, int taskId) {
        for (JsonElement e : store.list("account_taskStates")) {
            JsonObject state = e.getAsJsonObject();
            if (state.get("userId").getAsString().equals(userId) && state.get("taskId").getAsInt() == taskId
                    && state.get("date").getAsString().equals(today())) {
                return state.get("status").getAsInt();
            }
        }
        return 0;
    }

    private static void setTaskStatus(StubStore store, String userId, int taskId, int status) {
        JsonArray states = new JsonArray();
        for (JsonElement e : store.list("account_taskStates")) {
            JsonObject state = e.getAsJsonObject();
            if (!(state.get("userId").getAsString().equals(userId) && state.get("taskId").getAsInt() == taskId)) {
                states.add(state);
            }
        }
        JsonObject state = new JsonObject();
        state.addProperty("userId", userId);
        state.addProperty("taskId", taskId);
        state.addProperty("date", today());
        state.addProperty("status", status);
        states.add(state);
        store.put("account_taskStates", states);
    }

    /** Adds coins (zhubi) to the user. */
    public static void addCoins(StubStore store, JsonObject user, int coins) {
        user.addProperty("zhubi", String.valueOf(Integer.parseInt(user.get("zhubi").getAsString()) + coins));
        save(store, user);
    }

    /** The user's sign-in days that end today or yesterday without a gap, the oldest first. */
    private static JsonArray streak(StubStore store, String userId) {
        Set<String> days = new HashSet<>();
        for (JsonElement e : store.list("account_attendance")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                days.add(e.getAsJsonObject().get("date").getAsString());
            }
        }
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        if (!days.contains(format.format(day.getTime()))) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        JsonArray streak = new JsonArray();
        while (days.contains(format.format(day.getTime()))) {
            JsonArray longer = new JsonArray();
            longer.add(format.format(day.getTime()));
            longer.addAll(streak);
            streak = longer;
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        return streak;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A page of the users on one side of the follows whose other side is the path's user: the
     * follows (userId side given) or the fans (followId side given), as the viewer sees them. The
     * viewer's own fans list marks the new ones and then counts them seen.
     */
    private static JsonObject relationPage(StubStore store, StubServer.Request r, String side, String other) {
        JsonObject viewer = signedIn(store, r);
        String viewerId = viewer == null ? "" : viewer.get("userId").getAsString();
        JsonArray users = new JsonArray();
        for (JsonElement e : store.list("account_follows")) {
            JsonObject edge = e.getAsJsonObject();
            if (edge.get(side).getAsString().equals(r.param("userId"))) {
                JsonObject user = listed(store, viewerId, store.find("account_users", "userId", edge.get(other).getAsString()));
                user.addProperty("status", edge.get("isNew").getAsBoolean() && side.equals("followId") ? "0" : "1");
                users.add(user);
            }
        }
        if (side.equals("followId") && r.param("userId").equals(viewerId)) {
            seen(store, viewerId);
        }
        return StubStore.page(users, r.intParam("page", 0), PAGE_SIZE);
    }

    /** A user as the fans lists give it (UserInfoEntity): id, nickname, relation, star. */
    private static JsonObject listed(StubStore store, String viewerId, JsonObject user) {
        String userId = user.get("userId").getAsString();
        JsonObject edge = edge(store, viewerId, userId);
        JsonObject listed = new JsonObject();
        listed.addProperty("userId", userId);
        listed.add("nickName", user.get("nickName"));
        listed.addProperty("type", relation(store, viewerId, userId));
        listed.addProperty("isStar", edge == null ? "0" : edge.get("star").getAsString());
        return listed;
    }

    /** "2" both follow each other, "0" the viewer follows the user, "1" the user follows the viewer, "-1" neither. */
    private static String relation(StubStore store, String viewerId, String userId) {
        boolean mine = edge(store, viewerId, userId) != null;
        boolean theirs = edge(store, userId, viewerId) != null;
        return mine && theirs ? "2" : mine ? "0" : theirs ? "1" : "-1";
    }

    /** The follow of the user to the other (userId follows followId), or null. */
    static JsonObject edge(StubStore store, String userId, String followId) {
        for (JsonElement e : store.list("account_follows")) {
            JsonObject edge = e.getAsJsonObject();
            if (edge.get("userId").getAsString().equals(userId) && edge.get("followId").getAsString().equals(followId)) {
                return edge;
            }
        }
        return null;
    }

    /** Stores that the user follows the other, a new fan of theirs. */
    static void follow(StubStore store, String userId, String followId) {
        JsonObject edge = new JsonObject();
        edge.addProperty("userId", userId);
        edge.addProperty("followId", followId);
        edge.addProperty("star", "0");
        edge.addProperty("isNew", true);
        edge.addProperty("date", today());
        store.add("account_follows", edge);
    }

    /** The user's fans are no longer new. */
    private static void seen(StubStore store, String userId) {
        JsonArray edges = store.list("account_follows");
        for (JsonElement e : edges) {
            if (e.getAsJsonObject().get("followId").getAsString().equals(userId)) {
                e.getAsJsonObject().addProperty("isNew", false);
            }
        }
        store.put("account_follows", edges);
    }

    /** The date today as the server writes it: "yyyy-MM-dd". */
    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * The user whose id and current auth the request's Cookie carries (as the app sends them), or
     * null.
     */
    public static JsonObject signedIn(StubStore store, StubServer.Request r) {
        String userId = r.cookie("userId");
        JsonObject user = userId == null ? null : store.find("account_users", "userId", userId);
        JsonElement auth = user == null ? null : user.get("auth");
        return auth != null && auth.getAsString().equals(r.cookie("auth")) ? user : null;
    }

    /** Answers a request of the signed-in user. */
    public interface UserHandler {
        StubServer.Response handle(StubServer.Request r, JsonObject user) throws Exception;
    }

    /** A handler that answers for the signed-in user of the request's Cookie, or refuses (see {@link #refusal}). */
    public static StubServer.Handler signedIn(final StubStore store, final UserHandler handler) {
        return r -> {
            JsonObject user = signedIn(store, r);
            return user == null ? refusal(store, r) : handler.handle(r, user);
        };
    }

    /**
     * Null when the request comes from a signed-in user; else the server's refusal: 20023 when the
     * Cookie's user has signed in since on another device (its auth is no longer current), 20001
     * otherwise.
     */
    public static StubServer.Response refusal(StubStore store, StubServer.Request r) {
        if (signedIn(store, r) != null) {
            return null;
        }
        String userId = r.cookie("userId");
        JsonObject user = userId == null ? null : store.find("account_users", "userId", userId);
        if (user != null && user.has("auth") && r.cookie("auth") != null) {
            return result(20023, "在其他设备登录", null);
        }
        return result(20001, "登录信息校验失败", null);
    }

    /** Writes a changed user back in its place in account_users. */
    public static void save(StubStore store, JsonObject user) {
        store.replace("account_users", "userId", user);
    }

    /** The user as the app reads it (UserInfoEntitiy): the stored record without its password. */
    public static JsonObject profile(JsonObject user) {
        JsonObject copy = new JsonParser().parse(user.toString()).getAsJsonObject();
        copy.remove("password");
        String sex = user.get("sex").getAsString();
        copy.addProperty("sex", "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "保密");
        return copy;
    }

    private static JsonObject client(StubStore store, StubServer.Request r) {
        JsonObject client = store.find("account_oauthClients", "clientId", String.valueOf(r.param("client_id")));
        return client != null && client.get("redirectUri").getAsString().equals(r.param("redirect_uri")) ? client : null;
    }

    /** The OAuth page: the form, with the page's error when one is given. */
    private static StubServer.Response page(StubStore store, StubServer.Request r, String name, String error) {
        if (client(store, r) == null) {
            return StubServer.Response.status(400, "unknown client");
        }
        String html = "<html><body><form method=\"post\" action=\"authorize.html\">"
                + (error == null ? "" : "<p class=\"error\">" + error + "</p>")
                + hidden("client_id", r.param("client_id")) + hidden("redirect_uri", r.param("redirect_uri"))
                + hidden("auth_action", r.param("auth_action"))
                + "<input name=\"username\" value=\"" + (name == null ? "" : escape(name)) + "\"/>"
                + "<input name=\"password\" type=\"password\"/><button type=\"submit\">登录</button></form></body></html>";
        return StubServer.Response.html(html);
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + escape(value) + "\"/>";
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
