/*
 * Paged list of the skins in one category, whose id and title come from the "categoryid" and
 * "categoryname" extras. onCreate reads them, sets the title and search button, builds the list
 * and requests page 0. onPageChanged fetches by category id and page, parses the rows and hands
 * them to the adapter. Tapping a row opens SkinsCollectionActivity for that row's skin id. A
 * RefreshEvent or a returning activity redraws the rows.
 */
package com.sj4399.mcpetool.Activity.skins;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.Adapter.CategoryAdapter;
import com.sj4399.mcpetool.api.skins.SkinsApi;
import com.sj4399.mcpetool.base.BaseListActivity;
import com.sj4399.mcpetool.events.RefreshEvent;
import com.sj4399.mcpetool.model.CategoryItem;
import com.sj4399.mcpetool.model.CategoryModel;

import java.util.List;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class SkinsCategoryListActivity extends BaseListActivity {

    static final String TAG = SkinsCategoryListActivity.class.getSimpleName();
    CategoryAdapter adapter;
    private CategoryModel category;

	public SkinsCategoryListActivity() {
		// The category object exists from construction, so readExtras only fills in its id and
		// title.
		category = new CategoryModel();
	}

	private void readExtras() {
		Bundle bundle = getIntent().getExtras();
		String id = bundle.getString("categoryid");
		String title = bundle.getString("categoryname");
		category.setId(id);
		category.setTitle(title);
	}

	private void initList() {
		adapter = new CategoryAdapter(this);
		listView.setAdapter(adapter);
		listView.getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (view.getTag() != null
								&& view.getTag() instanceof CategoryItem) {
							CategoryItem item = (CategoryItem) view.getTag();
							Intent intent = new Intent(
									SkinsCategoryListActivity.this,
									SkinsCollectionActivity.class);
							// The row's skin id is sent as "extra_skin_id", the key
							// SkinsCollectionActivity reads.
							intent.putExtra("extra_skin_id", item.getSkinId());
							startActivity(intent);
						}

					}
				});
	}

	final void finishLoading() {
		listView.onRefreshComplete();
		showContent();
	}

	@Override
	protected void onPageChanged(final int page) {
		// The request is keyed by the category id read in readExtras, so readExtras must have run
		// first.
		SkinsApi.requestCategorySkins(category.getId(), page,
				new Listener<JSONObject>() {

					@Override
					public void onSuccess(final JSONObject response) {
						if (response != null) {
							List<CategoryItem> items = SkinsApi
									.parseCategorySkins(response);
							// An empty page 0 clears the list and shows a "暂无数据" row; an empty
							// later page leaves the list as it is. Otherwise page 0 replaces and
							// later pages append.
							if (items.size() == 0) {
								if (page == 0) {
									adapter.setSkins(items);
									adapter.addEmptyItem("暂无数据");
								}
							} else {
								if (page == 0) {
									adapter.setSkins(items);
								} else {
									adapter.addSkins(items);
								}
							}
							finishLoading();
						}
					}
				});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

		// readExtras must come before setBarTitle and onPageChanged, since both read category.
		readExtras();

        setBarTitle(category.getTitle());
        mTitleBar.setSearchBtn( "skin");

		showProgressLayout();
		initList();
		onPageChanged(0);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread by EventBus; redraws the rows after any RefreshEvent.
     */
    public void onEventMainThread(RefreshEvent ev) {
        adapter.notifyDataSetChanged();
    }
}
