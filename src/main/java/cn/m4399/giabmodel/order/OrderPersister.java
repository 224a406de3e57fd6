package cn.m4399.giabmodel.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import cn.m4399.api.GiabContext;

/**
 * Persist the latest order for getting order status of the last time.
 */
public class OrderPersister {
    /**
     * The key to save persistent order information.
     */
    private String channelIdKey = "channelId";
    /**
     * Until init() runs, the plain keys "channelId" and "cost" are used. Values written under them
     * are not read back after init().
     */
    private String costKey = "cost";

    /**
     * The persistent file to this order.
     */
    private final SharedPreferences preferences;

    public OrderPersister() {
        preferences = GiabContext.getAppContext()
                .getSharedPreferences("m4399_giab_persister", Context.MODE_PRIVATE);
    }

    /**
     * Init the keys to save the latest order.
     *
     * @param gameUnion The game union id.
     * @param accountId The account id of the user to login this time.
     * @return Always true.
     */
    public boolean init(String gameUnion, String accountId) {
        // The keys become "key_giab_last_channelId" and "key_giab_last_cost"; neither argument
        // changes them.
        initKeys(gameUnion, accountId);
        return true;
    }

    public Pair<String, Integer> getLatestOrder() {
        // With nothing stored this returns ("-1", 0).
        String cid = preferences.getString(channelIdKey, "-1");
        int cost = preferences.getInt(costKey, 0);
        return new Pair<>(cid, cost);
    }

    public void updateLatestOrder(String channelId, int cost) {
        // Both values go in one edit. apply() updates memory at once and writes to disk in the
        // background.
        preferences.edit().putString(channelIdKey, channelId)
                .putInt(costKey, cost).apply();
    }

    private void initKeys(String gameUnion, String accountId) {
        String prefix = "key_" + "giab_last";
        channelIdKey = prefix + "_" + "channelId";
        costKey = prefix + "_" + "cost";
    }
}
