/*
 * Money selection step for the card channel, which leads to the card details page instead of
 * paying. onCreateView runs initModel before inflating: unless the fragment aborts, it resets the
 * order to the minimum allowed money, creates the channel's pay implementation and filters
 * mMoneyItems. initView then binds those items to a grid whose default cell is the one matching
 * the order's money. Tapping a cell calls onMoneyChanged, and the go-to-pay button pushes
 * CardInfoFragment.
 */
package cn.m4399.gdui.control.fragment.concrete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.m4399.gdui.R;
import cn.m4399.gdui.control.fragment.ChannelFragment;
import cn.m4399.gdui.view.ExpandableGridView;
import cn.m4399.gdui.view.adapter.NormalTableAdapter;
import cn.m4399.gdui.view.callback.ItemClickedListener;

/*
 * This fragment is responsible for sCard money selection. If excess is supported, the excess
 * layout is displayed, otherwise the no-excess one shows.
 */
public class SCardFragment extends ChannelFragment implements ItemClickedListener {

    /**
     * @NOTES Override BaseFragment.
     */
    @Override
    protected int getLayoutId() {
        // The layout is picked at inflate time from the pay config's excess support.
        return getGiabContext().getPayConfig().isSupportExcess()
                ? R.layout.m4399_gdui_fragment_normal_excess
                : R.layout.m4399_gdui_fragment_normal_noexcess;
    }

    /**
     * @NOTES Override BaseFragment.
     */
    @Override
    protected void initModel() {
        mOrder = mRoute.getOrder();
        // When checkIfAbort is true, the order is left untouched and no pay implementation is
        // created.
        if (!checkIfAbort()) {
            // Resetting to the minimum first means the grid's default cell is the item whose money
            // equals that minimum, if the list has one.
            mOrder.resetMoney(getMinAllow());

            // @IMPORTANT: create pay implementation.
            mPayImpl = mRoute.getFactory().createPayImpl(getActivity(), mOrder.getChannelId());

            // Runs before initView, so the adapter is built from the filtered mMoneyItems.
            filterAvailableHandyMoney();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        initModel();

        if (!checkIfAbort()) {
            mRootView = inflater.inflate(getLayoutId(), container, false);

            initView();

            return mRootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * @NOTES Override ChannelFragment.
     */
    @Override
    protected void initView() {
        super.initView();

        // The button leads to the next step here.
        mBtnGotoPay.setText(R.string.m4399_gdui_next_flow);

        // Init sCard money table.
        ExpandableGridView sCardTable =
                (ExpandableGridView) mRootView.findViewById(R.id.m4399_gdui_grid_handy_money);
        // A layout without the grid skips the table, and the rest of the view still works.
        if (null != sCardTable) {
            // Clears any children already laid out before the new adapter is set.
            sCardTable.removeAllViewsInLayout();

            sCardTable.setAdapter(new NormalTableAdapter(mMoneyItems, this) {
                @Override
                public boolean isDefault(int position) {
                    // The default cell is found by exact equality between the order's money and
                    // the item's money.
                    return mOrder.getMoney() == mMoneyItems.get(position).getMoney();
                }
            });
        }
    }

    /**
     * @NOTES Response for ItemClickedListener.
     */
    @Override
    public void onItemClick(int position) {
        // The position indexes the same mMoneyItems list that backs the grid adapter.
        onMoneyChanged(mMoneyItems.get(position).getMoney());
    }

    /**
     * @NOTES Response for BaseFragment.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.m4399_gdui_title_back_area) {
            getActivity().onBackPressed();
        } else if (id == R.id.m4399_gdui_fl_goto_pay) {
            // The button moves to the card details step, which is why initView relabels it as the
            // next step.
            pushFragment(new CardInfoFragment());
        }
    }
}
