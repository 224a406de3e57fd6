/*
 * Shows the resources of one category in a two-page pager, with a spinner for switching category
 * and a radio group kept in step with the pager. Bundle extras supply the resource type, the
 * category list and the starting index. initViewAndData fills the spinner from the category titles
 * and wires the listeners. Choosing a spinner item stores its index and calls update, which
 * rebuilds the pager for that category through getFragments, resets the radio group to its first
 * button and records a tracking event. The pager is filled only through this spinner path.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.adapter.SimpleFragmentPagerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.ui.jsplugin.JsListPagerFragment;
import com.sj4399.mcpetool.app.ui.map.MapListPagerFragment;
import com.sj4399.mcpetool.app.ui.skin.SkinListPagerFragment;
import com.sj4399.mcpetool.app.ui.texture.TextureListPagerFragment;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

import java.util.ArrayList;
import java.util.List;

public class ResourceCategoryActivity extends BaseActivity {

    @Override
    protected void initToolBar() {
    }

    /**
     * These fields are public so the binder in the same package can assign them directly.
     */
    @Bind(R.id.radio_group_categories)
    public RadioGroup mCategoryRadioGroup;
    @Bind(R.id.spinner_resource_top_menu)
    public AppCompatSpinner mCategorySpinner;
    @Bind(R.id.common_pager)
    public ViewPager mPager;

    /**
     * A serialized list whose indices match the spinner's item positions; update indexes it
     * directly, so position must stay within its size.
     */
    private ArrayList<CategoryEntity> categories;
    /**
     * The index of the selected category; it comes from the extras first and is then replaced on
     * each spinner selection.
     */
    private int position;
    /**
     * Chooses the fragment family in getFragments and the tracking call in update: 1, 2 and 3 each
     * have their own branch, and any other value falls through to the map list.
     */
    private int resourceType;
    /**
     * Set in update before getFragments reads it, so new fragments are always built for the newly
     * chosen category.
     */
    private String categoryId;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Missing int keys read as 0, so an absent type falls to the default map branch and an
        // absent position selects the first category.
        resourceType = bundle.getInt("extra_resource_TYPE");
        categories = (ArrayList<CategoryEntity>) bundle.getSerializable("extra_categories");
        position = bundle.getInt("extra_category_position");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_resource_category;
    }

    @Override
    protected void initViewAndData() {
        // Binding must come first, because every following step uses the bound spinner, group or
        // pager.
        ButterKnife.bind(this);
        setTitle("");

        // Titles are added in list order, so spinner item i stands for categories.get(i).
        List<String> categoryNames = new ArrayList<>();
        for (CategoryEntity category : categories) {
            categoryNames.add(category.getTitle());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.mc4399_spinner_item_text, categoryNames);
        adapter.setDropDownViewResource(R.layout.mc4399_spinner_dropdown_item);
        mCategorySpinner.setAdapter(adapter);
        mCategorySpinner.setSelection(position);

        mCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The index is stored before update runs, because update reads this field to pick
                // the category.
                ResourceCategoryActivity.this.position = i;
                update();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Swiping the pager checks the radio button at the same index. This needs the group's
        // children to be RadioButtons in page order, one for each of the two fragments.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mCategoryRadioGroup.getChildAt(position)).setChecked(true);
            }
        });

        // Covers the reverse direction: checking a radio child moves the pager to that child's
        // index. Each listener keeps its own index through the final copy currentPage.
        for (int j = 0; j < mCategoryRadioGroup.getChildCount(); j++) {
            final int currentPage = j;
            RadioButton radioBtn = (RadioButton) mCategoryRadioGroup.getChildAt(currentPage);
            radioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mPager.setCurrentItem(currentPage);
                    }
                }
            });
        }
    }

    /**
     * Replaces all pages with a new adapter of fresh fragments for the current category. It then
     * checks the first radio button, whose listener also moves the pager to page 0.
     */
    private void update() {
        CategoryEntity category = categories.get(position);
        categoryId = category.getId();
        mPager.setAdapter(new SimpleFragmentPagerAdapter(this, getFragments()));
        ((RadioButton) mCategoryRadioGroup.getChildAt(0)).setChecked(true);
        // Texture resources (type 3, the same branch that builds texture fragments) use a separate
        // tracking event; every other type uses the general category click.
        if (resourceType != 3) {
            // 分类点击统计
            AppEventTracker.trackCategoryClick(this, category.getTitle());
        } else {
            // 材质包分类点击
            AppEventTracker.trackMaterialCategoryClick(this, category.getTitle());
        }
    }

    /**
     * Always returns two pages for categoryId, EDITOR_CHOICE first and HOT second, matching radio
     * buttons 0 and 1. For example, resourceType 2 gives two JsListPagerFragment pages, and
     * resourceType 0 or 7 gives map lists.
     */
    @NonNull
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        switch (resourceType) {
            case 1:
                fragments.add(SkinListPagerFragment.newInstance(categoryId, ResourceCategoryEnum.EDITOR_CHOICE));
                fragments.add(SkinListPagerFragment.newInstance(categoryId, ResourceCategoryEnum.HOT));
                break;
            case 2:
                fragments.add(JsListPagerFragment.newInstance(categoryId, ResourceCategoryEnum.EDITOR_CHOICE));
                fragments.add(JsListPagerFragment.newInstance(categoryId, ResourceCategoryEnum.HOT));
                break;
            case 3:
                fragments.add(TextureListPagerFragment.newInstance(categoryId, ResourceCategoryEnum.EDITOR_CHOICE));
                fragments.add(TextureListPagerFragment.newInstance(categoryId, ResourceCategoryEnum.HOT));
                break;
            default:
                fragments.add(MapListPagerFragment.newInstance(categoryId, ResourceCategoryEnum.EDITOR_CHOICE));
                fragments.add(MapListPagerFragment.newInstance(categoryId, ResourceCategoryEnum.HOT));
                break;
        }
        return fragments;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

}
