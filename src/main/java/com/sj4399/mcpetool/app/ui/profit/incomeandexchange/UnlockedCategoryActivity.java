/*
 * Two-page screen of unlocked resources, maps first and textures second, where a radio group and a
 * ViewPager mirror each other. A page change checks the radio button at the same index, and a
 * checked button moves the pager to its index. The group's button order must therefore match the
 * fragment order in getFragments. initViewAndData labels the buttons, wires the record link and
 * installs both listener sets. Only after that does it set the adapter and check button 0, so that
 * first check flows through the listener to page 0.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.adapter.SimpleFragmentPagerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class UnlockedCategoryActivity extends BaseActivity {
    @Bind(R.id.common_pager)
    public ViewPager mPager;
    @Bind(R.id.radio_group_categories)
    public RadioGroup mCategoryRadioGroup;
    @Bind(R.id.radio_btn_category_editor_choice)
    public RadioButton mMapTypeRadioButton;
    @Bind(R.id.radio_btn_category_hot)
    public RadioButton mTextureTypeRadioButton;
    @Bind(R.id.text_unlock_record)
    public TextView mTextViewUnlockRecord;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.unlocked_res));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown for this screen.
        return false;
    }

    @Override
    protected void initViewAndData() {
        mMapTypeRadioButton.setText(ResourceUtils.getString(R.string.title_map));
        mTextureTypeRadioButton.setText(ResourceUtils.getString(R.string.title_texture));
        initOnClick();
        initViewPager();
        updateView();
    }

    private void initOnClick() {

        ClickThrottle.throttleClick(mTextViewUnlockRecord, new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openUnlockedRecordCategory(UnlockedCategoryActivity.this);
            }
        });
    }

    private void initViewPager() {

        // The group's child at each page index must be a RadioButton, because of the cast. If a
        // swipe selects page 1, child 1 gets checked; its own listener then asks for page 1 again.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mCategoryRadioGroup.getChildAt(position)).setChecked(true);
            }
        });

        // One listener per child. With two buttons, i runs 0 and 1.
        for (int i = 0; i < mCategoryRadioGroup.getChildCount(); i++) {
            // Copies i into a final local so each listener keeps its own index rather than the
            // loop's last value.
            final int currentPage = i;
            RadioButton radioButton = (RadioButton) mCategoryRadioGroup.getChildAt(i);
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking the previous button also fires its listener. Only the newly
                    // checked one moves the pager.
                    if (isChecked) {
                        mPager.setCurrentItem(currentPage);
                    }
                }
            });
        }
    }

    private void updateView() {
        // The adapter receives the two fragments. Checking child 0 then fires its listener, which
        // calls setCurrentItem(0).
        mPager.setAdapter(new SimpleFragmentPagerAdapter(this, getFragments()));
        ((RadioButton) mCategoryRadioGroup.getChildAt(0)).setChecked(true);
    }

    @NonNull
    private List<Fragment> getFragments() {
        // The order here fixes the page indexes: 0 is the map list and 1 is the texture list,
        // matching the radio buttons' order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(UnlockedResMapListFragment.newInstance());
        fragments.add(UnlockedResTextureListFragment.newInstance());
        return fragments;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_unlocked_res_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

}
