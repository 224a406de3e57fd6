/*
 * Parses one payment channel from server JSON and answers whether it can take a given amount.
 * newFromJson fills every field once and fixes the maintenance flag at parse time from stat,
 * starttime and endtime. The availability checks combine that flag with the channel's allowed
 * amounts, held in a Money, and with the PayConfig read from GiabContext on each call. The
 * support-excess setting decides whether an amount is rounded to a permitted value or must match
 * exactly.
 */
package cn.m4399.giabmodel.channel;

import android.text.TextUtils;

import cn.m4399.api.GiabContext;
import cn.m4399.giabmodel.PayConfig;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.sql.Timestamp;

import org.json.JSONObject;

public class Channel {

    /**
     * Sentinel returned by getMinAllow and getMaxAllow when no permitted amount matches; callers
     * test results with > NO_MATCHABLE.
     */
    public static final int NO_MATCHABLE = -1;

    private String mLongName;
    private String mShortName;
    private String mIcoUrl;
    private String mType;
    private Money mHandMoney;
    private Money mAllowMoney;
    private String mHelpUrl;
    private String mIntro;
    private String mMtShutdown;
    private long mMtStartAt;
    private long mMtEndAt;
    private boolean mMtActive;
    private String mBank;
    private double mTip;
    private int mRank;
    private int mMtState;
    private int mFinishTime;

    private Channel() {
    }

    /**
     * Returns null for a null object. Missing keys fall back to the defaults given here, such as
     * tip 0.5, finish time 15 and money "0". A money key that is present but holds an empty string
     * makes the Money constructor throw IllegalArgumentException.
     */
    public static Channel newFromJson(JSONObject channelJson) {
        if (null == channelJson) {
            return null;
        }
        Channel channel = new Channel();
        channel.mLongName = channelJson.optString("name", "");
        channel.mShortName = channelJson.optString("sdk_name", "");
        channel.mIcoUrl = channelJson.optString("ico_url", "");
        channel.mTip = channelJson.optDouble("tip", 0.5);
        channel.mType = channelJson.optString("type");
        channel.mHandMoney = new Money(channelJson.optString("sdk_hand_money", "0"));
        channel.mAllowMoney = new Money(channelJson.optString("sdk_allow_money", "0"));
        channel.mRank = channelJson.optInt("show_weight");
        channel.mHelpUrl = channelJson.optString("helpurl");
        channel.mMtState = channelJson.optInt("stat");
        channel.mFinishTime = channelJson.optInt("sdk_finish_time", 15);
        channel.mIntro = channelJson.optString("intro", "");
        channel.mMtShutdown = channelJson.optString("shutdown");
        channel.mMtStartAt = parseTimestamp(channelJson.optString("starttime"));
        channel.mMtEndAt = parseTimestamp(channelJson.optString("endtime"));
        channel.mBank = channelJson.optString("bank");
        // Runs last because it reads mMtState, mMtStartAt and mMtEndAt, which are set above. The
        // flag is never recomputed, so a window that opens or closes after parsing does not change
        // it.
        channel.mMtActive = channel.computeMtActive();
        return channel;
    }

    /**
     * A stat of 1, or any value other than 0, yields false. For stat 0 the result is true unless a
     * set bound (a value above 0) puts now outside the window, and with neither bound set it stays
     * true. Example: with start 1000 and end 2000 ms, the result is true at 1500 and false at 1000
     * or 2500.
     */
    private boolean computeMtActive() {
        boolean mtActive = true;

        if (1 == mMtState) {
           mtActive = false;
        } else if (0 == mMtState) {
            long currentTime = System.currentTimeMillis();
            if (mMtStartAt > 0 && mMtEndAt > 0) {
                if (currentTime <= mMtStartAt || currentTime >= mMtEndAt) {
                    mtActive = false;
                }
            } else if (mMtStartAt > 0 && 0 == mMtEndAt
                    && currentTime <= mMtStartAt) {
                mtActive = false;
            } else if (0 == mMtStartAt && mMtEndAt > 0
                    && currentTime >= mMtEndAt) {
                mtActive = false;
            }
        } else {
            mtActive = false;
        }

        return mtActive;
    }

    /**
     * Returns the flag cached at parse time; isChannelAvailable treats true as unusable.
     */
    public boolean inMtState() {
        return mMtActive;
    }

    /**
     * Is money available for this channel.
     *
     * @param money The money would to pay.
     * @param isSortMode .
     * @return Whether it can be used
     */
    public boolean isMoneyAvailable(int money, boolean isSortMode) {
        int max = mAllowMoney.getMax();

        int giabUpperLimit = getPayConfig().getUpperLimit();

        // The amount must be within both the channel maximum and the PayConfig upper limit, and
        // neither rounding helper may return NO_MATCHABLE.
        return money <= max && money <= giabUpperLimit
                && getMaxAllow(money) > NO_MATCHABLE
                && getMinAllow(money, isSortMode) > NO_MATCHABLE;
    }

    /**
     * There are two limits to the availability of channels - activity time and amount range:
     * <p/>
     * 1. Whether the current channel is in the maintenance period;
     *
     * @param money The money would to pay.
     * @param isSortMode .
     * @return Whether it can be used
     */
    public boolean isChannelAvailable(int money, boolean isSortMode) {
        // While the maintenance flag is set, the channel is unusable for any amount.
        return !inMtState() && isMoneyAvailable(money, isSortMode);
    }

    /**
     * The minimum amount allowed by the channel;
     *
     * @param money   The money would to pay.
     * @param isSortMode .
     * @return The limited money would to pay
     */
    public final int getMinAllow(int money, boolean isSortMode) {
        int minAllow = mAllowMoney.getMin();
        // There are three cases. With support-excess and no range, matchAllowed rounds the amount
        // up to the first listed value at or above it, or gives -1. With support-excess and a
        // range, the result is the range minimum, or in sort mode the larger of minimum and
        // amount. Without support-excess, the amount is kept only on an exact match. Example for
        // "10-500": amount 5 gives 10 either way, and amount 50 gives 50 in sort mode and 10
        // otherwise.
        if (getPayConfig().isSupportExcess()) {
            if (!mAllowMoney.isRanged()) {
                // 自定义金额下单时当前渠道可用于默认最小金额：
                money = mAllowMoney.matchAllowed(money);
            } else {
                // 自定义金额活动时，若小于渠道限额，以渠道最小限额为默认最小金额：
                if (isSortMode) {
                    money = minAllow > money ? minAllow : money;
                } else {
                    money = minAllow;
                }
            }
        } else {
            if (!mAllowMoney.isAllowed(money)) {
                money = NO_MATCHABLE;
            }
        }

        return money;
    }

    /**
     * The maximum amount allowed by the channel;
     *
     * @param money The money would to pay.
     * @return The limited money would to pay
     */
    public final int getMaxAllow(int money) {
        int allowMax = mAllowMoney.getMax();
        int giabUpperLimit = getPayConfig().getUpperLimit();
        // 获取面板中允许的最大金额（联运商限制与渠道限制中取最小），以便于面板中各限制条件下的可选金额的估算：
        allowMax = allowMax > giabUpperLimit ? giabUpperLimit : allowMax;
        // The cap starts as the smaller of channel maximum and upper limit, so 500 and 300 give
        // 300. A support-excess range keeps that cap. A support-excess list asks findMaxAllowed
        // for the listed value covering the amount within the upper limit. Without support-excess,
        // the amount itself is returned on an exact match, or NO_MATCHABLE otherwise.
        if (getPayConfig().isSupportExcess()) {
            if (!mAllowMoney.isRanged()) {
                allowMax = mAllowMoney.findMaxAllowed(money, giabUpperLimit);
            }
        } else {
            allowMax = mAllowMoney.isAllowed(money) ? money : NO_MATCHABLE;
        }

        return allowMax;
    }

    /**
     * Reads the JDBC timestamp form yyyy-mm-dd hh:mm:ss in the device time zone and returns epoch
     * milliseconds. Empty or unparseable text gives 0, which computeMtActive treats as an unset
     * bound.
     */
    private static long parseTimestamp(String time) {
        long ts = 0;
        if (!TextUtils.isEmpty(time)) {
            try {
                ts = Timestamp.valueOf(time).getTime();
            } catch (IllegalArgumentException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return ts;
    }

    public final String getShortName() {
        return mShortName;
    }

    public final String getIcoUrl() {
        return mIcoUrl;
    }

    public final double getTip() {
        return mTip;
    }

    public final Money getHandyMoney() {
        return mHandMoney;
    }

    public final int getRank() {
        return mRank;
    }

    public int getFinishTime() {
        return mFinishTime;
    }

    /**
     * Fetched from the GiabContext singleton on each call, so checks follow the configuration
     * current at that moment.
     */
    private PayConfig getPayConfig() {
        return GiabContext.getInstance().getPayConfig();
    }

    @Override
    public String toString() {
        return "Channel{"
                + "mLongName='" + mLongName + '\'' + ", mShortName='" + mShortName + '\'' + ", mIcoUrl='" + mIcoUrl + '\'' + ", mType='" + mType + '\''
                + ", mHandMoney=" + mHandMoney + ", mAllowMoney=" + mAllowMoney + ", mHelpUrl='" + mHelpUrl + '\'' + ", mIntro='" + mIntro + '\''
                + ", mMtShutdown='" + mMtShutdown + '\'' + ", mMtStartAt=" + mMtStartAt + ", mMtEndAt=" + mMtEndAt
                + ", mBank='" + mBank + '\'' + ", mTip=" + mTip + ", mRank=" + mRank + ", mMtState=" + mMtState + ", mFinishTime="
                + mFinishTime
                + '}';
    }
}
