/*
 * Holds one app's payment settings: an upper limit, a poundage flag, a currency and a map of
 * channels keyed by id. pullConfig posts the app key and union to the config URL through the
 * shared request queue and returns at once. When the response arrives, the listener fills these
 * fields, updates the app's union and type, and reports to the observer. Until a successful pull,
 * channels is empty, currency is null and upperLimit is 0. Other classes, such as ChannelItem,
 * read channels through getChannel.
 */
package cn.m4399.giabmodel;

import cn.m4399.api.GiabApp;
import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabObserver;
import cn.m4399.giabmodel.channel.Channel;
import cn.m4399.giabmodel.network.Urls;
import cn.m4399.support.ULog;
import cn.m4399.support.UString;
import cn.m4399.support.network.GRequest;
import cn.m4399.support.network.GRequestListener;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class PayConfig {
    /**
     * Keys are those of the server's pay_channels object, kept only if GiabConfig lists them as
     * available.
     */
    private final HashMap<String, Channel> channels = new HashMap<>();
    private int upperLimit;
    private boolean poundage;
    private Currency currency;
    private GiabApp app;

    /**
     * Never set from the server response; it changes only through setSupportExcess.
     */
    private boolean mSupportExcess;

    public PayConfig(GiabApp app) {
        this.app = app;
    }

    /**
     * True before a successful pull, or when the server sent no channel that passed the filter.
     */
    public boolean isNull() {
        return channels.size() == 0;
    }

    /**
     * Returns the shared Result.OK unless the app is missing or reports itself null, in which case
     * it returns code 27.
     */
    public Result checkApp() {
        Result result = Result.OK;

        // App 信息异常
        if (app == null || app.isNull()) {
            result = new Result(27, false, R.string.m4399_giabmodel_app_info_error);
        }
        return result;
    }

    /**
     * Progress runs from a random 5 to 14 at the start, through request progress, then 95 on
     * success and 100 at the end; every outcome callback ends in notifyResult, so the observer
     * gets one onFinished per response.
     */
    public void pullConfig(final GiabObserver observer) {
        observer.onProgress("Start pull config...", randomProgress());

        GRequest request = new GRequest(Request.Method.POST, Urls.getConfigUrl(),
                new GRequestListener() {
                    @Override
                    public void onProgress(String progressHint, int progress) {
                        observer.onProgress(progressHint, progress);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        observer.onProgress("Objectify the success response...", 95);

                        parseConfig(response);

                        // Show this PayConfig object log
                        ULog.v(PayConfig.this.toString());

                        // Success uses code 17 and carries the raw response object.
                        notifyResult(new Result(17, true, "Pull config success...", response));
                    }
                    
                    @Override
                    public void onFailure(JSONObject error) {
                        Result res =
                                new Result(17, false,
                                        PayConfig.this.getString(R.string.m4399_giabmodel_config_error), error);

                        // optString defaults to "99", so an error with code 99 or with no code
                        // becomes result 28; any other code keeps result 17 together with the
                        // error object.
                        if (error != null && "99".equals(error.optString("code", "99"))) {
                            res = new Result(28, false, R.string.m4399_giabmodel_config_error);
                        }

                        notifyResult(res);
                    }

                    @Override
                    public void onError(VolleyError errorWithDetails) {
                        // Network errors report code 17 without the error details.
                        notifyResult(new Result(17, false, R.string.m4399_giabmodel_config_error));
                    }

                    void parseConfig(JSONObject data) {
                        // Fallbacks for missing fields: limit 200, poundage true, currency "GC" at
                        // rate 100, app type "app"; the union keeps its current value.
                        upperLimit = data.optInt("pay_upper_limit", 200);
                        poundage = data.optBoolean("app_have_poundage", true);

                        // GC 为游戏币默认单位
                        currency = new Currency(data.optString("app_currency_name", "GC"),
                                data.optInt("app_currency_rate", 100));

                        // Writes into the shared GiabApp, so later requests send the union
                        // returned by the server.
                        app.setAppUnion(data.optString("app_union", app.getAppUnion()));
                        app.setAppType(data.optString("app_type", "app"));

                        JSONObject channelObject = data.optJSONObject("pay_channels");
                        if (channelObject != null) {
                            Iterator<String> iterator = channelObject.keys();
                            String key;
                            while (iterator.hasNext()) {
                                key = iterator.next();
                                // Keys with null values, or not in the available list, are
                                // skipped.
                                if (channelObject.isNull(key) || !isAvailableChannel(key)) {
                                    continue;
                                }
                                Channel channel = Channel.newFromJson(channelObject.optJSONObject(key));
                                // Entries are put into the existing map: a later pull replaces
                                // channels with the same key and keeps the others.
                                channels.put(key, channel);
                            }
                        }
                    }

                    void notifyResult(Result result) {
                        observer.onProgress("Pull config finished...", 100);
                        observer.onFinished(result);
                    }

                    boolean isAvailableChannel(String id) {
                        return UString.inArray(id, GiabContext.getInstance().getGiabConfig().
                            getAvailableChannels());
                    }
                });

        // extras
        HashMap<String, String> extras = new HashMap<>();
        // Device is sent as an empty JSON object string.
        extras.put("app_key", app.getAppKey());
        extras.put("app_union", app.getAppUnion());
        extras.put("sdk_version", "1.2.4");
        extras.put("device", "{}");

        request.addExtraParams(extras);

        // Enqueued asynchronously; observer callbacks arrive after this method has returned.
        GiabContext.getRequestQueue().enqueue(request);
    }

    // 初始进度取 5 到 14 之间的随机值
    private int randomProgress() {
        return new Random().nextInt(10) + 5;
    }

    public String getGameUnion() {
        return app.getAppUnion();
    }

    public String getGameName() {
        return app.getAppName();
    }

    public String getGameKey() {
        return app.getAppKey();
    }

    /*
     * 获取支付渠道
     */
    public HashMap<String, Channel> getChannels() {
        // Returns the live map, not a copy.
        return channels;
    }

    /*
     * 获取根据位次排序后的渠道列表
     */
    public List<Map.Entry<String, Channel>> getRankedChannels() {
        // Sorts a new list of the map's entries, leaving the map itself unchanged; ranks 5, 2, 9
        // come out as 2, 5, 9.
        List<Map.Entry<String, Channel>> tempList = new ArrayList<Map.Entry<String, Channel>>(channels.entrySet());
        Collections.sort(tempList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByRank((Map.Entry) o1, (Map.Entry) o2);
            }
            
            public int compareByRank(Map.Entry<String, Channel> o1, Map.Entry<String, Channel> o2) {
                return (o1.getValue()).getRank() - (o2.getValue()).getRank();
            }
        });
        
        return tempList;
    }

    /*
     *  根据支付方式获取对应支付渠道
     */
    public final Channel getChannel(String channelId) {
        // Returns null for ids that are unknown or were filtered out during parsing; callers in
        // ChannelItem check for this.
        return channels.get(channelId);
    }

    public int getUpperLimit() {
        return upperLimit;
    }

    public final boolean hasPoundage() {
        return poundage;
    }

    public final boolean isH5Game() {
        return app.isH5Game();
    }

    public boolean isSupportExcess() {
        return mSupportExcess;
    }

    public void setSupportExcess(boolean supportExcess) {
        this.mSupportExcess = supportExcess;
    }

    /**
     * Resolves a string resource through the application context held by GiabContext.
     */
    private String getString(int id) {
        return GiabContext.getAppContext().getString(id);
    }

    public Currency getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        return "PayConfig{" +
                "mGiabApp=" + app +
                ", mSupportExcess=" + mSupportExcess +
                ", mPayChannels.size=" + channels.size() +
                ", mUpperLimit=" + upperLimit +
                ", mCurrency=" + currency +
                '}';
    }

    /**
     * Game currency name and rate, built from the app_currency_name and app_currency_rate fields
     * of the config response.
     */
    public static final class Currency {
        private String mName;
        private int rate;

        public Currency(String name, int rate) {
            mName = name;
            this.rate = rate;
        }

        public final String getName() {
            return mName;
        }

        public final int getRate() {
            return rate;
        }

        @Override
        public String toString() {
            return "[mName=" + mName + ", mRate=" + rate + ']';
        }
    }
}
