/*
 * Groups one or more payment sub-channel ids under a single display item, seeded from one
 * Channel's short name, rank and icon. Each status check looks every sub-channel id up in the
 * PayConfig held by GiabContext, so sub-channels must be added with addSubtype before use.
 * updateState must run before sorting or getBadgeText, because it sets mInMtState and mIcoRank,
 * and both sorting and the badge depend on them. getId returns the first sub-channel id, in sorted
 * id order, that can take the requested amount.
 */
package cn.m4399.gdui.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;

import cn.m4399.api.GiabContext;
import cn.m4399.gdui.R;
import cn.m4399.giabmodel.PayConfig;
import cn.m4399.giabmodel.channel.Channel;
import cn.m4399.support.UString;

import java.util.Set;
import java.util.TreeSet;

public class ChannelItem implements Comparable<ChannelItem> {
    /**
     * Offsets added to the base rank so that items sort ascending by mIcoRank, with maintenance
     * items after normal ones and unusable items last; getBadgeText also treats any mIcoRank of 40
     * or more as disabled.
     */
    private static final int RANGE_MTSTATE = 20;
    private static final int RANGE_DISABLE = 40;

    private final String mName;
    private final int mRank;
    private final String mIcoUrl;

    /**
     * Set only from outside through setSelected; it affects just the badge text, not the sort
     * order.
     */
    private boolean mSelected;
    private boolean mInMtState;
    /**
     * Sort key used by compareTo; it stays 0 until updateState has run.
     */
    private int mIcoRank;

    // 一个渠道可能会有多种支付类型
    private final Set<String> mSubChannels = new TreeSet<>();

    /**
     * Sub-channels start empty, and with an empty set checkMtState reports maintenance and
     * isAvailable reports false.
     */
    public ChannelItem(Channel channel) {
        mName = channel.getShortName();
        mRank = channel.getRank();
        mIcoUrl = channel.getIcoUrl();
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
    }

    public boolean isSelected() {
        return mSelected;
    }

    /**
     * Example with mRank 3: in maintenance gives mIcoRank 23, not in maintenance but unable to
     * take the amount gives 43, otherwise 3.
     */
    public void updateState(int money, boolean supportExcess) {
        // 先设置维护标记，用于筛选
        mInMtState = checkMtState();

        int rank = mRank;

        // 维护中
        if (mInMtState) {
            rank += RANGE_MTSTATE;
            mIcoRank = rank;
        }
        // 显示标记为：当前额度不可用
        else if (!isAvailable(money, supportExcess)) {
            rank += RANGE_DISABLE;
            mIcoRank = rank;
        }
        // 显示标记为：不显示
        else {
            mIcoRank = rank;
        }
    }

    /*
     * 渠道的维护状态在全部支付类型中都处于维护状态，则返回 true，否则返回 false。
     */
    private boolean checkMtState() {
        PayConfig payConfig = GiabContext.getInstance().getPayConfig();
        // Starts at true, so an empty set, or one whose ids are all missing from the config,
        // counts as in maintenance; ids with no configured channel are skipped rather than
        // counted.
        boolean inMtState = true;

        for (String subChannel : mSubChannels) {
            Channel channel = payConfig.getChannel(subChannel);
            inMtState = channel != null ? inMtState && channel.inMtState() : inMtState;
        }
        return inMtState;
    }

    /*
     * 渠道的可用额度中存在可用额度，则返回 true，否则返回 false。
     */
    public boolean isAvailable(int money, boolean supportExcess) {
        PayConfig payConfig = GiabContext.getInstance().getPayConfig();
        // Starts at false and stays true once any configured sub-channel accepts the amount; ids
        // with no configured channel are ignored.
        boolean available = false;

        for (String subChannel : mSubChannels) {
            Channel channel = payConfig.getChannel(subChannel);
            available = channel != null ? available || channel.isMoneyAvailable(money, supportExcess)
                                        : available;
        }

        return available;
    }

    @Override
    public int compareTo(@NonNull ChannelItem another) {
        // Subtraction gives ascending mIcoRank order, e.g. 3 before 23 before 43.
        return mIcoRank - another.getIcoRank();
    }

    public boolean isInMtState() {
        return mInMtState;
    }

    public String getIcoUrl() {
        return mIcoUrl;
    }

    public String getName() {
        return mName;
    }

    public int getRank() {
        return mRank;
    }

    private int getIcoRank() {
        return mIcoRank;
    }

    /**
     * mSubChannels is a TreeSet, so ids are tried in ascending string order; "-1" is returned when
     * no sub-channel passes every check.
     */
    public String getId(int money, boolean supportExcess) {
        PayConfig payConfig = GiabContext.getInstance().getPayConfig();

        for (String channelId : mSubChannels) {
            Channel channel = payConfig.getChannel(channelId);

            // The id must appear in the resource list of available channels, exist in the config,
            // not be in maintenance and accept the amount.
            if (isAvailable(channelId) && channel != null && !channel.inMtState()
                    && channel.isMoneyAvailable(money, supportExcess)) {
                return channelId;
            }
        }

        return "-1";
    }

    private boolean isAvailable(String channelId) {
        // Reads the string array from app resources on every call.
        return UString.inArray(channelId, GiabContext.getAppContext().getResources()
                .getStringArray(R.array.m4399_gdui_available_channels));
    }

    /*
     * 获取可用角标的状态文本
     */
    public SpannableStringBuilder getBadgeText() {
        // Maintenance text wins over the disabled text, and both win over the selected text.
        SpannableStringBuilder badge;
        Context context = GiabContext.getAppContext();

        if (mInMtState) {
            badge = new SpannableStringBuilder(context
                    .getString(R.string.m4399_gdui_channel_state_in_maintenance));
        }
        // 优先级高于选中状态
        else if (mIcoRank >= RANGE_DISABLE) {
            // 显示标记为：当前额度不可用
            badge = new SpannableStringBuilder(context
                    .getString(R.string.m4399_gdui_channel_state_in_disabled));
        } else if (mSelected) {
            badge = new SpannableStringBuilder(context
                    .getString(R.string.m4399_gdui_channel_state_in_selected));
        } else {
            // An available item that is not selected gets an empty badge.
            badge = new SpannableStringBuilder("");
        }

        return badge;
    }

    /*
     * 添加支付渠道对应的支付类型
     */
    public void addSubtype(String id) {
        // Adding an id that is already present has no effect, because the ids are kept in a set.
        mSubChannels.add(id);
    }

    public final Set<String> getSubChannels() {
        // Returns the live set, so changes made by callers change this item.
        return mSubChannels;
    }

    @Override
    public String toString() {
        return "ChannelItem{" +
                "mName='" + mName + '\'' +
                ", mRank=" + mRank +
                ", mIcoUrl='" + mIcoUrl + '\'' +
                ", mSelected=" + mSelected +
                ", inMtState=" + mInMtState +
                ", mIcoRank=" + mIcoRank +
                ", mSubChannels=" + mSubChannels +
                '}';
    }
}
