/*
 * Handles taps on a category grid: it reads the tapped CategoryModel from the adapter and either
 * switches the grid's tab pager or starts a list activity. It reads the grid's tabLayout,
 * categories and type fields on each tap, so it follows whatever the grid holds at that moment.
 */
package com.sj4399.mcpetool.uikit;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sj4399.mcpetool.Activity.MapActivity;
import com.sj4399.mcpetool.Activity.MapClassActivity;
import com.sj4399.mcpetool.Activity.js.JSCateGoryListActivity;
import com.sj4399.mcpetool.Activity.skins.SkinsActivity;
import com.sj4399.mcpetool.Activity.skins.SkinsCategoryListActivity;
import com.sj4399.mcpetool.Activity.video.VideoCategoryListActivity;
import com.sj4399.mcpetool.Activity.video.VideoFragment;
import com.sj4399.mcpetool.model.CategoryModel;

/**
 * A tapped category: on a home screen with category tabs it selects the category's tab (after the
 * recommended one); elsewhere it opens the category's list for the grid's type.
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    private final MCCategoryGridView gridView;

    CategoryItemClickListener(MCCategoryGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CategoryModel category = (CategoryModel) parent.getItemAtPosition(position);
        if (gridView.tabLayout != null) {
            // Index plus one: the category at index 2 selects tab 3, and a category missing from
            // the list gives -1 + 1 = 0.
            gridView.tabLayout.setCurrentItem(gridView.categories.indexOf(category) + 1);
            return;
        }
        Class<?> target;
        // Calling equals on the constants means a null type throws nothing; it matches no case and
        // opens the script list.
        if (MapActivity.TAG.equals(gridView.type)) {
            target = MapClassActivity.class;
        } else if (SkinsActivity.TAG.equals(gridView.type)) {
            target = SkinsCategoryListActivity.class;
        } else if (VideoFragment.TAG.equals(gridView.type)) {
            target = VideoCategoryListActivity.class;
        } else {
            target = JSCateGoryListActivity.class;
        }
        Context context = gridView.getContext();
        Intent intent = new Intent(context, target);
        // The target activity gets the category's id and title under these keys.
        intent.putExtra("categoryid", category.getId());
        intent.putExtra("categoryname", category.getTitle());
        context.startActivity(intent);
    }
}
