/*
 * Shows one map collection: a banner image, a title and a description fetched from the server,
 * plus a list driven by MapListAdapter2. onCreate sets the placeholder images, reads the
 * collection id from the intent, attaches the adapter and starts the request. The request goes
 * through MapApi with a listener built around this activity, and bindDetail fills the views from
 * the returned JSON. showLoadError shows an error layout whose reload action repeats the request.
 */
package com.sj4399.mcpetool.Activity;

import com.duowan.mobile.netroid.Listener;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.duowan.mobile.netroid.image.NetworkImageView;
import com.sj4399.mcpetool.Adapter.MapListAdapter2;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.ImageHelper;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.download.DownloadManager2;
import com.sj4399.mcpetool.io.WorldListItem;
import com.sj4399.mcpetool.api.map.MapApi;
import com.sj4399.mcpetool.uikit.MCProgressLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MapCollectionActivity extends BaseActivity {
    @Bind(R.id.sv_map_collection_layout)
    ScrollView mScrollView;
    @Bind(R.id.nsl_map_collection)
    ListView mListView;
    @Bind(R.id.iv_map_collection_img)
    NetworkImageView mLogoIv;
    @Bind(R.id.tv_map_item_title)
    TextView mTitleTv;
    @Bind(R.id.tv_map_collection_desc)
    TextView mDescTv;

    List<MapItem> mapItems = new ArrayList<>();
    List<WorldListItem> worldItems = new ArrayList<>();
    private String mapId;
    /**
     * Created in onCreate, so it is non-null by the time onResume calls notifyDataSetChanged.
     */
    MapListAdapter2 adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same drawable serves as the default image and the error image, so the banner never
        // appears empty while loading or after a failed load.
        mLogoIv.setDefaultImageResId(R.drawable.bg_default_banner_img);
        mLogoIv.setErrorImageResId(R.drawable.bg_default_banner_img);

        // mapId must be read before requestDetail runs, because the request is sent with that id.
        readIntent();
        adapter = new MapListAdapter2(this);
        mListView.setAdapter(adapter);

        requestDetail();
    }

    private void readIntent() {
        mapId = getIntent().getStringExtra("extra_map_id");
    }

    /**
     * Takes the "detail" object and reads id, title, description and icon. All reads come before
     * any view is touched, so one missing key throws JSONException, which is caught and logged,
     * and no view changes.
     */
    final void bindDetail(JSONObject json) {
        try {
            JSONObject detailJson = json.getJSONObject("detail");
            // The id value is discarded, but the read still throws when the key is absent, so a
            // detail without an id is not bound.
            detailJson.getString("id");
            String title = detailJson.getString("title");
            String desc = detailJson.getString("description");
            String logo = detailJson.getString("icon");
            setBarTitle(title);
            mTitleTv.setText(title);
            mDescTv.setText(desc);

            mLogoIv.setImageUrl(logo, ImageHelper.getImageLoader());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built as a field initializer, so the listener exists when the activity is constructed,
     * before onCreate can call requestDetail.
     */
    private Listener<JSONObject> responseListener = new CollectionDetailListener(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Points worldItems at the shared list of local worlds on every resume, then has the
        // adapter redraw.
        worldItems = DownloadManager2.localWorlds;
        adapter.notifyDataSetChanged();
    }

    final void requestDetail() {
        // The progress layout is shown before each request, including every reload started from
        // the error screen.
        showProgressLayout();
        MapApi.requestMapCollection(responseListener, mapId);
    }

    final void showLoadError() {
        // Each reload calls requestDetail again, which shows the progress layout and sends a new
        // request with the same mapId.
        showError(new MCProgressLayout.OnReloadListener() {
            @Override
            public void onReload() {
                requestDetail();
            }
        });
    }
}
