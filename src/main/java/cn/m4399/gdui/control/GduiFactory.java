/*
 * Builds orders and the pay-flow fragments, and decides which channel the flow opens with. The
 * first channel is the one from the latest stored order if it is still available for this order;
 * otherwise it is the first available entry in the ranked list, with "-1" meaning none.
 * createFirstFragment turns "-1" into a no-channel result fragment. Channel fragments and pay
 * implementations come from a per-channel sub-factory, chosen by channel id and by the single-card
 * and multi-card id lists read from resources at construction.
 */
package cn.m4399.gdui.control;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import cn.m4399.api.GiabContext;
import cn.m4399.gdui.R;
import cn.m4399.gdui.control.factory.MultiCardFactory;
import cn.m4399.gdui.control.factory.NormalFactory;
import cn.m4399.gdui.control.factory.SingleCardFactory;
import cn.m4399.gdui.control.factory.YoubiFactory;
import cn.m4399.gdui.control.fragment.BaseFragment;
import cn.m4399.gdui.control.fragment.ChannelFragment;
import cn.m4399.gdui.control.fragment.FragmentCreator;
import cn.m4399.gdui.control.fragment.concrete.InquiryFragment;
import cn.m4399.gdui.control.fragment.concrete.ResultFragment;
import cn.m4399.giabmodel.Result;
import cn.m4399.giabmodel.channel.Channel;
import cn.m4399.giabmodel.order.Order;
import cn.m4399.giabmodel.payimpl.PayImpl;
import cn.m4399.giabmodel.payimpl.PayImplCreator;
import cn.m4399.support.ULog;
import cn.m4399.support.UString;

import java.util.List;
import java.util.Map;

/**
 * A factory to create Fragment which GduiActivity will present.
 */
public class GduiFactory {
    /**
     * Read once from resources; getFactory checks these lists to pick single-card or multi-card
     * handling.
     */
    private final String[] mSingleCardArray;
    private final String[] mMultiCardArray;

    public GduiFactory(Context context) {
        mSingleCardArray = context.getResources().getStringArray(R.array.m4399_gdui_single_cards);
        mMultiCardArray = context.getResources().getStringArray(R.array.m4399_gdui_multi_cards);
    }

    Order createNewOrder(Bundle bundle) {
        // bundle must be non-null; money defaults to 1 when pay_money is absent, and absent
        // strings stay null.
        int money = bundle.getInt("pay_money", 1);
        String commodity = bundle.getString("pay_commodity");
        String description = bundle.getString("pay_description");
        String passThrough = bundle.getString("pay_pass_through");

        return new Order(money, commodity, description, passThrough);
    }

    String getFirstChannelId(int refer, boolean hasCommodity) {
        Pair lastOrder = getGiabContext().getOrderPersister().getLatestOrder();
        ULog.v("Latest Order: %s", lastOrder.first);
        // Only the first element of the latest-order pair is used, as the channel id; "-1" means
        // there is no earlier channel.
        String channelId = (String) lastOrder.first;
        if (!"-1".equals(channelId)) {
            final Channel channel = getGiabContext().getPayConfig().getChannel(channelId);
            // The earlier channel is reused only if the pay config still has it and it accepts
            // this refer and commodity flag.
            if (channel != null && channel.isChannelAvailable(refer, hasCommodity)) {
                return channelId;
            }
        }

        // Get from rank.
        final List<Map.Entry<String, Channel>> rankedChannels = getGiabContext().getPayConfig()
                .getRankedChannels();
        ULog.v("RankedChannels size: %d", rankedChannels.size());
        // For example, ranked [a unavailable, b available, c available] stops at position 1 and
        // returns b's key; if none is available, position ends equal to the size.
        int position = 0;
        while (position < rankedChannels.size()) {
            Channel channel = rankedChannels.get(position).getValue();
            ULog.v(String.valueOf(channel));
            if (channel != null && channel.isChannelAvailable(refer, hasCommodity)) {
                channelId = rankedChannels.get(position).getKey();
                break;
            }
            position++;
        }

        // No channel available.
        if (position == rankedChannels.size()) {
            // Also reached with an empty ranked list, and it replaces a remembered id that failed
            // the availability check above.
            channelId = "-1";
        }

        return channelId;
    }

    public BaseFragment createFirstFragment(Order order) {
        String channelId = order.getChannelId();
        // Code 24 with the no-channel message takes the place of the channel step.
        if ("-1".equals(channelId)) {
            return createResultFragment(new Result(24,
                    false,
                    R.string.m4399_gdui_no_channel_available));
        }
        return createChannelFragment(channelId);
    }

    public BaseFragment createInquiryFragment(String payUrl) {
        BaseFragment fragment = new InquiryFragment();
        Bundle bundle = new Bundle();
        // Carries the pay URL to the inquiry step under given_url; the no-argument overload below
        // sets no arguments.
        bundle.putString("given_url", payUrl);
        fragment.setArguments(bundle);

        return fragment;
    }

    public BaseFragment createInquiryFragment() {
        return new InquiryFragment();
    }

    public BaseFragment createResultFragment(Result result) {
        ResultFragment resultFragment = new ResultFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pay_result", result);
        resultFragment.setArguments(bundle);

        return resultFragment;
    }

    private ChannelFragment createChannelFragment(String channelId, Bundle bundle) {
        // getFactory's result is cast to FragmentCreator, so each sub-factory used here must
        // implement it.
        FragmentCreator creator = (FragmentCreator) getFactory(channelId);
        ChannelFragment fragment = creator.createChannelFragment(channelId);

        // channel_id is written here whatever the caller's bundle holds, replacing any earlier
        // value.
        bundle.putString("channel_id", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public PayImpl createPayImpl(Activity activity, String channelId) {
        PayImplCreator creator = (PayImplCreator) getFactory(channelId);
        return creator.createPayImpl(activity, channelId);
    }

    private Object getFactory(String channelId) {
        // Ids missing from the loaded pay config throw IllegalArgumentException before any
        // sub-factory is chosen, so "-1" must not reach this point.
        if (!getGiabContext().getPayConfig().getChannels().containsKey(channelId)) {
            ULog.e("You want create an illegal factory with id: %s", channelId);
            throw new IllegalArgumentException("Try to create an illegal factory with id: "
                    + channelId);
        }

        // The order of checks matters: "0" takes precedence over both lists, and an id in both
        // lists gets SingleCardFactory.
        if ("0".equals(channelId)) {
            return new YoubiFactory();
        } else if (isSingleCard(channelId)) {
            return new SingleCardFactory();
        } else if (isMulticard(channelId)) {
            return new MultiCardFactory();
        } else {
            // Any other id in the config uses NormalFactory.
            return new NormalFactory();
        }
    }

    public ChannelFragment createChannelFragment(String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("channel_id", channelId);

        return createChannelFragment(channelId, bundle);
    }

    private boolean isSingleCard(String channelId) {
        return UString.inArray(channelId, mSingleCardArray);
    }

    private boolean isMulticard(String channelId) {
        return UString.inArray(channelId, mMultiCardArray);
    }

    private GiabContext getGiabContext() {
        return GiabContext.getInstance();
    }
}
