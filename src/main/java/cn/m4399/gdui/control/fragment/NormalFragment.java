/*
 * Drives the amount-picking screen that channel fragments with a preset money table share: a grid
 * of fixed amounts plus one free-entry cell, whose choice is pushed into the order through
 * onMoneyChanged and gates the pay button. The adapter serves the preset items and, in the last
 * position, the single EditableItemView built in initView. Tapping a preset, focusing the edit
 * cell and typing all meet at onMoneyChanged, removeNormalItemState and mBtnGotoPay. initView must
 * run before any of these paths, because they use the editable item and the grid it sets up.
 */
package cn.m4399.gdui.control.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.m4399.gdui.R;
import cn.m4399.gdui.view.EditableItemView;
import cn.m4399.gdui.view.ExpandableGridView;
import cn.m4399.gdui.view.NormalItemView;
import cn.m4399.gdui.view.callback.ItemClickedListener;
import cn.m4399.support.UString;

/**
 * This class is the parent of fragments which have default money table, such as
 * {@link cn.m4399.gdui.control.fragment.concrete.AlipayFragment}.
 */
public abstract class NormalFragment extends ChannelFragment implements ItemClickedListener {
    /**
     * Created once per initView and reused by the adapter for the last grid cell, so the typed
     * text persists when the grid rebinds.
     */
    private EditableItemView mEditableItem;
    private ExpandableGridView mMoneyTable;
    /**
     * Focusing the edit cell drops any preset choice: the amount goes to 0, preset highlights are
     * cleared and paying is blocked until valid text is typed.
     */
    private final View.OnFocusChangeListener mMoneyEdtFocusChangedListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                onMoneyChanged(0);
                removeNormalItemState();
                mBtnGotoPay.setEnabled(false);
            }
        }
    };

    /**
     * The layout is chosen by whether the pay config supports excess amounts. Both layouts are
     * expected to hold the grid, although initView tolerates its absence.
     */
    @Override
    protected int getLayoutId() {
        return getGiabContext().getPayConfig().isSupportExcess() ?
                R.layout.m4399_gdui_fragment_normal_excess :
                R.layout.m4399_gdui_fragment_normal_noexcess;
    }

    /**
     * The model is initialised before inflating; when checkIfAbort reports true, no layout is
     * inflated and the parent's view is returned instead.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initModel();
        if (!checkIfAbort()) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            initView();
            return mRootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();

        mEditableItem = new EditableItemView(getActivity(), new MoneyTextWatcher());
        mEditableItem.setOnFocusChangeListener(mMoneyEdtFocusChangedListener);

        // The grid is optional, and the money table is wired only when the layout contains it.
        mMoneyTable = (ExpandableGridView) mRootView.findViewById(R.id.m4399_gdui_grid_handy_money);
        if (mMoneyTable != null) {
            mMoneyTable.removeAllViewsInLayout();
            EditableTableAdapter adapter = new EditableTableAdapter();
            mMoneyTable.setAdapter(adapter);
        }
    }

    /**
     * Walks the grid's current child views and clears the selected state of each money item,
     * leaving rows that lack the item id untouched.
     */
    private void removeNormalItemState() {
        for (int index = 0; index < mMoneyTable.getChildCount(); index++) {
            LinearLayout moneyItemView =
                    (LinearLayout) mMoneyTable.getChildAt(index)
                                              .findViewById(R.id.m4399_gdui_ll_money_item);

            if (moneyItemView != null) {
                moneyItemView.setSelected(false);
            }
        }
    }

    /**
     * A preset tap sets the order amount to that preset, enables paying, and calls redirectFocus
     * on the editable cell.
     */
    @Override
    public void onItemClick(int position) {
        onMoneyChanged(mMoneyItems.get(position).getMoney());

        if (!mBtnGotoPay.isEnabled()) {
            mBtnGotoPay.setEnabled(true);
        }
        mEditableItem.redirectFocus();
    }

    /**
     * Serves one cell per preset amount plus one trailing editable cell. For example, 6 presets
     * give a count of 7, and position 6 is the editable type.
     */
    private class EditableTableAdapter extends BaseAdapter {
        final static int TYPE_NUM = 2;
        final static int Normal = 0;
        final static int Editable = 1;

        /**
         * Highlights a preset whose amount equals the current order amount; the editable position
         * is never the default.
         */
        public boolean isDefault(int position) {
            return position < mMoneyItems.size() ?
                    mMoneyItems.get(position).getMoney() == mOrder.getMoney() :
                    false;
        }

        @Override
        public int getCount() {
            return mMoneyItems.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position < mMoneyItems.size() ?
                    mMoneyItems.get(position) :
                    null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return position == mMoneyItems.size() ?
                    Editable :
                    Normal;
        }

        @Override
        public int getViewTypeCount() {
            return TYPE_NUM;
        }

        /**
         * A recycled Editable view is returned as is, while a recycled Normal view is rebound to
         * the new position. New Normal views get this fragment as their click listener, which
         * routes taps to onItemClick.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            if (convertView == null) {
                if (type == Editable) {
                    convertView = mEditableItem;
                } else {
                    convertView = new NormalItemView(parent, mMoneyItems.get(position), position, NormalFragment.this);
                }
            } else if (type == Normal) {
                ((NormalItemView) convertView).setContent(position, mMoneyItems.get(position));
            }

            if (isDefault(position)) {
                convertView.findViewById(R.id.m4399_gdui_ll_money_item).setSelected(true);
            }
            return convertView;
        }
    }

    /**
     * Validates typed amounts and keeps the order amount and pay button in step with the text.
     */
    private class MoneyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Edits to s made here re-enter afterTextChanged with the shortened text, so each branch
         * handles one step. For example, "05" becomes "5", which is then validated as 5.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String money = s.toString();
            if (money.length() == 0) {
                onMoneyChanged(0);
                removeNormalItemState();
                mBtnGotoPay.setEnabled(false);
            } else if (money.startsWith("0")) {
                s.delete(0, 1);
                if ("0".equals(money)) {
                    onIllegalMoneyText();
                }
            } else if (UString.parseInt(money, 0) > getMaxAllow()) {
                s.delete(s.length() - 1, s.length());
                Toast.makeText(
                        getActivity(),
                        getString(R.string.m4399_gdui_money_error_formatter, getMinAllow(), getMaxAllow()),
                        Toast.LENGTH_SHORT).show();
            } else {
                // The order is only updated when the amount actually differs. For example, with a
                // min of 10, "5" sets the amount to 5 but disables paying with a toast, while "50"
                // enables paying.
                int value = UString.parseInt(money, 0);
                if (value != mOrder.getMoney()) {
                    onMoneyChanged(value);
                }
                if (value < getMinAllow() || value > getMaxAllow()) {
                    onIllegalMoneyText();
                } else {
                    mBtnGotoPay.setEnabled(true);
                }
            }
        }

        /**
         * Blocks paying and shows the allowed min to max range.
         */
        private void onIllegalMoneyText() {
            mBtnGotoPay.setEnabled(false);
            Toast.makeText(
                    getActivity(),
                    getString(R.string.m4399_gdui_money_error_formatter, getMinAllow(), getMaxAllow()),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
