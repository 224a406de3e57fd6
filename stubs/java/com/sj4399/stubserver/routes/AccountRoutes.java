package com.sj4399.stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sj4399.stubserver.StubServer;
import com.sj4399.stubserver.StubStore;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.UUID;

import static com.sj4399.stubserver.StubServer.ok;
import static com.sj4399.stubserver.StubServer.result;

/**
 * Stand-in for the sign-in server behind the login SDK (cn.m4399.operate, host login.sdk.example)
 * and routes of the stub server for the account part of the content API. Users are
 * "account_users" of stubs/data/account.json, with their name and password.
 * <ul>
 * <li>openapi/config.html: the SDK's configuration (its OAuth page template) for a known client.
 * <li>oauth2/authorize.html: the OAuth page, a form for name and password. A right pair redirects
 * to the client's redirect URL with a one-time code=; a wrong one shows the page's error.
 * <li>user/user/syncData: exchanges the code for the user and issues a new auth, so a sign-in on
 * another device makes the older auth stale (answered 20023, see {@link #refusal}).
 * </ul>
 */
public class AccountRoutes implements StubServer.Routes {

    private static final String API = "/api.example/";
    private static final String LOGIN = "/login.sdk.example/";
    static final String WRONG_PASSWORD = "用户名或密码错误";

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
                JsonObject user = store.find("account_users", "userName", String.valueOf(r.param("username")));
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
        server.get(API + "user/user/checkLogin", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                StubServer.Response refused = refusal(store, r);
                return refused != null ? refused : result(10000, "操作成功", null);
            }
        });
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
        JsonArray users = store.list("account_users");
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getAsJsonObject().get("userId").equals(user.get("userId"))) {
                users.set(i, user);
            }
        }
        store.put("account_users", users);
    }

    /** The user as the app reads it (UserInfoEntitiy): the stored record without its password. */
    public static JsonObject profile(JsonObject user) {
        JsonObject copy = new JsonParser().parse(user.toString()).getAsJsonObject();
        copy.remove("password");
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
        return StubServer.Response.bytes("text/html; charset=utf-8", html.getBytes(Charset.forName("UTF-8")));
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + escape(value) + "\"/>";
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
