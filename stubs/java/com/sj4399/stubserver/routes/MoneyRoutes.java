/*
 * Registers the paid-item, unlock, wallet, shop and pay SDK routes, which all share the store
 * captured in register(), so register() must run before any handler. Detail and related routes are
 * bound per id present at registration, so items added later get none. Coin moves go through
 * spend(), which checks the balance, saves the user and appends a "-price" record to
 * money_coinHistory. unlock() writes a record to money_unlocks and credits the item's cash to its
 * author in money_income. income() sums those credits, and the apply route turns the sum into a
 * withdrawal and clears them. marked() and owned() write isUnlock or status onto listed items on
 * each request. The SDK's balance answer is always "0".
 */
package com.sj4399.stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sj4399.stubserver.StubServer;
import com.sj4399.stubserver.StubStore;

import java.util.Random;

import static com.sj4399.stubserver.StubServer.ok;
import static com.sj4399.stubserver.StubServer.okList;
import static com.sj4399.stubserver.StubServer.result;

/**
 * Routes of the stub server (the stand-in for the app's servers) for money: paid maps and textures
 * ("mapPay", "texturePay": items without a file until unlocked), their unlocks with coins or cash
 * (user/payResource/*), the wallet's records, the exchange goods, the decoration shop, the offer
 * wall's channels, phones bound by an SMS code (the SMS is not sent: the code waits in
 * "money_smsCodes"), and the pay SDK's servers (api.vendor.example: its configuration;
 * pay.vendor.example: the youbi balance). Billing is not rebuilt: a cash order stays unpaid; only a
 * test's own call sets one "paid" in "money_orders". Coins are the signed-in user's "zhubi" of
 * AccountRoutes' users.
 */
public class MoneyRoutes implements StubServer.Routes {

    private static final String API = "/api.example/";
    private static final String FILES = "http://res.examplecorp.example/pay/";
    private static final int PAGE_SIZE = 10;
    /** The server's answer when the coins don't cover a price. */
    static final int NOT_ENOUGH_COINS = 20018;

    private StubStore store;

    @Override
    public void register(StubServer server) {
        store = server.store();
        paidResources(server, "1", "mapPay", "map/map");
        paidResources(server, "8", "texturePay", "material/material");
        unlocks(server);
        wallet(server);
        shop(server);
        server.get(API + "user/coin/channels/channel/{channel}", r -> okList(store.list("money_offerChannels")));
        paySdk(server);
    }

    /** The paged list, the detail and the related list of paid items of one type. */
    private void paidResources(StubServer server, final String type, final String items, String prefix) {
        server.get(API + prefix + "/pay/p/{page}", r -> ok(page(marked(store, store.list(items), r), r.intParam("page", 0))));
        for (JsonElement e : store.list(items)) {
            final String id = e.getAsJsonObject().get("id").getAsString();
            server.get(API + prefix + "/detail/id/" + id, r -> ok(marked(store, store.find(items, "id", id), r)));
            server.get(API + prefix + "/related/id/" + id, r -> {
                JsonArray others = marked(store, store.list(items), r);
                others.remove(marked(store, store.find(items, "id", id), r));
                return okList(others);
            });
        }
    }

    /** Unlock with coins or by a cash order, the order's check and cancel, the unlocked file. */
    private void unlocks(StubServer server) {
        server.post(API + "user/payResource/unlocked", AccountRoutes.signedIn(store, (r, user) -> {
            JsonObject item = resource(r.param("type"), r.param("id"));
            if (item == null) {
                return result(10001, "资源不存在", null);
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderId", "P" + store.nextId());
            if ("1".equals(r.param("payment"))) {
                int price = item.get("coin").getAsInt();
                if (unlocked(store, user, r.param("id"))) {
                    // Held already: answered as unlocked, not charged again.
                    return ok(order);
                }
                if (!spend(user, price, "解锁《" + item.get("title").getAsString() + "》")) {
                    return result(NOT_ENOUGH_COINS, "助币不足", null);
                }
                unlock(user, r.param("type"), item, order.get("orderId").getAsString(), String.valueOf(price), "1");
            } else {
                order.addProperty("userId", user.get("userId").getAsString());
                order.addProperty("type", r.param("type"));
                order.addProperty("id", r.param("id"));
                order.addProperty("state", "unpaid");
                store.add("money_orders", order);
            }
            JsonObject data = new JsonObject();
            data.add("orderId", order.get("orderId"));
            return ok(data);
        }));
        // type 1: is the order paid (then the resource is unlocked); type 2: cancel it.
        server.post(API + "user/payResource/order", AccountRoutes.signedIn(store, (r, user) -> {
            JsonObject order = store.find("money_orders", "orderId", String.valueOf(r.param("orderid")));
            if (order == null || !order.get("userId").equals(user.get("userId"))) {
                return result(10001, "订单不存在", null);
            }
            String state = order.get("state").getAsString();
            if ("2".equals(r.param("type")) && !"paid".equals(state)) {
                order.addProperty("state", "canceled");
                store.replace("money_orders", "orderId", order);
            } else if ("1".equals(r.param("type")) && "paid".equals(state) && !unlocked(store, user, order.get("id").getAsString())) {
                JsonObject item = resource(order.get("type").getAsString(), order.get("id").getAsString());
                unlock(user, order.get("type").getAsString(), item, order.get("orderId").getAsString(),
                        item.get("cash").getAsString(), "3");
            }
            JsonObject data = new JsonObject();
            data.addProperty("state", "1".equals(r.param("type")) ? "paid".equals(state) : !"paid".equals(state));
            return ok(data);
        }));
        server.post(API + "user/payResource/download", AccountRoutes.signedIn(store, (r, user) -> {
            if (!unlocked(store, user, r.param("id"))) {
                return result(10001, "资源未解锁", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("filePath", FILES + ("8".equals(r.param("type")) ? "material/" : "map/") + r.param("id") + ".zip");
            return ok(data);
        }));
        server.get("/res.examplecorp.example/pay/material/{file}", r -> {
            JsonObject item = store.find("texturePay", "id", r.param("file").replace(".zip", ""));
            return item == null ? StubServer.Response.status(404, "no such file")
                    : StubServer.Response.bytes("application/zip", ResourceRoutes.texturePack(item)).header("Via", "cdn.examplecorp");
        });
        server.get("/res.examplecorp.example/pay/map/{file}", r -> {
            JsonObject item = store.find("mapPay", "id", r.param("file").replace(".zip", ""));
            return item == null ? StubServer.Response.status(404, "no such file")
                    : StubServer.Response.bytes("application/zip", MapRoutes.worldZip(item.get("title").getAsString()))
                    .header("Via", "cdn.examplecorp");
        });
    }

    /** The wallet: balance and bound phone, records of coins and unlocks, unlocked and own paid works. */
    private void wallet(StubServer server) {
        server.get(API + "user/user/myInfo", AccountRoutes.signedIn(store, (r, user) -> {
            JsonObject data = new JsonObject();
            data.add("property", user.get("zhubi"));
            JsonObject bound = store.find("money_mobiles", "userId", user.get("userId").getAsString());
            data.addProperty("mobile", bound == null ? "" : bound.get("mobile").getAsString());
            data.add("isCooperate", user.get("cooperate"));
            return ok(data);
        }));
        // Binding a phone: the code "sent" by SMS is kept in money_smsCodes and must come back.
        server.get(API + "user/user/send/mobile/{mobile}", AccountRoutes.signedIn(store, (r, user) -> {
            JsonObject sms = new JsonObject();
            sms.add("userId", user.get("userId"));
            sms.addProperty("mobile", r.param("mobile"));
            sms.addProperty("code", String.valueOf(100000 + new Random().nextInt(900000)));
            store.add("money_smsCodes", sms);
            return result(10000, "短信发送成功", null);
        }));
        server.post(API + "user/user/bindMobile", AccountRoutes.signedIn(store, (r, user) -> {
            JsonObject sms = store.find("money_smsCodes", "mobile", String.valueOf(r.param("mobile")));
            if (sms == null || !sms.get("userId").equals(user.get("userId")) || !sms.get("code").getAsString().equals(r.param("code"))) {
                return result(10001, "验证码错误", null);
            }
            store.remove("money_mobiles", "userId", user.get("userId").getAsString());
            JsonObject bound = new JsonObject();
            bound.add("userId", user.get("userId"));
            bound.add("mobile", sms.get("mobile"));
            store.add("money_mobiles", bound);
            return result(10000, "绑定成功", null);
        }));
        // type 0: coins earned; type 1: coins spent.
        server.get(API + "user/coin/history/type/{type}/p/{page}", AccountRoutes.signedIn(store, (r, user) -> mine(r, user, "money_coinHistory", "type", r.param("type"))));
        server.get(API + "user/payResource/unlockList/p/{page}/type/{type}", AccountRoutes.signedIn(store, (r, user) -> mine(r, user, "money_unlocks", "type", r.param("type"))));
        server.get(API + "user/payResource/applyList/p/{page}", AccountRoutes.signedIn(store, (r, user) -> mine(r, user, "money_withdrawals", null, null)));
        server.get(API + "user/payResource/resource/type/{type}/p/{page}", AccountRoutes.signedIn(store, (r, user) -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : marked(store, store.list("1".equals(r.param("type")) ? "mapPay" : "texturePay"), r)) {
                if (e.getAsJsonObject().get("isUnlock").getAsBoolean()) {
                    found.add(e);
                }
            }
            return ok(page(found, r.intParam("page", 0)));
        }));
        // An author's paid works, each with what its unlocks earned, and the income not yet withdrawn.
        server.get(API + "user/payResource/myPay/type/{type}/p/{page}", AccountRoutes.signedIn(store, (r, user) -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : store.list("1".equals(r.param("type")) ? "mapPay" : "texturePay")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(user.get("userId").getAsString())) {
                    e.getAsJsonObject().addProperty("userIncome", String.valueOf(workIncome(e.getAsJsonObject())));
                    found.add(e);
                }
            }
            JsonObject data = page(found, r.intParam("page", 0));
            data.addProperty("balance", income(user));
            return ok(data);
        }));
        server.post(API + "user/payResource/apply", AccountRoutes.signedIn(store, (r, user) -> {
            float income = income(user);
            if (income <= 0) {
                return result(10001, "暂无可提现的收益", null);
            }
            JsonObject apply = new JsonObject();
            apply.add("userId", user.get("userId"));
            apply.addProperty("orderId", "W" + store.nextId());
            apply.addProperty("money", String.valueOf(income));
            apply.addProperty("account", user.get("userName").getAsString());
            apply.addProperty("bank", "支付宝");
            apply.addProperty("add_time", SocialRoutes.now());
            apply.addProperty("state", "0");
            store.add("money_withdrawals", apply);
            store.remove("money_income", "userId", user.get("userId").getAsString());
            JsonObject data = new JsonObject();
            data.add("orderId", apply.get("orderId"));
            return ok(data);
        }));
    }

    /** The exchange goods and the decoration shop: buying spends coins, a bought item can be worn. */
    private void shop(StubServer server) {
        server.get(API + "user/coin/goodsList", r -> ok(store.get("money_goods")));
        server.post(API + "user/coin/change", AccountRoutes.signedIn(store, (r, user) -> {
            JsonObject goods = StubStore.find(store.get("money_goods").getAsJsonObject().getAsJsonArray("list"), "id", r.param("id"));
            if (goods == null || r.param("changeNum") == null || r.param("changeNum").isEmpty()) {
                return result(10001, "兑换信息有误", null);
            }
            if (!spend(user, goods.get("coin").getAsInt(), "兑换" + goods.get("title").getAsString())) {
                return result(NOT_ENOUGH_COINS, "助币不足", null);
            }
            JsonObject data = new JsonObject();
            data.add("property", user.get("zhubi"));
            return ok(data);
        }));
        // type 0: decorations (avatar); type 1: covers (background).
        server.get(API + "shop/decoration/list/type/{type}/p/{page}", r -> {
            JsonObject user = AccountRoutes.signedIn(store, r);
            JsonObject cut = page(owned(user, store.list("0".equals(r.param("type")) ? "money_decorations" : "money_covers"),
                    r.param("type"), false), r.intParam("page", 0));
            return ok(assets(r.param("type"), cut.getAsJsonArray("list"), cut.get("hasNext").getAsBoolean()));
        });
        server.get(API + "shop/decoration/mine/type/{type}", AccountRoutes.signedIn(store, (r, user) -> {
            JsonArray all = store.list("money_decorations");
            all.addAll(store.list("money_covers"));
            return ok(assets(r.param("type"), owned(user, all, r.param("type"), true), false));
        }));
        server.get(API + "shop/decoration/current/userId/{userId}/type/{type}", r -> {
            for (JsonElement e : store.list("money_userAssets")) {
                JsonObject owned = e.getAsJsonObject();
                if (owned.get("userId").getAsString().equals(r.param("userId")) && owned.get("type").getAsString().equals(r.param("type"))
                        && owned.get("status").getAsInt() == 2) {
                    return ok(asset(owned.get("id").getAsString()));
                }
            }
            return ok(new JsonObject());
        });
        server.get(API + "shop/decoration/exchange/decorationId/{id}/type/{type}", AccountRoutes.signedIn(store, (r, user) -> {
            JsonObject item = asset(r.param("id"));
            if (item == null) {
                return result(10001, "装扮不存在", null);
            }
            if (userAsset(user, r.param("id")) == null) {
                if (!spend(user, item.get("coin").getAsInt(), "兑换" + item.get("title").getAsString())) {
                    return result(NOT_ENOUGH_COINS, "助币不足", null);
                }
                JsonObject owned = new JsonObject();
                owned.add("userId", user.get("userId"));
                owned.addProperty("id", r.param("id"));
                owned.addProperty("type", r.param("type"));
                owned.addProperty("status", 1);
                store.add("money_userAssets", owned);
            }
            return result(10000, "兑换成功", null);
        }));
        server.get(API + "shop/decoration/use/decorationId/{id}/type/{type}", AccountRoutes.signedIn(store, (r, user) -> {
            if (userAsset(user, r.param("id")) == null) {
                return result(10001, "尚未兑换", null);
            }
            JsonArray now = new JsonArray();
            for (JsonElement e : store.list("money_userAssets")) {
                JsonObject owned = e.getAsJsonObject();
                if (owned.get("userId").equals(user.get("userId")) && owned.get("type").getAsString().equals(r.param("type"))) {
                    owned.addProperty("status", owned.get("id").getAsString().equals(r.param("id")) ? 2 : 1);
                }
                now.add(owned);
            }
            store.put("money_userAssets", now);
            return result(10000, "操作成功", null);
        }));
    }

    /**
     * The pay SDK's servers: its configuration for a known app key (the channels it offers) and
     * the youbi balance of its account. Orders need the SDK's native signature, which isn't here.
     */
    private void paySdk(StubServer server) {
        server.post("/api.vendor.example/paysdk/config.html", r -> {
            JsonObject config = store.find("money_payApps", "app_key", String.valueOf(r.param("app_key")));
            JsonObject answer = new JsonObject();
            answer.addProperty("code", config == null ? "99" : "100");
            answer.add("result", config);
            return StubServer.Response.json(answer);
        });
        server.post("/pay.vendor.example/sdk_pay_notify.php", r -> {
            JsonObject answer = new JsonObject();
            if (!"amount".equals(r.param("ac"))) {
                answer.addProperty("stat", "error");
                answer.addProperty("msg", "未知请求");
                return StubServer.Response.json(answer);
            }
            JsonObject amount = new JsonObject();
            amount.addProperty("u_avallable_amount", "0");
            JsonObject data = new JsonObject();
            data.add("amount", amount);
            answer.addProperty("code", "100");
            answer.add("result", data);
            return StubServer.Response.json(answer);
        });
    }

    private JsonObject resource(String type, String id) {
        return id == null ? null : store.find("8".equals(type) ? "texturePay" : "mapPay", "id", id);
    }

    private static boolean unlocked(StubStore store, JsonObject user, String id) {
        for (JsonElement e : store.list("money_unlocks")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("userId").equals(user.get("userId")) && u.get("resourceId").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records the unlock (an unlock record of the wallet: payment 1 coins, 3 a cash order) and the
     * author's income.
     */
    private void unlock(JsonObject user, String type, JsonObject item, String orderId, String price, String payment) {
        JsonObject record = new JsonObject();
        record.add("userId", user.get("userId"));
        record.add("resourceId", item.get("id"));
        record.addProperty("id", store.nextId());
        record.add("title", item.get("title"));
        record.addProperty("type", type);
        record.addProperty("date", SocialRoutes.now());
        record.addProperty("orderId", orderId);
        record.addProperty("price", price);
        record.addProperty("payment", payment);
        store.add("money_unlocks", record);
        JsonObject income = new JsonObject();
        income.add("userId", item.get("userId"));
        income.add("money", item.get("cash"));
        store.add("money_income", income);
    }

    /** Takes the coins from the user, or false when they don't cover the price. */
    private boolean spend(JsonObject user, int price, String title) {
        int coins = Integer.parseInt(user.get("zhubi").getAsString());
        if (coins < price) {
            return false;
        }
        user.addProperty("zhubi", String.valueOf(coins - price));
        AccountRoutes.save(store, user);
        JsonObject record = new JsonObject();
        record.add("userId", user.get("userId"));
        record.addProperty("type", "1");
        record.addProperty("orderId", "C" + store.nextId());
        record.addProperty("title", title);
        record.addProperty("coin", "-" + price);
        record.addProperty("date", SocialRoutes.now());
        store.add("money_coinHistory", record);
        return true;
    }

    private float income(JsonObject user) {
        float sum = 0;
        for (JsonElement e : store.list("money_income")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(user.get("userId").getAsString())) {
                sum += e.getAsJsonObject().get("money").getAsFloat();
            }
        }
        return sum;
    }

    /**
     * What a work earned: its cash price for each stored unlock of it by another user, as unlock()
     * credits the author whichever way the user paid.
     */
    private float workIncome(JsonObject work) {
        float sum = 0;
        for (JsonElement e : store.filter("money_unlocks", "resourceId", work.get("id").getAsString())) {
            if (!e.getAsJsonObject().get("userId").equals(work.get("userId"))) {
                sum += work.get("cash").getAsFloat();
            }
        }
        return sum;
    }

    /** A page of the signed-in user's items of the list, those whose field holds the value. */
    private StubServer.Response mine(StubServer.Request r, JsonObject user, String name, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.list(name)) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("userId").equals(user.get("userId")) && (field == null || item.get(field).getAsString().equals(value))) {
                found.add(item);
            }
        }
        return ok(page(found, r.intParam("page", 0)));
    }

    /** The item(s) with isUnlock as the request's user has it (also the homes' paid items). */
    static <T extends JsonElement> T marked(StubStore store, T items, StubServer.Request r) {
        JsonObject user = AccountRoutes.signedIn(store, r);
        for (JsonElement e : items.isJsonArray() ? items.getAsJsonArray() : single(items)) {
            JsonObject item = e.getAsJsonObject();
            item.addProperty("isUnlock", user != null && unlocked(store, user, item.get("id").getAsString()));
        }
        return items;
    }

    /** The shop's items with status (0 not bought, 1 bought, 2 worn) as the user has them. */
    private JsonArray owned(JsonObject user, JsonArray items, String type, boolean ownedOnly) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject owned = user == null ? null : userAsset(user, item.get("id").getAsString());
            item.addProperty("status", owned == null ? 0 : owned.get("status").getAsInt());
            item.addProperty("remainingTime", owned == null ? 0 : item.get("deadlines").getAsInt());
            if (!ownedOnly || owned != null && owned.get("type").getAsString().equals(type)) {
                out.add(item);
            }
        }
        return out;
    }

    private JsonObject userAsset(JsonObject user, String id) {
        for (JsonElement e : store.list("money_userAssets")) {
            JsonObject owned = e.getAsJsonObject();
            if (owned.get("userId").equals(user.get("userId")) && owned.get("id").getAsString().equals(id)) {
                return owned;
            }
        }
        return null;
    }

    private JsonObject asset(String id) {
        JsonObject item = store.find("money_decorations", "id", id);
        return item != null ? item : store.find("money_covers", "id", id);
    }

    /** The shop's answer (AssetHomeEntity): the items under "avatar" or "background". */
    private static JsonObject assets(String type, JsonArray items, boolean hasNext) {
        JsonObject data = new JsonObject();
        data.addProperty("hasNext", hasNext);
        data.addProperty("updateTime", SocialRoutes.now());
        data.add("avatar", "0".equals(type) ? items : new JsonArray());
        data.add("background", "0".equals(type) ? new JsonArray() : items);
        return data;
    }

    private static JsonArray single(JsonElement item) {
        JsonArray one = new JsonArray();
        one.add(item);
        return one;
    }

    private static JsonObject page(JsonArray all, int page) {
        return StubStore.page(all, page, PAGE_SIZE);
    }
}
