/*
 * Models one purchase, from the panel choice to the server serial: reference amount, current
 * amount, chosen channel, mark, serial, status code and extra request parameters. requestSerial
 * clears the mark, asks the GiabContext marker for a new one and checks it with PayHelper. It then
 * sends an OrderRequest whose parameters carry a native signature, and stores the returned serial.
 * validateIdCard asks OrderLimitRequest about the current amount and shows a dialog or toast on
 * failure, while inquiryState hands polling to OrderInquiry; the inner Commodity formats purchase
 * and money text from the PayConfig currency rate and the channel tip.
 */
package cn.m4399.giabmodel.order;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.m4399.api.GiabBill;
import cn.m4399.api.GiabContext;
import cn.m4399.api.GiabObserver;
import cn.m4399.api.GiabResult;
import cn.m4399.api.GiabUser;
import cn.m4399.giabmodel.MarkHolder;
import cn.m4399.giabmodel.PayConfig;
import cn.m4399.giabmodel.PayHelper;
import cn.m4399.giabmodel.R;
import cn.m4399.giabmodel.Result;
import cn.m4399.giabmodel.channel.Channel;
import cn.m4399.giabmodel.channel.Definition;
import cn.m4399.giabmodel.order.limit.DialogIdcardEditor;
import cn.m4399.giabmodel.order.limit.DialogLimitPrompt;
import cn.m4399.spi.GiabMarker;
import cn.m4399.support.ULog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Order {
    /**
     * The amount the order was created with. reset restores mMoney to it, and Commodity compares
     * mMoney against it to find the extra amount.
     */
    private final int refer;
    private final Commodity commodity;
    private String channelId;
    private String mMark;
    private String serial;
    private final Map<String, String> extraData = new HashMap<>();
    /**
     * Starts at -3 and returns to -3 on reset; isCreating, isCancelled and onTransacting test for
     * -2, 1 and 2.
     */
    private int status;
    private int mMoney;
    private final String passThrough;
    private final String mDescription;
    /**
     * Bound to the main looper, so the delayed retry in requestSerial runs on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives the results of the current requestSerial run. serialCallback reads this field when
     * the response arrives, so once updateStatus(1) swaps in a DummyObserver, late results are
     * dropped.
     */
    private GiabObserver observer;

    public Order(int refer, String commodity, String description, String passThrough) {
        this.refer = refer;
        mDescription = description;
        this.passThrough = passThrough;
        this.channelId = "";
        this.mMoney = refer;
        this.commodity = new Commodity(commodity);
        this.status = -3;
    }

    private PayConfig getPayConfig() {
        return GiabContext.getInstance().getPayConfig();
    }

    public String getPurchase() {
        return commodity.getPurchase();
    }

    public String getEncodedPurchase() {
        return commodity.getEncodedPurchase();
    }

    public boolean hasCommodity() {
        return commodity.hasCommodity();
    }

    public String getMoneyInfo() {
        return commodity.getMoneyInfo();
    }

    public String getCurrencyEqu(int money) {
        return commodity.getCurrencyEqu(money);
    }

    public final int getMoney() {
        return mMoney;
    }

    /**
     * @return Original, the money to pay.
     */
    public final int getRefer() {
        return refer;
    }

    public boolean hasDescription() {
        // Only H5 games show the description, and only when it is non-empty.
        return getPayConfig().isH5Game() && !TextUtils.isEmpty(mDescription);
    }

    public final String getDescription() {
        return mDescription;
    }

    /**
     * Clears everything tied to a previous attempt (serial, mark, extras and status) and returns
     * the amount to refer. The observer field is left unchanged.
     */
    public void reset(String channelId) {
        this.channelId = channelId;
        this.mMoney = refer;
        this.serial = "";
        this.mMark = "";
        this.extraData.clear();
        this.status = -3;
    }

    public void resetMoney(int money) {
        mMoney = money;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Uses the current mMoney, not refer, and the mark stored by the last successful
     * requestSerial.
     */
    public GiabBill toGiabBill() {
        GiabBill bill = new GiabBill(commodity.mName, mMoney, getPayConfig().isSupportExcess());
        bill.setPassThrough(passThrough);
        bill.setMark(mMark);
        return bill;
    }

    /**
     * Request server to allocate a serial-number for order.
     *
     * @param activity Context for the order request.
     * @param outer    The result processor.
     */
    public void requestSerial(final Activity activity, GiabObserver outer) {
        // The field is replaced on each call. The retry below passes the field back in, so each
        // retry reports to the same observer.
        observer = outer;
        observer.onProgress("Generate order serial number...", 0);

        // After request, process the result.
        final GiabObserver serialCallback = new GiabObserver() {
            @Override
            public void onProgress(String status, int process) {
            }

            @Override
            public void onFinished(Result result) {
                ULog.v("=======================>: %s", result);
                // If success, save the serial for further call.
                if (result.isSuccess()) {
                    JSONObject data = (JSONObject) result.getData();
                    // A success whose data has no order or ordernum value is turned into code 21
                    // with the network error text.
                    if (saveSerial(data)) {
                        observer.onFinished(result);
                    } else {
                        Result fail = new Result(21, false, R.string
                                .m4399_giabmodel_iab_network_error);
                        observer.onFinished(fail);
                    }
                } else if (result.getCode() == 259) {
                    if (!GiabContext.getInstance().getMarker().reusable()) {
                        observer.onFinished(result);
                    } else {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Request again with new mark.
                                requestSerial(activity, observer);
                            }
                        }, 200);
                    }
                } else {
                    observer.onFinished(result);
                }
            }
        };

        // Clearing first means a failed or rejected mark creation leaves mMark empty rather than
        // holding the previous mark.
        clearMark();
        createMark(new GiabMarker.OnMarkCreatedListener() {
            @Override
            public void onCreated(GiabResult result, String mark) {
                ULog.v("******************: " + result + ", " + mark);
                // Once the mark is created, request serial.
                if (result.isSuccess()) {
                    // Check if the mark is valid.
                    Result checkResult = PayHelper.checkMark(mark);
                    if (checkResult.isSuccess()) {
                        // mMark is set before buildParams, which copies it into both the mark
                        // parameter and the signature.
                        mMark = mark;
                        new OrderRequest(activity, serialCallback).request(buildParams());
                    } else {
                        observer.onFinished(checkResult);
                    }
                } else {
                    Result fail = new Result(result.getCode(), false, result.getMessage());
                    observer.onFinished(fail);
                }
            }
        });
    }

    public void validateIdCard(final Activity activity, final GiabObserver observer) {
        observer.onProgress("Validate id-card info...", 10);
        // Validate if money can be used under INJECTED identity info.
        new OrderLimitRequest(new GiabObserver() {
            @Override
            public void onProgress(String msg, int process) {
            }

            @Override
            public void onFinished(Result result) {
                // Failures are shown to the user by code: 35 opens the id-card editor, and 17 and
                // 30 show the server message in a toast. Code 32 and any other code open a limit
                // prompt, with a different title for 32. The observer is called afterwards in
                // every case, success included.
                if (!result.isSuccess()) {
                    final int errCode = result.getCode();
                    // Need edit id-card firstly.
                    if (errCode == 35) {
                        new DialogIdcardEditor(activity).show();

                    } else if (errCode == 17) {
                        Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();

                    } else if (errCode == 30) {
                        Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();

                    } else {
                        int title = errCode == 32 ?
                                R.string.m4399_giabmodel_prompt_idcard_validation :
                                R.string.m4399_giabmodel_prompt_money_range;

                        new DialogLimitPrompt.Builder()
                                .setTitle(title)
                                .setMessage(result.getMessage())
                                .build(activity)
                                .show();
                    }
                }
                // Let the out-player to consume the result.
                observer.onFinished(result);
            }
        }).validateIdCardInfo(mMoney);
    }

    private void resetObserver() {
        observer = new GiabObserver.DummyObserver();
    }

    /**
     * Prefers the order key and falls back to ordernum; null data, or two empty values, return
     * false.
     */
    private boolean saveSerial(JSONObject data) {
        if (null != data) {
            serial = data.optString("order", "");
            if (TextUtils.isEmpty(serial)) {
                serial = data.optString("ordernum");
            }

            return !TextUtils.isEmpty(serial);
        }
        return false;
    }

    public void updateStatus(int status) {
        this.status = status;
        if (status == 1) {
            resetObserver();
        }
    }

    public void updateSerial(String serial) {
        this.serial = serial;
    }

    public boolean isCancelled() {
        return this.status == 1;
    }

    public boolean onTransacting() {
        return this.status == 2;
    }

    public boolean isCreating() {
        return this.status == -2;
    }

    public int getStatus() {
        return status;
    }

    public String getSerial() {
        return serial;
    }

    /**
     * Send order-state query request to server.
     *
     * @param serial   The order serial.
     * @param times    Loop time.
     * @param rule     The inquiry rule.
     * @param observer The result processor.
     */
    public void inquiryState(String serial, int times, OrderInquiry.Rule rule, GiabObserver
            observer) {
        // Each call builds its own OrderInquiry from the given serial, times and rule; the order's
        // own serial and observer are not used.
        observer.onProgress("Inquirying order....", 0);
        // Query state process
        OrderInquiry inquiry = new OrderInquiry(times, serial, rule, observer);
        inquiry.inquiry();
    }

    public void putExtra(String key, String value) {
        // Null keys or values are ignored. The stored extras are copied into every buildParams
        // result and are cleared by reset.
        if (key != null && value != null) {
            extraData.put(key, value);
        }
    }

    public String getExtra(String key) {
        // A missing key gives an empty string rather than null.
        return extraData.containsKey(key) ? extraData.get(key) : "";
    }

    private void clearMark() {
        this.mMark = "";
    }

    public String getMark() {
        return mMark;
    }

    public boolean reusable() {
        return GiabContext.getInstance().getMarker().reusable();
    }

    /**
     * The marker's extra data is copied into a new map, so adding pay_type and pay_money leaves
     * the marker's own map unchanged.
     */
    private void createMark(GiabMarker.OnMarkCreatedListener observer) {
        MarkHolder marker = GiabContext.getInstance().getMarker();
        Map<String, String> extra = marker.getExtraData();
        Map<String, String> params = new HashMap<>(extra);
        params.put("pay_type", channelId);
        params.put("pay_money", String.valueOf(mMoney));
        ULog.v("++++++++++++++++++++: Request mark: " + params);
        marker.asyncCreate(params, observer);
    }

    private HashMap<String, String> buildParams() {
        PayConfig payConfig = GiabContext.getInstance().getPayConfig();
        GiabUser user = GiabContext.getInstance().getUser();
        // Starts from the extras, so an extra with the same key as a field set below is
        // overwritten.
        HashMap<String, String> params = new HashMap<>(extraData);
        params.put("pay_type", channelId);
        params.put("uid", user.getUid());
        params.put("uname", user.getUname());
        params.put("token", user.getAccessToken());
        params.put("server", user.getServer());
        params.put("game_union", payConfig.getGameUnion());
        params.put("game_name", payConfig.getGameName());
        params.put("mark", mMark);
        params.put("pay_money", String.valueOf(mMoney));
        params.put("jelock", "1");
        params.put("subject", getEncodedPurchase());
        // The signature is built from the same order and user fields as these parameters. It takes
        // the user's encoded name, while uname carries getUname.
        params.put("sdk_sign", buildSign(payConfig.getGameUnion(), user));

        // The Alipay channel also needs a [body].
        if (Definition.ALIPAY.equals(channelId)) {
            params.put("body", payConfig.getGameName());
        }

        return params;
    }

    private String buildSign(String gameUnion, GiabUser user) {
        Bundle signBundle = new Bundle();
        signBundle.putString("channelId", channelId);
        signBundle.putString("gameunion", gameUnion);
        signBundle.putString("uid", user.getUid());
        signBundle.putString("uname", user.getEncodedName());
        signBundle.putString("money", String.valueOf(mMoney));
        signBundle.putString("token", user.getAccessToken());
        signBundle.putString("mark", mMark);
        return signOrder(signBundle);
    }

    /**
     * Implemented in native code. It takes the Bundle of fields from buildSign and returns the
     * sdk_sign value.
     */
    private static native String signOrder(Bundle signBundle);

    @Override
    public String toString() {
        return "Order{" +
                "REFER='" + refer + '\'' +
                ", commodity='" + commodity.mName + '\'' +
                ", mChannelId='" + channelId + '\'' +
                ", mMark='" + mMark + '\'' +
                ", mSerial='" + serial + '\'' +
                ", mStatus=" + status +
                ", mMoney=" + mMoney +
                ", mExtraData=" + extraData +
                '}';
    }

    private class Commodity {
        private String mName;

        /**
         * Description of the commodity.
         *
         * @param commodity Name of the commodity to buy.
         */
        public Commodity(String commodity) {
            if (!TextUtils.isEmpty(commodity)) {
                // The pattern removes all whitespace, so "100 Gems\n" becomes "100Gems". Empty
                // input leaves the name null, which makes hasCommodity false.
                mName = commodity.replaceAll("\\s*|\t|\r|\n", "");
            } else {
                mName = null;
            }
        }

        /**
         * Check if the purchase has commodity.
         *
         * @return true: has commodity
         */
        public boolean hasCommodity() {
            return !TextUtils.isEmpty(mName);
        }

        /**
         * Description to pay.
         *
         * @return String shown on panel.
         */
        public String getPurchase() {
            // Without a channel, the text is the name, or mMoney times rate plus the currency
            // name. With a commodity, support-excess and mMoney above refer, the extra amount is
            // appended, scaled by tip when poundage applies. Example with rate 10, tip 0.5, refer
            // 6 and mMoney 10: the name gets " + 20" and the currency name with poundage, or " +
            // 40" without. With no commodity, the poundage result is 50.
            PayConfig.Currency currency = getPayConfig().getCurrency();
            boolean hasPoundage = getPayConfig().hasPoundage();
            Channel channel = getPayConfig().getChannel(channelId);
            if (null == channel) {
                return hasCommodity() ? mName
                        : (mMoney * currency.getRate()) + currency.getName();
            }
            double tip = channel.getTip();

            return hasCommodity()
                    ? (getPayConfig().isSupportExcess() && mMoney > refer
                    ? (hasPoundage
                    ? mName + " + " + (int) (tip * ((mMoney - refer) * currency.getRate())) +
                    currency.getName()
                    : mName + " + " + (mMoney - refer) * currency.getRate() + currency.getName())
                    : mName)
                    : (hasPoundage ? (int) (tip * (mMoney * currency.getRate())) +
                    currency.getName() : (mMoney * currency.getRate()) + currency.getName());
        }

        public String getEncodedPurchase() {
            String purchaseWord = getPurchase();
            try {
                // The encoded text is sent as the subject parameter; if encoding fails, the plain
                // text is returned.
                purchaseWord = URLEncoder.encode(purchaseWord, "utf-8");
            } catch (UnsupportedEncodingException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
            return purchaseWord;
        }

        public String getMoneyInfo() {
            PayConfig.Currency currency = getPayConfig().getCurrency();
            Channel channel = getPayConfig().getChannel(channelId);
            String moneyInfo;
            // H5 games format only mMoney. Otherwise payMoney is amount times rate. With poundage
            // it is scaled by the channel tip, or uses refer instead of mMoney when no channel
            // matches. Example: mMoney 10, rate 10 and tip 0.5 give 50 with poundage and 100
            // without.
            if (getPayConfig().isH5Game()) {
                moneyInfo = GiabContext.getAppContext()
                        .getString(R.string.m4399_giabmodel_h5_money_formatter, mMoney);
            } else if (null == channel) {
                int payMoney = getPayConfig().hasPoundage()
                        ? (refer * currency.getRate())
                        : (mMoney * currency.getRate());
                moneyInfo = GiabContext.getAppContext()
                        .getString(R.string.m4399_giabmodel_app_money_formatter, mMoney, payMoney,
                                currency.getName());
            } else {
                double tip = channel.getTip();
                int payMoney = getPayConfig().hasPoundage()
                        ? (int) (tip * (mMoney * currency.getRate()))
                        : (mMoney * currency.getRate());
                moneyInfo = GiabContext.getAppContext()
                        .getString(R.string.m4399_giabmodel_app_money_formatter, mMoney, payMoney,
                                currency.getName());
            }
            return moneyInfo;
        }

        public String getCurrencyEqu(int money) {
            PayConfig.Currency currency = getPayConfig().getCurrency();
            Channel channel = getPayConfig().getChannel(channelId);
            // Requires a channel for the current channelId. Its tip scales the result only when
            // poundage applies; money 10, rate 10 and tip 0.5 give 50.
            double tip = channel.getTip();

            return (getPayConfig().hasPoundage()
                    ? (int) (tip * (currency.getRate() * money))
                    : (currency.getRate() * money)) + currency.getName();
        }
    }
}
