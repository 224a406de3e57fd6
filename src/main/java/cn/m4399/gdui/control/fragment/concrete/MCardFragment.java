/*
 * Lets the user pick one of the card channels listed in a resource array and an amount before
 * moving on to card entry. initModel resets the order money to the channel minimum, creates the
 * pay implementation and builds the card list from channels that exist in the pay config and are
 * available. onCreateView picks a layout by excess support, and initView binds the card grid to
 * CardAdapter and the money grid to a NormalTableAdapter. Clicking a card radio unchecks the other
 * visible radios and switches the order to that channel, which recomputes money and redraws the
 * base views and money table. The go-to-pay button pushes CardInfoFragment.
 */
package cn.m4399.gdui.control.fragment.concrete;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RadioButton;

import cn.m4399.api.GiabContext;
import cn.m4399.gdui.R;
import cn.m4399.gdui.control.fragment.ChannelFragment;
import cn.m4399.gdui.view.ExpandableGridView;
import cn.m4399.gdui.view.adapter.NormalTableAdapter;
import cn.m4399.gdui.view.callback.ItemClickedListener;
import cn.m4399.giabmodel.PayConfig;
import cn.m4399.giabmodel.channel.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * The page to show all ways of mutil-payments, including China Mobile/Uni/Tele
 */
public class MCardFragment extends ChannelFragment implements ItemClickedListener {
    /**
     * Holds only channels that exist in the pay config and were available when built, in the order
     * of the resource array; it can be empty, leaving the grid blank.
     */
    private List<CardItem> mAllCards;

    @Override
    protected void initModel() {
        mOrder = mRoute.getOrder();
        if (!checkIfAbort()) {
            // The order's money is reset to the channel minimum before the money items are
            // filtered, so the default amount fits the current channel.
            mOrder.resetMoney(getMinAllow());
            mPayImpl = mRoute.getFactory().createPayImpl(getActivity(), mOrder.getChannelId());

            filterAvailableHandyMoney();
            filterCardItems();
        }
    }

    private void filterCardItems() {
        String[] allCards = getResources().getStringArray(R.array.m4399_gdui_multi_cards);

        mAllCards = new ArrayList<CardItem>();
        PayConfig conf = getGiabContext().getPayConfig();
        for (String cardId : allCards) {
            Channel chn = conf.getChannel(cardId);
            // A channel missing from the config or unavailable for this order's refer and
            // commodity state is skipped.
            if (chn == null || !chn.isChannelAvailable(mOrder.getRefer(), mOrder.hasCommodity())) {
                continue;
            }
            mAllCards.add(new CardItem(cardId));
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout depends on whether the pay config supports excess; the grids are looked up
        // with null checks in initView and showMoneyTable.
        return getGiabContext().getPayConfig().isSupportExcess()
                ? R.layout.m4399_gdui_fragment_mcard_excess
                : R.layout.m4399_gdui_fragment_mcard_noexcess;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        initModel();
        if (!checkIfAbort()) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            initView();
            return mRootView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    protected void initView() {
        GridView cardTable = (GridView) mRootView.findViewById(R.id.mc_grid_card_table);
        if (cardTable != null) {
            // Old children are dropped before the new adapter is set.
            cardTable.removeAllViewsInLayout();
            cardTable.setAdapter(new CardAdapter());
            cardTable.setScrollContainer(false);
        }

        // The base views, including mBtnGotoPay, are set up here, and only then is the button
        // relabeled.
        super.initView();
        mBtnGotoPay.setText(R.string.m4399_gdui_next_flow);

        showMoneyTable();
    }

    /**
     * Show handy money amount table, to improve UE.
     */
    private void showMoneyTable() {
        ExpandableGridView moneyTable =
                (ExpandableGridView) mRootView.findViewById(R.id.m4399_gdui_grid_handy_money);
        if (moneyTable != null) {
            moneyTable.removeAllViewsInLayout();
            // isDefault marks the item whose money equals the order's money, e.g. order money 10
            // highlights the item of 10.
            moneyTable.setAdapter(new NormalTableAdapter(mMoneyItems, this) {
                @Override
                public boolean isDefault(int position) {
                    // in order to show default money onChanged.
                    return mOrder.getMoney() == mMoneyItems.get(position).getMoney();
                }
            });
        }
    }

    /**
     * One selectable card entry; its name and availability are fixed when it is constructed.
     */
    private class CardItem {
        private final String mChannelId;
        private final String mSimpleName;
        private final boolean mAvailable;

        /**
         * mAvailable comes from getChannel() of the enclosing fragment, not from the id argument,
         * and is not refreshed afterwards.
         */
        public CardItem(String id) {
            mChannelId = id;
            mSimpleName = getSimpleName(id);
            // Check channel state, enable or disable.
            mAvailable = getChannel().isChannelAvailable(mOrder.getRefer(), mOrder.hasCommodity());
        }

        public String id() {
            return mChannelId;
        }

        public String name() {
            return mSimpleName;
        }

        public boolean available() {
            return mAvailable;
        }

        private String getSimpleName(String id) {
            // Only ids "73", "74" and "75" map to string resources; any other id leaves strRes at
            // 0.
            int strRes = 0;
            if (TextUtils.equals(id, "73")) {
                strRes = R.string.m4399_giabmodel_yidong;
            } else if (TextUtils.equals(id, "74")) {
                strRes = R.string.m4399_giabmodel_liantong;
            } else if (TextUtils.equals(id, "75")) {
                strRes = R.string.m4399_giabmodel_dianxin;
            }
            return GiabContext.getAppContext().getString(strRes);
        }

        @Override
        public String toString() {
            return mSimpleName;
        }
    }

    private class CardAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mAllCards.size();
        }

        @Override
        public CardItem getItem(int position) {
            return mAllCards.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // Every item reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View v, final ViewGroup parent) {
            View view;

            // If it's not recycled, initialize some attributes.
            if (v == null) {
                view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.m4399_gdui_radio_mcard_item, parent, false);
            } else {
                view = v;
            }

            final CardItem ci = getItem(position);
            // Enabled state follows the item's availability each time a view is bound, including
            // recycled views.
            view.setEnabled(ci.available());
            final RadioButton btnRadio =
                    (RadioButton) view.findViewById(R.id.m4399_gdui_radio_card_item);
            btnRadio.setText(ci.name());
            // The radio whose id matches the order's current channel is shown checked and
            // selected.
            if (mOrder.getChannelId().equals(ci.id())) {
                btnRadio.setChecked(true);
                btnRadio.setSelected(true);
            }

            btnRadio.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Walks the grid's current children from last to first and unchecks each card
                    // radio, so only the clicked radio stays checked.
                    for (int i = parent.getChildCount(); i > 0; i--) {
                        RadioButton radio = (RadioButton) parent.getChildAt(i - 1)
                                .findViewById(R.id.m4399_gdui_radio_card_item);
                        if (radio != null) radio.setChecked(false);
                    }
                    btnRadio.setChecked(true);
                    onChannelSwitched(ci.id());
                }
            });

            return view;
        }
    }

    private void onChannelSwitched(String channelId) {
        // The order is switched to the new channel first, so getMinAllow and the money filter
        // apply to that channel; the card grid itself is not rebuilt.
        mOrder.reset(channelId);
        mOrder.resetMoney(getMinAllow());

        filterAvailableHandyMoney();
        super.initView();
        showMoneyTable();
    }

    @Override
    public void onItemClick(int index) {
        // The index refers to mMoneyItems as shown by the money table adapter.
        onMoneyChanged(mMoneyItems.get(index).getMoney());
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back goes through the activity; the go-to-pay button opens the card-info page.
        if (id == R.id.m4399_gdui_title_back_area) {
            getActivity().onBackPressed();
        } else if (id == R.id.m4399_gdui_fl_goto_pay) {
            pushFragment(new CardInfoFragment());
        }
    }
}
