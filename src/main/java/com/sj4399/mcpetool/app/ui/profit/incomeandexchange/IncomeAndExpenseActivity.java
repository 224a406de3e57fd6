/*
 * Tabbed screen on BaseTabsActivity with two pages, currency income and exchange records. The
 * order of the addFragment calls sets the tab order, with income first, and each tab title is read
 * from a string resource.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TabsPagerAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseTabsActivity;
import com.sj4399.mcpetool.app.util.ResourceUtils;

public class IncomeAndExpenseActivity extends BaseTabsActivity {

    @Override
    protected void initToolBar() {
        setTitle(R.string.income_and_expenses_record);
    }

    @Override
    protected void addFragmentsToAdapter(TabsPagerAdapter adapter) {
        adapter.addFragment(new IncomeRecordsFragment(), ResourceUtils.getString(R.string.currency_income));
        adapter.addFragment(new ExchangeRecordsFragment(), ResourceUtils.getString(R.string.exchange_record));
    }
}
