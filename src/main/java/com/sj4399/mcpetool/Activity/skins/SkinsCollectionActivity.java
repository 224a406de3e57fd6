/*
 * Shows one skin collection: a cover image, title and description above a non-scrolling list of
 * its skins. onCreate reads "extra_skin_id", finds the views, sets up the list and calls
 * loadCollection. loadCollection requests the collection, binds the response's "data" object to
 * the header and parses the skin rows for the adapter. An empty result or a JSON error shows the
 * error view, whose reload repeats loadCollection. Tapping a skin opens SkinsDetailActivity2 with
 * the skin passed both as a SkinsItem and as separate string extras.
 */
package com.sj4399.mcpetool.Activity.skins;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.image.NetworkImageView;
import com.sj4399.mcpetool.Adapter.CategoryAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.model.SkinsItem;
import com.sj4399.mcpetool.uikit.MCProgressLayout;
import com.sj4399.mcpetool.Util.ImageHelper;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.api.skins.SkinsApi;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.model.CategoryItem;
import com.sj4399.mcpetool.uikit.FixedListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SkinsCollectionActivity extends BaseActivity {
    private String skinId;

    ScrollView scrollView;
    private NetworkImageView coverImage;
    private TextView titleView;
    private TextView descView;
    private FixedListView skinsList;

    CategoryAdapter adapter;

    static final String TAG = SkinsCollectionActivity.class.getSimpleName();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_skins_collection;
    }

    final void bindData(JSONObject response) throws JSONException {
        // The id is read only as a check. A missing id, title, description or icon throws
        // JSONException, and loadCollection then shows the error view.
        response.getString("id");
        String title = response.getString("title");
        String description = response.getString("description");
        String icon = response.getString("icon");

        setBarTitle(title);
        titleView.setText(title);
        descView.setText(description);
        // The image goes through the shared loader. The default image set in initViews shows while
        // it loads and if it fails.
        coverImage.setImageUrl(icon, ImageHelper.getImageLoader());
    }

    private void readIntent() {
        Intent intent = getIntent();
        skinId = intent.getStringExtra("extra_skin_id");
    }

    private void initList() {
        adapter = new CategoryAdapter(this);
        skinsList.setAdapter(adapter);
        skinsList
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        if (view.getTag() != null
                                && view.getTag() instanceof CategoryItem) {
                            CategoryItem item = (CategoryItem) view.getTag();
                            Intent intent = new Intent(
                                    SkinsCollectionActivity.this,
                                    SkinsDetailActivity2.class);
                            // The SkinsItem gets empty strings for its last two fields. The skin
                            // id is also sent under three keys and the title under two, and
                            // "loaded_start" carries the tap time in milliseconds.
                            intent.putExtra("extra_skin_object", new SkinsItem(item.getSkinId(),
                                    item.getTitle(), item.getIcon(), "", ""));
                            intent.putExtra("categoryid", item.getSkinId());
                            intent.putExtra("skins_id", item.getSkinId());
                            intent.putExtra("text",
                                    item.getTitle());
                            intent.putExtra("title",
                                    item.getTitle());
                            intent.putExtra("picurl", item.getIcon());
                            intent.putExtra("loaded_start", System.currentTimeMillis());
                            startActivity(intent);
                        }
                    }
                });
    }

    private void initViews() {
        scrollView = (ScrollView) findViewById(R.id.sv_skins_collection_layout);
        coverImage = (NetworkImageView) findViewById(R.id.iv_skins_collection_img);
        titleView = (TextView) findViewById(R.id.tv_skins_item_title);
        descView = (TextView) findViewById(R.id.tv_skins_collection_desc);
        skinsList = (FixedListView) findViewById(R.id.nsl_skins_collection);

        coverImage.setDefaultImageResId(R.drawable.bg_default_banner_img);
        coverImage.setErrorImageResId(R.drawable.bg_default_banner_img);
    }

    final void loadCollection() {
        // Each call, including a reload from the error view, shows the progress layout again.
        showProgressLayout();
		SkinsApi.requestCollection(skinId, new Listener<JSONObject>() {


			@Override
			public void onSuccess(JSONObject response) {
				Logger.debug(TAG, "--onResponse--" + response.toString());
				try {

					// The header is bound before the rows are parsed, so it is filled even when
					// the list turns out empty and the error view is shown. parseCollection
					// receives the whole response, not just "data".
					bindData(response.getJSONObject("data"));
					List<CategoryItem> items = SkinsApi.parseCollection(response);
					if (items.size() == 0) {
						showError(new MCProgressLayout.OnReloadListener() {

							@Override
							public void onReload() {
								loadCollection();
							}
						});
					} else {
						adapter.setSkins(items);
						// After the rows are filled, the ScrollView is returned to the top, where
						// the cover and title are.
						scrollView.smoothScrollTo(0, 0);
						showContent();
					}


				} catch (JSONException e) {
					Logger.debug(TAG, "--onErrorResponse--->" + e);
					showErrorView();
				}
			}

		});
	}

	/**
	 * Gives the same reload behaviour as the empty-result case: reloading calls loadCollection
	 * again.
	 */
	final void showErrorView() {
		showError(new MCProgressLayout.OnReloadListener() {

			@Override
			public void onReload() {
				loadCollection();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Rows are redrawn after any launched activity returns, whatever the request or result
		// code.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// skinId must be read before loadCollection. initViews must run before initList and before
		// any bindData, which use its views.
		readIntent();
		initViews();
		initList();
		loadCollection();
	}

}
