/*
 * Message center screen with two tabs in a pager: notifications from McMessageFragment and letters
 * from McLetterListFragment. It opens at the page index passed under extra_mcnotice. The tab strip
 * follows the pager, and a matching RangeHolder event on RxBus puts a badge on each tab. Page
 * changes decide whether the edit button is shown. setEditMode swaps the tab strip for the delete
 * and select-all menu and locks swiping while editing.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TabsPagerAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.ui.mcmessage.McLetterListFragment;
import com.sj4399.mcpetool.app.ui.mcmessage.McMessageFragment;
import com.sj4399.mcpetool.app.widget.McNoScrollViewPager;
import com.sj4399.mcpetool.events.RangeHolder;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabNoticeLayout;

import rx.functions.Action1;

@Deprecated
public class McMessageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public static final String TAG = "McMessageActivity";
    public static final int EDIT_MENU_POS = 0;
    /**
     * Index of the letter tab, the second fragment added to the adapter; the edit button can
     * appear only on this page.
     */
    public static final int PAGE_MCBBS = 1;
    @Bind(R.id.mctoolbar_title)
    TextView mTitle;
    @Bind(R.id.mctoolbar_edit)
    TextView editButton;
    @Bind(R.id.tabs)
    SlidingTabNoticeLayout tabs;
    @Bind(R.id.viewpager)
    McNoScrollViewPager viewpager;
    @Bind(R.id.view_mcnotice_menu)
    RelativeLayout menu;
    @Bind(R.id.ll_mcnotice_del)
    LinearLayout llMcnoticeDel;
    @Bind(R.id.ll_mcnotice_select_all)
    LinearLayout llMcnoticeSelectAll;
    @Bind(R.id.tg_mcnotice_del)
    ToggleButton tgMcnoticeDel;
    @Bind(R.id.tg_mcnotice_select_all)
    ToggleButton tgMcnoticeSelectAll;
    private TabsPagerAdapter adapter;
    private McLetterListFragment mcLetterListFragment;
    private int initPage;
    /**
     * Edit state read by setEditMode; true shows the delete and select-all menu.
     */
    private boolean isEditMod = false;
    /**
     * Gate for the edit button in onPageSelected; while it is true the button stays hidden on
     * every page.
     */
    private boolean isNoticeEmpty = true;

    @Override
    protected void initToolBar() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Page to open, defaulting to 0, the notification tab, when the extra is absent.
        initPage = extras.getInt("extra_mcnotice", 0);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_mcmessage;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        mTitle.setText(R.string.activity_message_center);
        // The edit button starts hidden; only onPageSelected can show it.
        editButton.setVisibility(View.INVISIBLE);

        mcLetterListFragment = McLetterListFragment.getInstance();
        adapter = new TabsPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(McMessageFragment.getInstance(), getString(R.string.mc_message));
        adapter.addFragment(mcLetterListFragment, getString(R.string.mc_letter_message));
        viewpager.setAdapter(adapter);

        tabs.setViewPager(viewpager);
        // The listener is attached before setCurrentItem, so a jump to a start page other than 0
        // reaches onPageSelected.
        viewpager.addOnPageChangeListener(this);
        viewpager.setCurrentItem(initPage);
    }

    private void setEditMode() {
        // One flag drives four views: the menu and the tab strip swap places, the button reads
        // complete or edit, and the pager stops swiping while editing so the page cannot change
        // under the menu.
        menu.setVisibility(isEditMod ? View.VISIBLE : View.GONE);
        tabs.setVisibility(isEditMod ? View.GONE : View.VISIBLE);
        editButton.setText(isEditMod ? getString(R.string.menu_complete) : getString(R.string.menu_edit));
        viewpager.setNoScroll(isEditMod);
    }


    @Override
    protected void initRxBus() {
        super.initRxBus();
        rxSubscription.add(RxBus.getInstance()
                .subscribeAction(RangeHolder.class, new Action1() {
                    @Override
                    public void call(Object o) {
                        onEvent((RangeHolder) o);
                    }

                    public void onEvent(RangeHolder event) {
                        // Only events whose label matches "003", ignoring case, are used: the
                        // start value becomes the badge on tab 0 and the end value the badge on
                        // tab 1.
                        if (event != null) {
                            if (event.getLabel().equalsIgnoreCase("003")) {
                                tabs.setNotice(0, event.getStart());
                                tabs.setNotice(1, event.getEnd());
                            }
                        }
                    }
                }));

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Visible only on the letter page and only when isNoticeEmpty is false.
        editButton.setVisibility((position == PAGE_MCBBS && !isNoticeEmpty) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void showDeleteDialog() {
    }

}
