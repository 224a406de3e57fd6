/*
 * Shows every pay channel, with same-rank channels grouped into one row. Tapping a row that is
 * neither in maintenance nor unavailable switches the order to that channel and opens its channel
 * fragment. initModel builds mAllChannels from the ranked config and the current channel id passed
 * in arguments, and the adapter and click handlers then read that list. Back navigation returns to
 * a channel fragment.
 */
package cn.m4399.gdui.control.fragment.concrete;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.m4399.api.GiabContext;
import cn.m4399.gdui.R;
import cn.m4399.gdui.control.fragment.BaseFragment;
import cn.m4399.gdui.control.fragment.handler.BackEventHandler;
import cn.m4399.gdui.view.item.ChannelItem;
import cn.m4399.giabmodel.channel.Channel;
import cn.m4399.support.ULog;
import cn.m4399.support.UString;

import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Lists all pay channels by rank and lets the user switch the channel of the order.
 */
public class AllChannelsFragment extends BaseFragment implements View.OnClickListener,
                                                                 AdapterView.OnItemClickListener,
                                                                 BackEventHandler {
    /**
     * Argument key holding the id of the channel the user came from; it is used to mark the
     * selected row and as the back target.
     */
    public static final String KEY_CURRENT_CHANNEL = "current_channel";
    private List<ChannelItem> mAllChannels;
    private String mCurrentId;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        initModel();
        if (!checkIfAbort()) {
            mRootView = inflater.inflate(
                    R.layout.m4399_gdui_fragment_channel_list,
                    container,
                    false);

            initView();
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return mRootView;
    }

    /**
     * The order is read before checkIfAbort. The arguments must carry KEY_CURRENT_CHANNEL, and the
     * list is only built when not aborting.
     */
    @Override
    protected void initModel() {
        mOrder = mRoute.getOrder();
        if (!checkIfAbort()) {
            mCurrentId = getArguments().getString(KEY_CURRENT_CHANNEL);
            initRankedAvailableChannels();
        }
    }

    /**
     * Merges consecutive entries with the same rank into one ChannelItem holding each id as a
     * subtype. For example, ranks 1, 1, 2 for ids a, b, c give the rows {a, b} and {c}. Equal
     * ranks that are not adjacent produce separate rows. Each row is marked selected if its
     * subtypes contain the current id, then its state is refreshed against the order's refer and
     * commodity flag, and the rows are sorted by ChannelItem's own ordering.
     */
    private void initRankedAvailableChannels() {
        List<Map.Entry<String, Channel>> channels = getGiabContext().getPayConfig()
                .getRankedChannels();

        mAllChannels = new ArrayList<>();
        ChannelItem channelItem = null, prior = null;
        for (int i = 0; i < channels.size(); i++) {
            String id = channels.get(i).getKey();
            Channel channel = channels.get(i).getValue();

            if (i == 0) {
                prior = channelItem = new ChannelItem(channel);
                prior.addSubtype(id);
                mAllChannels.add(channelItem);
            } else if (channel.getRank() == prior.getRank()) {
                prior.addSubtype(id);
            } else {
                channelItem = new ChannelItem(channel);
                channelItem.addSubtype(id);
                mAllChannels.add(channelItem);

                prior = channelItem;
            }

            // This runs after every entry, so a group's selected flag reflects all subtypes added
            // so far.
            prior.setSelected(prior.getSubChannels().contains(mCurrentId));
        }

        for (ChannelItem channel : mAllChannels) {
            channel.updateState(mOrder.getRefer(), mOrder.hasCommodity());
            ULog.v(channel.toString());
        }

        Collections.sort(mAllChannels);
    }

    @Override
    protected void initView() {
        ListView list = (ListView) mRootView.findViewById(R.id.mc_list_all_channels);
        if (list != null) {
            list.removeAllViewsInLayout();
            list.setAdapter(new ChannelsAdapter());
            list.setOnItemClickListener(this);
        }

        mBackArea = (LinearLayout)mRootView.findViewById(R.id.m4399_gdui_title_back_area);
        mBackArea.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.m4399_gdui_title_back_area) {
            replaceFragment(mRoute.getFactory().createChannelFragment(mOrder.getChannelId()));
        }
    }

    /**
     * Unlike the title back area, which uses the order's channel, the system back event returns to
     * the channel given in the arguments.
     */
    @Override
    public boolean handleBackEvent() {
        replaceFragment(mRoute.getFactory().createChannelFragment(mCurrentId));
        return true;
    }

    /**
     * Maintenance is checked before availability, so a row in both states shows the maintenance
     * tip. The row's concrete id is resolved for this order's refer and commodity flag, and the
     * order is reset to it before the new channel fragment is shown.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChannelItem channel = mAllChannels.get(position);
        if (channel.isInMtState()) {
            toastMessage(getString(R.string.m4399_gdui_channel_state_tips_maintenance));
            return ;
        } else if (!channel.isAvailable(mOrder.getRefer(), mOrder.hasCommodity())) {
            toastMessage(getString(R.string.m4399_gdui_channel_state_tips_disabled));
            return ;
        }

        String channelId = channel.getId(mOrder.getRefer(), mOrder.hasCommodity());
        ///切换当前订单的支付通道
        mOrder.reset(channelId);

        replaceFragment(mRoute.getFactory().createChannelFragment(channelId));
    }

    private class ChannelsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mAllChannels.size();
        }

        @Override
        public Object getItem(int position) {
            return mAllChannels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Every row stays clickable so that disabled rows can still explain themselves through
         * toasts; greying is done separately with setEnabled in getView.
         */
        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        private boolean isChannelEnabled(int position) {
            ChannelItem channelItem = mAllChannels.get(position);
            return !channelItem.isInMtState() && channelItem.isAvailable(mOrder.getRefer(), mOrder.hasCommodity());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The badge's original background is stashed in its own tag at inflation, so
            // setBadgeText can restore it on recycled rows that earlier got the selected
            // background.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.m4399_gdui_rl_channel_list_item, parent, false);
                View badgeView = convertView.findViewById(R.id.mc_iv_channel_state);
                badgeView.setTag(R.id.mc_iv_channel_state, badgeView.getBackground());
            }

            ChannelItem channel = (ChannelItem) getItem(position);
            RelativeLayout channelItem = (RelativeLayout) convertView.findViewById(R.id.mc_rl_channel_list_item);

            NetworkImageView iconView = (NetworkImageView) channelItem.findViewById(R.id.m4399_gdui_channel_ico);
            // The default icon is shown while Volley's ImageLoader fetches the icon URL, or when
            // there is none.
            iconView.setDefaultImageResId(R.mipmap.m4399_gdui_default_channel_ico);
            iconView.setImageUrl(channel.getIcoUrl(), GiabContext.getRequestQueue().getImageLoader());

            TextView name = (TextView) channelItem.findViewById(R.id.m4399_gdui_channel_name);
            name.setText(channel.getName());

            convertView.setEnabled(isChannelEnabled(position));
            setBadgeText((TextView) channelItem.findViewById(R.id.mc_iv_channel_state), channel);

            return convertView;
        }

        /**
         * Shows the badge of the channel; the youbi channel shows the platform balance instead.
         */
        private void setBadgeText(TextView badge, ChannelItem channel) {
            SpannableStringBuilder badgeText = channel.getBadgeText();
            // The background is restored before each bind, so a selected highlight does not leak
            // into a recycled row.
            badge.setBackgroundDrawable((Drawable) badge.getTag(R.id.mc_iv_channel_state));
            if (!TextUtils.isEmpty(badgeText)) {
                badge.setVisibility(View.VISIBLE);
                badge.setText(badgeText);
                if (channel.isSelected()) {
                    badge.setBackgroundResource(R.drawable.m4399_gdui_channel_badge_bg_selected);
                }
            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the row layout.
                badge.setVisibility(View.INVISIBLE);
            }

            // A row whose subtypes contain id "0" is treated as the youbi channel and always shows
            // its badge, overriding the text set above.
            boolean isYouBi = channel.getSubChannels().contains("0");
            if (isYouBi) {
                // A negative balance shows the refresh prompt. Otherwise, an available row shows
                // the balance, truncated to int and highlighted with a colour span.
                if (GiabContext.getInstance().getPlatformCurrency().getBalance() < 0) {
                    badge.setText(getString(R.string.m4399_gdui_youbi_balance_should_refresh));
                    badge.setTextColor(0x8A000000);
                } else if (channel.isAvailable(mOrder.getRefer(), mOrder.hasCommodity() && !channel.isSelected())){
                    badge.setText(UString.buildSpannable(
                            getString(R.string.m4399_gdui_youbi_balance_badge),
                            (int) getGiabContext().getPlatformCurrency().getBalance(),
                            new ForegroundColorSpan(0xFFFFAD2D)
                    ));
                    badge.setTextColor(0x8A000000);
                }

                // A selected youbi row keeps its normal badge text in place of the balance.
                if (channel.isSelected()) {
                    badge.setText(badgeText);
                }

                badge.setVisibility(View.VISIBLE);
            }
        }
    }
}
